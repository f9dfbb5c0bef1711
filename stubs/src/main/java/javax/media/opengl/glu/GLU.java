package javax.media.opengl.glu;

import javax.media.opengl.GL;

/** Stand-in for JOGL 1.1's GLU: hands each call on to JOGL 2's GLU. */
public class GLU {
	public static final int GLU_FILL = com.jogamp.opengl.glu.GLU.GLU_FILL;
	public static final int GLU_SMOOTH = com.jogamp.opengl.glu.GLU.GLU_SMOOTH;

	private final com.jogamp.opengl.glu.GLU glu = new com.jogamp.opengl.glu.GLU();

	public static GL getCurrentGL() {
		// Wraps the GL in error-checking DebugGL, where JOGL 1.1 returned the context's GL as is.
		return GL.of(com.jogamp.opengl.glu.GLU.getCurrentGL());
	}

	public GLUquadric gluNewQuadric() {
		return new GLUquadric(glu.gluNewQuadric());
	}

	public void gluQuadricTexture(GLUquadric quad, boolean texture) {
		glu.gluQuadricTexture(quad.quadric, texture);
	}

	public void gluQuadricDrawStyle(GLUquadric quad, int draw) {
		glu.gluQuadricDrawStyle(quad.quadric, draw);
	}

	public void gluQuadricNormals(GLUquadric quad, int normal) {
		glu.gluQuadricNormals(quad.quadric, normal);
	}

	public void gluSphere(GLUquadric quad, double radius, int slices, int stacks) {
		glu.gluSphere(quad.quadric, radius, slices, stacks);
	}

	public boolean gluProject(double objX, double objY, double objZ, double[] model, int modelOffset,
			double[] proj, int projOffset, int[] view, int viewOffset, double[] winPos, int winPosOffset) {
		return glu.gluProject(objX, objY, objZ, model, modelOffset, proj, projOffset, view, viewOffset,
				winPos, winPosOffset);
	}
}
