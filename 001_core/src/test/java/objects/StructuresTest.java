/*
 * Tests the atom structures: polyhedra and grid surfaces must link each atom to neighbours at one
 * shared distance, the neighbour search must accept near-ties and register links in WWManager
 * under key 99, and colours must be #rrggbb strings that reach the XML attributes.
 */
package objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class StructuresTest {

	private static void assertNeighbours(Structure s, int atoms, int neighbours) {
		assertEquals(atoms, s.getAtome().size());
		for (AtomNeighbours a : s.getAtome()) {
			assertEquals(neighbours, a.getNeighbours().size());
			for (AtomNeighbours n : a.getNeighbours())
				assertEquals(a.getNeighbours().get(0).diff(a), n.diff(a), 1e-9);
		}
	}

	@Test
	public void polyhedraLinkEachAtomToItsThreeNearest() {
		assertNeighbours(new Dodekaeder(), 20, 3);
		assertNeighbours(new BuckyBall(), 60, 3);
	}

	@Test
	public void surfaceIsAGridLinkedToItsGridNeighbours() {
		Surface s = new Surface(4, 3, 2);
		assertEquals(24, s.getAtome().size());
		// count[k] counts the atoms with k neighbours; the totals fit each atom having one link to
		// the other layer plus its grid links, so each 4 by 3 layer has 4 corners with 2+1, 6 edge
		// atoms with 3+1 and 2 inner atoms with 4+1.
		int[] count = new int[7];
		for (AtomNeighbours a : s.getAtome()) {
			count[a.getNeighbours().size()]++;
			assertEquals(3, a.getNeighbours().get(0).diff(a), 1e-9);
		}
		// 8 corners, 12 on the edges along x and y, 4 inside the faces
		assertEquals(8, count[3]);
		assertEquals(12, count[4]);
		assertEquals(4, count[5]);
		assertEquals(4 * 3, new Surface(4, 3, 1).getAtome().size());
		assertEquals(100, new Surface().getAtome().size());
	}

	@Test
	public void nearestNeighboursTakeTiesWithinTheTolerance() {
		// near is 1 away, tie 0.5% further and far 2% further, so only near and tie count as
		// nearest.
		AtomNeighbours a = new AtomNeighbours(), near = new AtomNeighbours(1, 0, 0),
				tie = new AtomNeighbours(-1.005, 0, 0), far = new AtomNeighbours(0, 1.02, 0);
		Structure s = new Structure();
		s.getAtome().addAll(java.util.Arrays.asList(a, near, tie, far));
		s.autoCompletNextNeighbours();
		assertEquals(2, a.getNeighbours().size());
		assertTrue(a.getNeighbours().contains(tie));
		assertEquals(Integer.valueOf(99), a.getNeighbourJJ(near));
		assertTrue(WWManager.getInstance().getJJ().get(99).contains(a));
		// Adding a neighbour that a already has keeps the count at 2.
		a.setNeighbours(near);
		assertEquals(2, a.getNeighbours().size());
	}

	@Test
	public void colourTakesOnlyRRGGBBAndIsWrittenBack() {
		Structure s = new Structure();
		// A rejected string returns false and keeps the earlier colour.
		assertTrue(s.setColor("#ff8000"));
		assertEquals(new Color(255, 128, 0), s.getColor());
		assertFalse(s.setColor("ff8000"));
		assertFalse(s.setColor("#ff80001"));
		assertEquals(new Color(255, 128, 0), s.getColor());
		assertTrue(s.setColor(Color.BLUE));
		assertTrue(s.setColor(new float[] { 0, 1, 0, 1 }));
		s.setPosition(1, 2, 3);
		assertEquals(" name=\"Structure\" x=\"1.0\" y=\"2.0\" z=\"3.0\" scale=\"1.0\" color=\"#00ff00\"", s.XMLAttribute());
	}
}
