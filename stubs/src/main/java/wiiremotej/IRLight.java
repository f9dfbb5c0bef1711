package wiiremotej;

/** Stand-in for WiiRemoteJ's IR light: a position from 0 to 1 on each axis and a size. */
public class IRLight {
	private final double x, y, size;

	public IRLight(double x, double y, double size) {
		this.x = x;
		this.y = y;
		this.size = size;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getSize() {
		return size;
	}
}
