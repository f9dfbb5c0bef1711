package javax.media.opengl.glu;

/** Stand-in for JOGL 1.1's GLUquadric: holds JOGL 2's. */
public class GLUquadric {
	final com.jogamp.opengl.glu.GLUquadric quadric;

	GLUquadric(com.jogamp.opengl.glu.GLUquadric quadric) {
		this.quadric = quadric;
	}
}
