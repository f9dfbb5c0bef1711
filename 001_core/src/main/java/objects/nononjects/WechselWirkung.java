package objects.nononjects;

/**
 * An exchange interaction: an identifier and its value.
 */
public class WechselWirkung {
	private int identifier;
	private float value;

	public WechselWirkung(int identifier, float value) {
		this.identifier = identifier;
		this.value = value;
	}

	public int getIdentifier() {
		return identifier;
	}

	public String toString() {
		return "JJ " + identifier + ": " + value;
	}
}
