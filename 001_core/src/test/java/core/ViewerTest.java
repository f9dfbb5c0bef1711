/*
 * Drives the real window end to end. start builds Main on the event thread, waits for the default
 * model's two structures and adds a 3 x 3 grid. The tests then click the grid's atoms at the
 * screen points that the canvas's own projection gives. All tests share this window and the
 * WWManager and PluginManager singletons, and they run in name order. The atoms a test selects on
 * the grid are deselected again before it ends, so later tests start from an unselected grid.
 * Helpers post mouse events on the event thread, find showing components in any window, choose
 * popup entries and answer option dialogs, and every wait polls.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import objects.AtomNeighbours;
import objects.HeightMap;
import objects.Structure;
import objects.Surface;
import objects.WWManager;
import objects.nononjects.WechselWirkung;

/** The viewer as the program starts it, driven through its canvas, popups, dialogs and menus. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ViewerTest {
	private static Main main;
	private static AddToRendering rendering;
	/** 3 x 3 atoms, 3 apart, around the origin: atom i * 3 + j lies at ((i - 1) * 3, (j - 1) * 3). */
	private static Surface grid;

	@BeforeClass
	public static void start() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			main = new Main();
			main.setVisible(true);
		});
		rendering = main.rendering;
		// The default model is expected to put exactly two structures in the list, so the grid
		// added next is at index 2.
		waitFor(() -> rendering.list.size() == 2);
		rendering.addSurface(3, 3, 1);
		grid = (Surface) rendering.list.get(2);
		Thread.sleep(500);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 100 times, 100 ms apart, about 10 seconds in all, then asserts once more so
		// that a condition still false fails the test.
		for (int i = 0; i < 100 && !condition.call(); i++)
			Thread.sleep(100);
		assertTrue(condition.call());
	}

	/** The atom's place on the canvas, from the program's own projection. */
	private static Point where(Structure s, AtomNeighbours a) {
		double[][] cords = new double[1][];
		// invoke with true runs on the GL thread with the context current and waits for it. The
		// structure's translation is pushed as the renderer applies it, the atom is projected at
		// the structure's scale, and the pop restores the matrix.
		rendering.getCanvas().invoke(true, drawable -> {
			GL gl = GLU.getCurrentGL();
			gl.glPushMatrix();
			s.translate(gl);
			cords[0] = a.getWorldCords(s.getScale());
			gl.glPopMatrix();
			return true;
		});
		// gluProject counts y up from the bottom while AWT counts down from the top, so y is
		// flipped: on a 700 pixel high canvas, window y 0 becomes 699.
		return new Point((int) Math.round(cords[0][0]),
				rendering.getCanvas().getHeight() - 1 - (int) Math.round(cords[0][1]));
	}

	private static void mouse(int id, Point p, int button) throws Exception {
		Component c = rendering.getCanvas();
		// invokeAndWait delivers the event on the event thread and returns after the canvas's
		// listeners have run; the event has click count 1 and no modifiers.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
				new MouseEvent(c, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false, button)));
	}

	private static void click(Structure s, AtomNeighbours a, int button) throws Exception {
		mouse(MouseEvent.MOUSE_CLICKED, where(s, a), button);
		Thread.sleep(300);
	}

	private static void leftClick(AtomNeighbours a) throws Exception {
		// The state before the click is kept so the same wait works both for selecting and for
		// deselecting.
		boolean selected = a.isSelected();
		click(grid, a, MouseEvent.BUTTON1);
		waitFor(() -> a.isSelected() != selected);
	}

	private static <T extends Component> T find(Class<T> type, Container in, String text) {
		for (Component c : in.getComponents()) {
			// With text null, the first showing component of the type matches. Otherwise a menu
			// item or a label must carry exactly that text, and the search goes depth first into
			// containers.
			if (type.isInstance(c) && c.isShowing() && (text == null
					|| (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
					|| (c instanceof JLabel && text.equals(((JLabel) c).getText()))))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find(type, (Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T extends Component> T showing(Class<T> type, String text) throws Exception {
		Object[] found = new Object[1];
		waitFor(() -> {
			// Every window is searched, so popups and dialogs count as well as the main frame, and
			// found holds the match for the cast below.
			for (Window w : Window.getWindows())
				if (w.isShowing() && (found[0] = find(type, w, text)) != null)
					return true;
			return false;
		});
		return type.cast(found[0]);
	}

	/** Chooses the popup entry, as a click on it does. */
	private static void choose(String entry) throws Exception {
		JMenuItem item = showing(JMenuItem.class, entry);
		// invokeLater keeps the test thread free, because an entry may open a modal dialog whose
		// show call would not return until answer runs.
		SwingUtilities.invokeLater(item::doClick);
	}

	/** Answers the dialog that is open, as OK does. */
	private static void answer(Object value) throws Exception {
		JOptionPane pane = showing(JOptionPane.class, null);
		SwingUtilities.invokeAndWait(() -> {
			// Setting the value to OK closes the dialog as the OK button does, and the input value
			// becomes what the dialog returns.
			pane.setInputValue(value);
			pane.setValue(JOptionPane.OK_OPTION);
		});
		Thread.sleep(300);
	}

	private static int[] screen() throws Exception {
		Thread.sleep(300);
		Rectangle r = new Rectangle(rendering.getCanvas().getLocationOnScreen(), rendering.getCanvas().getSize());
		// Captures the canvas's pixels as they are on screen, so the comparisons see what was
		// really drawn; Robot needs a real display.
		return new Robot().createScreenCapture(r).getRGB(0, 0, r.width, r.height, null, 0, r.width);
	}

	private static String tree() throws Exception {
		StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			// Walks two levels, giving one line per root child, written as "name:atom;atom;" with
			// a newline after each.
			TreeModel model = rendering.list.getJTree().getModel();
			for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
				Object node = model.getChild(model.getRoot(), i);
				text.append(node).append(':');
				for (int j = 0; j < model.getChildCount(node); j++)
					text.append(model.getChild(node, j)).append(';');
				text.append('\n');
			}
		});
		return text.toString();
	}

	@Test
	public void contextMenuDefinesAndReleasesNeighbours() throws Exception {
		// Atoms 0 and 8 are the opposite corners (-3, -3) and (3, 3), which are not grid
		// neighbours, so the link made from the popup is a new one.
		AtomNeighbours a = grid.getAtom(0), far = grid.getAtom(8);
		leftClick(a);
		click(grid, far, MouseEvent.BUTTON3);
		choose("Define as neighbour");
		waitFor(() -> a.getNeighbours().contains(far) && far.getNeighbours().contains(a));
		click(grid, far, MouseEvent.BUTTON3);
		choose("Release neighbourhood");
		waitFor(() -> !a.getNeighbours().contains(far) && !far.getNeighbours().contains(a));
		leftClick(a);
	}

	@Test
	public void dragRotatesAndWheelZooms() throws Exception {
		int[] before = screen();
		mouse(MouseEvent.MOUSE_PRESSED, new Point(100, 100), MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, new Point(200, 150), MouseEvent.BUTTON1);
		int[] rotated = screen();
		assertFalse(java.util.Arrays.equals(before, rotated));
		// The reverse drag returns the view toward where it was for the tests that follow.
		mouse(MouseEvent.MOUSE_PRESSED, new Point(200, 150), MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, new Point(100, 100), MouseEvent.BUTTON1);

		Component c = rendering.getCanvas();
		float[] camdist = new float[1];
		SwingUtilities.invokeAndWait(() -> {
			// A wheel rotation of -4 must leave camdist at 2, which is read on the event thread
			// right after the event; the later rotation of +4 undoes it.
			c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -4));
			camdist[0] = rendering.camdist;
		});
		assertEquals(2, camdist[0], 0);
		assertFalse(java.util.Arrays.equals(before, screen()));
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, 0,
				10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 4)));
		Thread.sleep(500);
	}

	@Test
	public void exchangeInteractionsLinkTwoSelectedAtoms() throws Exception {
		// Atom 0 lies at (-3, -3), atom 2 at (-3, 3) and atom 6 at (3, -3).
		AtomNeighbours a = grid.getAtom(0), b = grid.getAtom(2), c = grid.getAtom(6);
		WWManager wwman = WWManager.getInstance();
		leftClick(a);
		leftClick(b);
		click(grid, b, MouseEvent.BUTTON3);
		// Counting first lets the wait detect the one new interaction, which is then the stack's
		// last element.
		int made = wwman.getWW().size();
		choose("New Exchange Interaction");
		answer("0.5");
		waitFor(() -> wwman.getWW().size() == made + 1);
		WechselWirkung ww = wwman.getWW().lastElement();
		assertEquals("JJ " + ww.getIdentifier() + ": 0.5", ww.toString());
		assertEquals(Integer.valueOf(ww.getIdentifier()), a.getNeighbourJJ(b));
		assertTrue(b.getNeighbours().contains(a));
		assertTrue(wwman.getJJ().get(ww.getIdentifier()).contains(a));

		// the next click brings the tree up to date
		leftClick(b);
		// Once b is deselected, only a shows "(selected)". b is listed before a, the order in
		// which they entered the interaction's LinkedHashSet.
		waitFor(() -> tree().contains(ww + ":Atom -3.0, 3.0, 0.0;Atom -3.0, -3.0, 0.0 (selected);"));
		leftClick(c);
		click(grid, c, MouseEvent.BUTTON3);
		choose("Define Exchange Interaction");
		// This dialog's input value is the interaction object itself, not text.
		answer(ww);
		assertEquals(Integer.valueOf(ww.getIdentifier()), c.getNeighbourJJ(a));
		assertTrue(wwman.getJJ().get(ww.getIdentifier()).contains(c));
		leftClick(a);
		leftClick(c);
	}

	@Test
	public void leftClickSelectsAndDeselects() throws Exception {
		// Atom 4 is the centre (0, 0), the only atom of a 3 x 3 grid with four grid neighbours.
		AtomNeighbours centre = grid.getAtom(4);
		leftClick(centre);
		assertEquals(4, centre.getNeighbours().size());
		waitFor(() -> tree().contains("Atom 0.0, 0.0, 0.0 (selected)"));
		leftClick(centre);
		waitFor(() -> !tree().contains("(selected)"));

		// of two atoms in line with the centre one, the click picks the nearest
		rendering.addSurface(1, 1, 2);
		Structure pair = rendering.list.get(rendering.list.size() - 1);
		AtomNeighbours front = pair.getAtom(1);
		click(pair, front, MouseEvent.BUTTON1);
		waitFor(front::isSelected);
		assertFalse(centre.isSelected() || pair.getAtom(0).isSelected());
		rendering.list.remove(pair);
	}

	@Test
	public void menuAddsStructuresAndTheTreeFollows() throws Exception {
		RenderList<Structure> list = rendering.list;
		int before = list.size();
		// All four entries are clicked through invokeLater, and "Surface..." comes last so that
		// its dialog is the one answer finds open.
		for (String entry : new String[] { "Dodekaeder", "BuckyBall", "Height map", "Surface..." }) {
			JMenuItem item = null;
			for (int i = 0; i < main.getJMenuBar().getMenu(0).getItemCount(); i++)
				if (entry.equals(main.getJMenuBar().getMenu(0).getItem(i).getText()))
					item = main.getJMenuBar().getMenu(0).getItem(i);
			SwingUtilities.invokeLater(item::doClick);
		}
		answer("2 2 2");
		waitFor(() -> list.size() == before + 4);
		// A dodecahedron has 20 vertices, C60 has 60 atoms, and a 2 x 2 x 2 block has 8.
		assertEquals(20, list.get(before).getAtome().size());
		assertEquals(60, list.get(before + 1).getAtome().size());
		assertTrue(list.get(before + 2) instanceof HeightMap);
		assertEquals(8, list.get(before + 3).getAtome().size());
		// The height map node has no atom lines. The block's first atom is at (0 - 0.5) * 3 = -1.5
		// on each axis.
		waitFor(() -> tree().contains("\nHeightMap:\nSurface:Atom -1.5, -1.5, -1.5;"));
		screen();
		// a frame that fails, as with a height map file missing, stops the animator
		assertTrue(rendering.getAnimator().isAnimating());
		// Clearing the sub list removes the four additions from the shared list.
		list.subList(before, list.size()).clear();
	}

	@Test
	public void settingsAndDeleteActOnTheClickedAtomsStructure() throws Exception {
		click(grid, grid.getAtom(8), MouseEvent.BUTTON3);
		choose("Settings");
		JTextField colour = showing(JTextField.class, null);
		SwingUtilities.invokeAndWait(() -> {
			// "blue" is rejected, so the message label must appear. "#00ff00" is then accepted and
			// gives Color.GREEN.
			colour.setText("blue");
			colour.postActionEvent();
		});
		showing(JLabel.class, "The colour must be #RRGGBB");
		JFrame settings = (JFrame) SwingUtilities.getWindowAncestor(colour);
		SwingUtilities.invokeAndWait(() -> {
			colour.setText("#00ff00");
			colour.postActionEvent();
		});
		assertEquals(Color.GREEN, grid.getColor());
		settings.dispose();

		// Deleting an atom of the BuckyBall leaves it 59 atoms while the grid keeps 9, so the
		// popup acts only on the clicked atom's structure.
		Structure bucky = rendering.list.get(1);
		click(bucky, bucky.getAtom(0), MouseEvent.BUTTON3);
		choose("Delete Atom");
		waitFor(() -> bucky.getAtome().size() == 59);
		assertEquals(9, grid.getAtome().size());
	}

	@Test
	public void startShowsTheDefaultModel() throws Exception {
		assertEquals("Dodekaeder", rendering.list.get(0).toString());
		assertEquals("BuckyBall", rendering.list.get(1).toString());
		assertEquals(new Color(204, 51, 51), rendering.list.get(0).getColor());
		// Each channel is divided by 255 and alpha is 0, the same conversion FileXML applies to a
		// workspace background.
		assertArrayEquals(new float[] { 0x1e / 255f, 0x2a / 255f, 0x3c / 255f, 0 }, Rendering.background, 0);
		assertTrue(tree().startsWith("Dodekaeder:Atom"));
	}

	@Test
	public void textureLoaderReadsPngInTheContextAndTgaData() throws Exception {
		Object[] texture = new Object[1];
		rendering.getCanvas().invoke(true, drawable -> {
			texture[0] = new TextureLoader().load("gfx/lightning3.png");
			return true;
		});
		assertNotNull(texture[0]);
		File tga = File.createTempFile("texture", ".tga");
		byte[] header = { 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 2, 0, 24, 0 };
		// copyOf pads the header with 2 * 2 * 3 zero bytes, which are written as the pixel data.
		Files.write(tga.toPath(), java.util.Arrays.copyOf(header, header.length + 2 * 2 * 3));
		assertNotNull(new TextureLoader().loadD(tga.getPath()));
		// A missing file gives null rather than an exception.
		assertNull(new TextureLoader().loadD("missing.tga"));
	}

	@Test
	public void wiiRemotePluginMovesTheScene() throws Exception {
		JMenuItem wii = main.getJMenuBar().getMenu(1).getItem(0);
		// without a remote the plugin is not listed
		System.clearProperty("wiiremote.ir");
		SwingUtilities.invokeAndWait(wii::doClick);
		SwingUtilities.invokeAndWait(wii::doClick);
		assertTrue(PluginManager.getInstance().getList().isEmpty());

		// The path is relative to the working directory the tests run in.
		System.setProperty("wiiremote.ir", "../stubs/wiiremote-ir.txt");
		SwingUtilities.invokeAndWait(wii::doClick);
		PluginWii plugin = (PluginWii) PluginManager.getInstance().getObj(PluginWii.class);
		assertTrue(plugin.isConnected());
		// The plugin is expected to feed the scene, which shows as lastPos being set.
		waitFor(() -> rendering.lastPos != null);
		SwingUtilities.invokeAndWait(wii::doClick);
		assertFalse(plugin.isConnected());
		assertNull(PluginManager.getInstance().getObj(PluginWii.class));
		plugin.debugw.dispose();
	}
}
