package javax.media.opengl;

/** Stand-in for JOGL 1.1's GLJPanel: JOGL 2's. */
public class GLJPanel extends com.jogamp.opengl.awt.GLJPanel {
	private static final long serialVersionUID = 1L;
}
