package javax.media.opengl;

/**
 * Stand-in for JOGL 1.1's GL: JOGL 2's GL2, whose methods and constants it inherits, so every
 * call goes to JOGL 2.
 */
public interface GL extends com.jogamp.opengl.GL2 {

	/**
	 * Presents JOGL 2's GL object as this type. JOGL 2 has no plain pass-through for GL2, and a
	 * java.lang.reflect.Proxy of it is too large for the JVM, so its checked pipeline (DebugGL)
	 * hands the calls on.
	 */
	static GL of(final com.jogamp.opengl.GL gl) {
		return gl instanceof GL ? (GL) gl : new DebugGL(gl.getGL2());
	}
}
