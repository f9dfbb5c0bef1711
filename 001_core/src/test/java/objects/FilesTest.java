/*
 * Tests the three file readers on temporary files: the ASCII reader's line splitting, the PDB
 * reader's fixed columns, and the SML reader reading back what XMLAttribute writes. They also
 * check that a file which fails to parse gives false from readFile, and that the structure then
 * stays empty.
 */
package objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

import core.RenderList;

public class FilesTest {

	private static String file(String content) throws IOException {
		java.io.File f = java.io.File.createTempFile("structure", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), content.getBytes());
		return f.getPath();
	}

	@Test
	public void asciiReadsOneAtomALine() throws IOException {
		// The blank line is skipped, and leading spaces and tabs still split, so the second atom
		// is 4.5, -1, 0.
		FileASCII f = new FileASCII(file("1 2 3\n\n  4.5\t-1 0\n"));
		assertEquals(2, f.getAtome().size());
		assertEquals(4.5, f.getAtom(1).getX(), 0);
		assertEquals(-1, f.getAtom(1).getY(), 0);

		// The second line has two numbers, so xyz[2] throws. readLines catches that as a
		// RuntimeException and clears the atoms, and calling readFile again fails the same way.
		f = new FileASCII(file("1 2 3\n1 2\n"));
		assertFalse(f.readFile());
		assertTrue(f.getAtome().isEmpty());
		assertTrue(new FileASCII("missing.txt").getAtome().isEmpty());
	}

	@Test
	public void pdbReadsAtomAndHetatmColumns() throws IOException {
		// The HETATM z value "-103.500" touches the y value, which only fixed columns 38 to 46 and
		// 46 to 54 can separate.
		FilePDB f = new FilePDB(file("HEADER    TEST\n"
				+ "ATOM      1  N   ALA A   1      11.104  -6.134   2.001  1.00  0.00           N\n"
				+ "REMARK 1 some text\n"
				+ "HETATM    2  O   HOH A   2       1.500   2.500-103.500  1.00  0.00           O\n"));
		assertEquals(2, f.getAtome().size());
		assertEquals(11.104, f.getAtom(0).getX(), 1e-9);
		assertEquals(2.001, f.getAtom(0).getZ(), 1e-9);
		assertEquals(-103.5, f.getAtom(1).getZ(), 1e-9);

		// The line ends at column 38, so the y field cannot be cut out and the read fails.
		assertFalse(new FilePDB(file("ATOM      1  N   ALA A   1      11.104\n")).readFile());
		// The no-argument constructor reads model/start.pdb under the working directory, which is
		// expected to hold 6 atoms.
		assertEquals(6, new FilePDB().getAtome().size());
	}

	@Test
	public void smlReadsBackWhatXMLAttributeWrites() throws IOException {
		Dodekaeder d = new Dodekaeder();
		d.setPosition(1, -2, 3.5);
		d.setScale(2);
		d.setColor("#102030");
		Surface s = new Surface();
		RenderList<Structure> list = new RenderList<Structure>();
		// "Nothing" names no class in package objects, so it is skipped and only two structures
		// reach the list.
		FileXML xml = new FileXML(list, file("<sml><workspace background=\"#ff0000\"/>"
				+ "<structure" + d.XMLAttribute() + "/><structure name=\"Nothing\"/>"
				+ "<structure" + s.XMLAttribute() + "/></sml>"));

		assertTrue(xml.workspaceSetting());
		assertArrayEquals(new float[] { 1, 0, 0, 0 }, xml.getBackground(), 0);
		assertEquals(2, list.size());
		assertEquals(d.XMLAttribute(), list.get(0).XMLAttribute());
		assertEquals(20, list.get(0).getAtome().size());
		assertEquals(s.XMLAttribute(), list.get(1).XMLAttribute());

		list.clear();
		// The unclosed document fails to parse, so no structure is added and no background is set.
		xml = new FileXML(list, file("<sml><structure name=\"BuckyBall\""));
		assertFalse(xml.workspaceSetting());
		assertTrue(list.isEmpty());
	}
}
