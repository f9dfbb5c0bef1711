package objects;

/**
 * Something placed in the scene: a position and a scale.
 */
public class Objekt {
	double x, y, z;
	private double scale = 1;

	public Objekt() {
	}

	public Objekt(double x, double y, double z) {
		setPosition(x, y, z);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPosition(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * @return the XML attributes that recreate position and scale
	 */
	public String XMLAttribute() {
		return "x=\"" + x + "\" y=\"" + y + "\" z=\"" + z + "\" scale=\"" + scale + "\"";
	}
}
