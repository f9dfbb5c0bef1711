package objects;

import java.util.HashMap;
import java.util.Stack;

/**
 * An atom that knows its neighbours and the exchange interaction it has with each.
 */
public class AtomNeighbours extends Atom {
	private Stack<AtomNeighbours> neighbours = new Stack<AtomNeighbours>();
	private HashMap<AtomNeighbours, Integer> neighbourJJ = new HashMap<AtomNeighbours, Integer>();

	public AtomNeighbours() {
	}

	public AtomNeighbours(double x, double y, double z) {
		super(x, y, z);
	}

	public Stack<AtomNeighbours> getNeighbours() {
		return neighbours;
	}

	public void setNeighbours(AtomNeighbours n) {
		if (!neighbours.contains(n))
			neighbours.add(n);
	}

	public void setNeighbourJJ(AtomNeighbours n, int id) {
		neighbourJJ.put(n, id);
	}

	/**
	 * @return the identifier of the exchange interaction with n, null if there is none
	 */
	public Integer getNeighbourJJ(AtomNeighbours n) {
		return neighbourJJ.get(n);
	}
}
