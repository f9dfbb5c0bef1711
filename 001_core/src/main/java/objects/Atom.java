package objects;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

/**
 * A single atom, drawn as a small sphere.
 */
public class Atom extends Objekt {
	private static final double RADIUS = 0.4;
	private static GLU glu = new GLU();
	private boolean selected = false;

	public Atom() {
	}

	public Atom(double x, double y, double z) {
		super(x, y, z);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void draw() {
		draw(1);
	}

	/**
	 * Draws the atom at its position times scale in the current GL context.
	 */
	public void draw(double scale) {
		GL gl = GLU.getCurrentGL();
		gl.glPushMatrix();
		gl.glTranslated(x * scale, y * scale, z * scale);
		glu.gluSphere(glu.gluNewQuadric(), RADIUS, 10, 10);
		gl.glPopMatrix();
	}

	public double[] getWorldCords() {
		return getWorldCords(1);
	}

	/**
	 * @return the window coordinates (x, y, depth) of the position times scale under the current
	 *         modelview, projection and viewport
	 */
	public double[] getWorldCords(double scale) {
		GL gl = GLU.getCurrentGL();
		int viewport[] = new int[4];
		double mvmatrix[] = new double[16];
		double projmatrix[] = new double[16];
		double win[] = new double[3];
		gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
		gl.glGetDoublev(GL.GL_MODELVIEW_MATRIX, mvmatrix, 0);
		gl.glGetDoublev(GL.GL_PROJECTION_MATRIX, projmatrix, 0);
		glu.gluProject(x * scale, y * scale, z * scale, mvmatrix, 0, projmatrix, 0, viewport, 0, win, 0);
		return win;
	}

	/**
	 * @return the distance between this atom and the other
	 */
	public double diff(Atom other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}
}
