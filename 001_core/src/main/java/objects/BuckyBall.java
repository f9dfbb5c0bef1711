package objects;

import static objects.Dodekaeder.PHI;

/**
 * The 60 atoms of C60, a truncated icosahedron with all edges equal, each linked to its 3 nearest
 * atoms.
 */
public class BuckyBall extends Structure {
	private static final double SIZE = 2;

	@Override
	protected void generate() {
		Dodekaeder.addPoints(atome, SIZE, true, 0, 1, 3 * PHI);
		Dodekaeder.addPoints(atome, SIZE, true, 1, 2 + PHI, 2 * PHI);
		Dodekaeder.addPoints(atome, SIZE, true, PHI, 2, 2 * PHI + 1);
		autoCompletNextNeighbours();
	}
}
