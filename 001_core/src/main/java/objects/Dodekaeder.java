package objects;

import java.util.Stack;

/**
 * The 20 vertices of a regular dodecahedron, each linked to its 3 nearest atoms.
 */
public class Dodekaeder extends Structure {
	static final double PHI = (1 + Math.sqrt(5)) / 2;
	private static final double SIZE = 3;

	@Override
	protected void generate() {
		addPoints(atome, SIZE, false, 1, 1, 1);
		addPoints(atome, SIZE, true, 0, 1 / PHI, PHI);
		autoCompletNextNeighbours();
	}

	/**
	 * Adds the atoms (+-a, +-b, +-c) times size, with their cyclic permutations where cyclic; a zero
	 * takes no sign.
	 */
	static void addPoints(Stack<AtomNeighbours> atome, double size, boolean cyclic, double a, double b, double c) {
		for (int s = 0; s < 8; s++) {
			if ((a == 0 && (s & 1) != 0) || (b == 0 && (s & 2) != 0) || (c == 0 && (s & 4) != 0))
				continue;
			double[] p = { (s & 1) == 0 ? a : -a, (s & 2) == 0 ? b : -b, (s & 4) == 0 ? c : -c };
			for (int i = 0; i < (cyclic ? 3 : 1); i++)
				atome.add(new AtomNeighbours(p[i] * size, p[(i + 1) % 3] * size, p[(i + 2) % 3] * size));
		}
	}
}
