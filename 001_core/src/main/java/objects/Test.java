/*
 * Structure that generates one default-constructed atom when built.
 */
package objects;

public class Test extends Structure{

	/**
	 * The Structure constructors without a stack create atome before calling this.
	 */
	@Override
	public void generate() {
		atome.add(new AtomNeighbours());
	}

}
