package objects;

import java.util.LinkedHashSet;
import java.util.Stack;
import java.util.TreeMap;

import objects.nononjects.WechselWirkung;

/**
 * Holds the exchange interactions and, for each identifier, the atoms taking part in it.
 */
public class WWManager {
	private static final WWManager INSTANCE = new WWManager();

	private Stack<WechselWirkung> ww = new Stack<WechselWirkung>();
	private TreeMap<Integer, LinkedHashSet<AtomNeighbours>> jj = new TreeMap<Integer, LinkedHashSet<AtomNeighbours>>();

	private WWManager() {
	}

	public static WWManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the exchange interactions in the order they were made
	 */
	public Stack<WechselWirkung> getWW() {
		return ww;
	}

	public void setWW(int id, float value) {
		ww.add(new WechselWirkung(id, value));
	}

	/**
	 * Records the atom as taking part in the exchange interaction id.
	 */
	public void addJJ(int id, AtomNeighbours atom) {
		jj.computeIfAbsent(id, k -> new LinkedHashSet<AtomNeighbours>()).add(atom);
	}

	/**
	 * @return the atoms of each exchange interaction identifier
	 */
	public TreeMap<Integer, LinkedHashSet<AtomNeighbours>> getJJ() {
		return jj;
	}
}
