package javax.media.opengl;

/** Stand-in for JOGL 1.1's GLCanvas: JOGL 2's AWT GLCanvas, handing its callbacks to JOGL 1 listeners. */
public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas implements GLAutoDrawable {
	private static final long serialVersionUID = 1L;

	@Override
	public GL getGL() {
		// Wraps the GL in error-checking DebugGL, where JOGL 1.1 returned the plain GL.
		return GL.of(super.getGL());
	}

	@Override
	public void setGL(GL gl) {
		super.setGL(gl);
	}

	public void addGLEventListener(final GLEventListener listener) {
		addGLEventListener(new com.jogamp.opengl.GLEventListener() {
			public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
				listener.init(GLCanvas.this);
			}

			public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
				listener.display(GLCanvas.this);
			}

			public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
				listener.reshape(GLCanvas.this, x, y, width, height);
			}

			public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {
			}
		});
	}
}
