package javax.media.opengl;

/** Stand-in for JOGL 1.1's DebugGL: JOGL 2's DebugGL2, which checks glGetError after each call. */
public class DebugGL extends com.jogamp.opengl.DebugGL2 implements GL {
	public DebugGL(com.jogamp.opengl.GL2 downstream) {
		super(downstream);
	}
}
