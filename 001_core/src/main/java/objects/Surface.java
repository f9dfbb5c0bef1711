package objects;

import java.util.Stack;

/**
 * A block of atoms on a cubic grid, each linked to its grid neighbours.
 */
public class Surface extends Structure {
	private static final double SPACING = 3;
	private int sizeX, sizeY, sizeZ;

	/**
	 * @param x atoms along X
	 * @param y atoms along Y
	 * @param z atoms along Z
	 */
	public Surface(int x, int y, int z) {
		// Structure(Stack) does not call generate(), which needs the sizes set here first.
		super(new Stack<AtomNeighbours>());
		sizeX = x;
		sizeY = y;
		sizeZ = z;
		generate();
	}

	@Deprecated
	public Surface() {
		this(10, 10, 1);
	}

	@Override
	protected void generate() {
		for (int i = 0; i < sizeX; i++)
			for (int j = 0; j < sizeY; j++)
				for (int k = 0; k < sizeZ; k++)
					atome.add(new AtomNeighbours((i - (sizeX - 1) / 2.0) * SPACING,
							(j - (sizeY - 1) / 2.0) * SPACING, (k - (sizeZ - 1) / 2.0) * SPACING));
		autoCompletNextNeighbours();
	}
}
