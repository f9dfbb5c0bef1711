/*
 * Draws every structure in a RenderList each frame on a GLCanvas that an FPSAnimator drives, and
 * turns mouse input into rotation, zoom and atom picking. The mouse callbacks only store state:
 * rotation angles, camdist and the last clicked event. display() uses that state on the GL thread.
 * It zooms, rotates, applies an optional Wii plugin offset, draws the structures and handles a
 * pending click through getClickCords. It then draws a textured band through the selected atoms
 * and, via drawNN, spheres on their neighbours. A left click toggles selection; a right click
 * opens a popup for settings, deletion, exchange interactions and neighbour links.
 */
package core;

import com.sun.opengl.util.FPSAnimator;
import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureCoords;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Date;
import java.util.Iterator;
import java.util.Stack;

import javax.media.opengl.DebugGL;
import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLJPanel;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import objects.Atom;
import objects.AtomNeighbours;
import objects.Structure;
import objects.WWManager;
import objects.nononjects.WechselWirkung;

public class Rendering extends Component implements GLEventListener,
		MouseListener, MouseWheelListener, MouseMotionListener {

	GLCanvas canvas;
	FPSAnimator animator;

	private Texture texture;

	private Point pickPoint = new Point();

	private static final int BUFSIZE = 512;

	// camera zoom distance from axis
	protected float camdist = 0;

	/**
	 * RGBA clear colour, a mid grey, passed to glClearColor on each frame.
	 */
	static float background[] = { 0.59f, 0.59f, 0.59f, 0f };

	/**
	 * Last clicked event, set by mouseClicked and reset to null in display after picking, so each
	 * click is handled once on the next frame.
	 */
	private MouseEvent mouse = null;

	// User dir
	private static String userDir = System.getProperty("user.dir");
	// Icons dir
	private static String iconDir = userDir
			+ "/gfx/icons/Crystal_Office_Icons/png/png22/";

	private static PluginManager pluginManager;

	/**
	 * Compared by reference with the Wii position array, so the position is printed whenever a
	 * different array object comes back, even with equal values.
	 */
	double lastPos[];

	/** Instanciate a new GLCanvas with the given listeners. */
	public Rendering() {

		if (canvas == null) {
			canvas = new GLCanvas();
			canvas.addGLEventListener(this);
			list = new RenderList<Structure>();

			// The animator is built on the canvas, so the canvas must exist before this call.
			getAnimator();
			animator.start();
		}

	}

	public FPSAnimator getAnimator() {

		if (animator == null) {
			// Target rate is 125 frames per second; with run-as-fast-as-possible off, the animator
			// paces frames to that rate.
			animator = new FPSAnimator(canvas, 125);

			animator.setRunAsFastAsPossible(false);
		}

		return animator;
	}

	private float view_rotx = 0.0f, view_roty = 0.0f, view_rotz = 0.0f;
	private float angle = 0;
	private int prevMouseX, prevMouseY;
	private boolean mouseRButtonDown = false;

	protected RenderList<Structure> list;

	public GLCanvas getCanvas() {
		return canvas;
	}

	public void init(GLAutoDrawable drawable) {
		// Use debug pipeline
		drawable.setGL(new DebugGL(drawable.getGL()));

		GL gl = drawable.getGL();
		{
			System.err.println("INIT GL IS: " + gl.getClass().getName());
			System.err.println("Chosen GLCapabilities: "
					+ drawable.getChosenGLCapabilities());
			// A swap interval of 1 ties buffer swaps to the display refresh.
			gl.setSwapInterval(1);
		}

		// A w of 0 makes LIGHT0 a directional light coming from (5, 5, 10).
		float pos[] = { 5.0f, 5.0f, 10.0f, 0.0f };
		float red[] = { 0.8f, 0.1f, 0.0f, 1.0f };
		float green[] = { 0.0f, 0.8f, 0.2f, 1.0f };
		float blue[] = { 0.2f, 0.2f, 1.0f, 1.0f };

		gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, pos, 0);

		gl.glEnable(GL.GL_CULL_FACE);
		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_LIGHT0);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glEnable(GL.GL_NORMALIZE);

		// The listeners go on the drawable, so the events arrive in the drawable's coordinates,
		// which picking relies on.
		drawable.addMouseListener(this);
		drawable.addMouseMotionListener(this);
		drawable.addMouseWheelListener(this);

		// The texture is used for the animated band across selected atoms in display().
		texture = new TextureLoader().load(userDir + "/gfx/lightning3.png");
	}

	public void reshape(GLAutoDrawable drawable, int x, int y, int width,
			int height) {

		GL gl = drawable.getGL();

		// Aspect ratio: at 800x600, h is 0.75, so the frustum spans -0.75 to 0.75 vertically at
		// the near plane 5.
		float h = (float) height / (float) width;

		gl.glMatrixMode(GL.GL_PROJECTION);

		System.err.println("GL_VENDOR: " + gl.glGetString(GL.GL_VENDOR));
		System.err.println("GL_RENDERER: " + gl.glGetString(GL.GL_RENDERER));
		System.err.println("GL_VERSION: " + gl.glGetString(GL.GL_VERSION));

		gl.glLoadIdentity();

		gl.glFrustum(-1.0, 1.0, -h, h, 5.0, 2000.0);

		gl.glMatrixMode(GL.GL_MODELVIEW);

		gl.glLoadIdentity();

		// The modelview is reset only here, so the per-frame camdist translations in display build
		// up on top of this 200-unit pull-back.
		gl.glTranslatef(0, 0, -200 + camdist);

	}

	public void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();

		gl.glMatrixMode(GL.GL_MODELVIEW);

		// Zoom eases out. camdist shrinks by 1.1 each frame and is applied as an extra
		// translation, because the modelview is not reset per frame. One wheel notch sets camdist
		// to 0.5, which then moves the camera 0.5/1.1 + 0.5/1.1² + … = 5 units in total. Values
		// within 1e-6 of zero snap to 0.
		if (camdist > .000001 || camdist < -.000001) {
			camdist /= 1.1f;
		} else {
			camdist = 0;
		}
		gl.glTranslatef(0, 0, camdist);

		// A translucent GLJPanel that keeps its colour buffer gets only its depth buffer cleared.
		if (drawable instanceof GLJPanel && !((GLJPanel) drawable).isOpaque()
				&& ((GLJPanel) drawable).shouldPreserveColorBufferIfTranslucent()) {
			gl.glClear(GL.GL_DEPTH_BUFFER_BIT);
		} else {
			gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		}

		gl.glClearColor(background[0], background[1], background[2],
				background[3]);

		// Rotations sit inside this push/pop so they are rebuilt from view_rot* on each frame and
		// do not build up, unlike the camdist translation.
		gl.glPushMatrix();
		{
			gl.glRotatef(view_rotx, 1.0f, 0.0f, 0.0f);
			gl.glRotatef(view_roty, 0.0f, 1.0f, 0.0f);
			gl.glRotatef(view_rotz, 0.0f, 0.0f, 1.0f);

			gl.glPushMatrix();
			{
				gl.glRotatef(-2.0f * angle - 9.0f, 0.0f, 0.0f, 1.0f);
			}
			gl.glPopMatrix();

			// Returns null unless a connected Wii plugin was registered; otherwise the scene is
			// shifted by its position.
			Position3D wii = PluginManager.getInstance().getObj(PluginWii.class);
			if (wii != null) {
				gl.glTranslated(wii.getPossition()[0], wii.getPossition()[1],
						wii.getPossition()[2]);
				if (lastPos != wii.getPossition()) {
					System.out.print("Wiiiiii: " + wii.getPossition()[0] + " "
							+ wii.getPossition()[1]);
					lastPos = wii.getPossition();
				}
			}

			// HIER wird gezeichnet!!
			for (Structure obj : list) {
				if (obj != null)
					obj.draw();
			}

			// *************************
			if (mouse != null) {
				// Picking runs here, after the rotations and the Wii offset are on the modelview,
				// so the window coordinates it computes match what is on screen.
				getClickCords(drawable);
				list.refreshJTree();

				mouse = null;
			}

			// Each selected atom adds two vertices, 0.5 above and 0.5 below it, to one quad strip,
			// so consecutive selected atoms are joined by a textured band. The s coordinate is
			// shifted by ran: the clock modulo 500 ms divided by 500, plus random noise up to 1/6.
			// At 250 ms, for example, ran is 0.5 plus noise, so the band shimmers.
			TextureCoords tc = texture.getImageTexCoords();

			texture.enable();
			// Only the second blend function stays in effect, which gives additive blending.
			gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
			gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);
			gl.glEnable(GL.GL_BLEND);

			// Culling is turned off so the flat band shows from both sides.
			gl.glDisable(GL.GL_CULL_FACE);

			gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);

			gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER,
					GL.GL_LINEAR);
			gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S,
					GL.GL_REPEAT);
			gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T,
					GL.GL_REPEAT);
			texture.bind();
			// Lighting is turned off so glColor4f tints the texture directly.
			gl.glDisable(GL.GL_LIGHTING);
			gl.glColor4f(0.5f, 0.5f, 1f, 1f);
			gl.glEnable(GL.GL_TEXTURE_2D);
			gl.glBegin(GL.GL_QUAD_STRIP);

			int object = 1;
			for (Structure obj : list) {
				if (obj != null) {
					for (AtomNeighbours atom : obj.getAtome()) {
						if (atom != null && atom.isSelected()) {
							float ran = new Date().getTime() % 500;
							ran = ran / 500f + ((float) Math.random() / 6f);

							// object alternates the left and right texture edges between
							// successive atoms along the strip.
							if ((object % 2) == 0)
								gl.glTexCoord2f(tc.left() + ran, tc.top() / 2f);
							else
								gl.glTexCoord2f(tc.right() + ran,
										tc.top() / 2f);

							// Vertex = (atom + structure offset) × scale, with y moved +0.5 here
							// and -0.5 for the second vertex.
							gl.glVertex3d(atom.getX() * obj.getScale()
									+ obj.getX() * obj.getScale(), atom.getY()
									* obj.getScale() + obj.getY()
									* obj.getScale() + 0.5, atom.getZ()
									* obj.getScale() + obj.getZ()
									* obj.getScale());

							if ((object % 2) == 0)
								gl.glTexCoord2f(tc.left() + ran, tc.bottom());
							else
								gl.glTexCoord2f(tc.right() + ran, tc.bottom());
							gl.glVertex3d(atom.getX() * obj.getScale()
									+ obj.getX() * obj.getScale(), atom.getY()
									* obj.getScale() + obj.getY()
									* obj.getScale() - 0.5, atom.getZ()
									* obj.getScale() + obj.getZ()
									* obj.getScale());

							object++;

						}
					}
				}
			}

			gl.glEnd();

			// *********************************************************************
			drawNN(drawable);
		}
		gl.glPopMatrix();

		// Restores the state the structures expect on the next frame: lighting and culling on,
		// blending and 2D texturing off.
		gl.glBindTexture(texture.getTarget(), texture.getTextureObject());
		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_LIGHT0);
		gl.glDisable(GL.GL_TEXTURE_2D);
		gl.glEnable(GL.GL_CULL_FACE);
		gl.glDisable(GL.GL_BLEND);
		gl.glEnable(GL.GL_DEPTH_TEST);
		texture.disable();
	}

	/**
	 * Draws a textured sphere of radius 0.5 at every neighbour of a selected atom, spinning over
	 * time. It compiles the sphere into a display list, gathers the neighbours of all selected
	 * atoms, draws the matching atoms of each structure, then deletes the list.
	 */
	private void drawNN(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		GLU glu = new GLU();

		// The display list is created and deleted on each call, so no GL list outlives a frame.
		final int glListed = gl.glGenLists(1);
		gl.glNewList(glListed, GL.GL_COMPILE);
		{

			GLUquadric qobj0;
			qobj0 = glu.gluNewQuadric();
			glu.gluQuadricTexture(qobj0, true);
			glu.gluQuadricDrawStyle(qobj0, GLU.GLU_FILL);
			glu.gluQuadricNormals(qobj0, GLU.GLU_SMOOTH);
			glu.gluSphere(qobj0, 0.5, 10, 10);

		}
		gl.glEndList();

		// Neighbours shared by several selected atoms may appear twice; only contains() is used,
		// so each atom is still drawn once.
		Stack<AtomNeighbours> draw = new Stack<AtomNeighbours>();
		for (Structure obj : list) {
			if (obj != null)
				for (AtomNeighbours a : obj.getAtome())
					if (a.isSelected())
						draw.addAll(a.getNeighbours());
		}

		if (!draw.isEmpty()) {

			// Rotation angle in degrees, half the clock in ms modulo 360, so the spheres turn once
			// every 720 ms.
			float ran = (new Date().getTime() / 2) % 360;
			int no = 0;

			for (Structure obj : list) {
				gl.glPushMatrix();
				{
					gl.glTranslated(obj.getX(), obj.getY(), obj.getZ());
					for (Atom a : obj.getAtome()) {
						no = no + 10;
						if (draw.contains(a)) {

							gl.glPushMatrix();
							{
								a.getWorldCords();
								// The atom offset is multiplied by the structure scale; the
								// structure offset above is not.
								gl.glTranslated(a.getX() * obj.getScale(), a.getY()
										* obj.getScale(), a.getZ() * obj.getScale());
								gl.glRotated(ran, 1, 0, 0);
								gl.glCallList(glListed);
							}
							gl.glPopMatrix();
						}
					}
				}
				gl.glPopMatrix();
			}
		}

		gl.glDeleteLists(glListed, 1);
	}

	/**
	 * Handles the pending click. It flips the mouse y into OpenGL window coordinates and collects
	 * the selected atoms. It then finds the nearest atom under the cursor and toggles it on a left
	 * click, or builds a context popup on a right click. Returns null.
	 */
	private float[] getClickCords(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		int viewport[] = new int[4];
		double mvmatrix[] = new double[16];
		double projmatrix[] = new double[16];
		int realy = 0; /* OpenGL y coordinate position */
		int x, y;

		x = mouse.getX();
		y = mouse.getY();

		gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
		gl.glGetDoublev(GL.GL_MODELVIEW_MATRIX, mvmatrix, 0);
		gl.glGetDoublev(GL.GL_PROJECTION_MATRIX, projmatrix, 0);

		/* note viewport[3] is height of window in pixels */
		realy = viewport[3] - y - 1;
		System.out
				.println("Coordinates at cursor are (" + x + ", " + realy);

		// After each structure's scan, foundA keeps at most one atom: the nearest hit so far.
		Stack<AtomNeighbours> foundA = new Stack<AtomNeighbours>();
		Stack<AtomNeighbours> selectedAtoms = new Stack<AtomNeighbours>();
		Structure obj;
		double[] ac;
		AtomNeighbours buf;
		AtomNeighbours a;

		AtomNeighbours selectedA = null;
		Structure lastS = null;
		Structure hitS = null;

		// selected counts the selected atoms; selectedA and lastS keep the last one found.
		int selected = 0;
		double dist;
		// Window depth of the nearest hit so far.
		double lowestDist = Double.MAX_VALUE;

		// collect the currently selected atoms
		for (Iterator<Structure> selectIterator = list.iterator(); selectIterator
				.hasNext();) {
			obj = selectIterator.next();
			if (obj != null)
				for (Iterator<AtomNeighbours> it2 = obj.getAtome().iterator(); it2
						.hasNext();) {
					a = it2.next();
					if (a != null && a.isSelected()) {

						selectedAtoms.add(a);
						selected++;
						selectedA = a;
						lastS = obj;
					}
				}

		}

		// find the atom under the cursor
		foundA.clear();
		for (Iterator<Structure> hitIterator = list.iterator(); hitIterator
				.hasNext();) {
			obj = hitIterator.next();
			if (obj != null) {
				gl.glPushMatrix();
				// The structure's transform stays inside this push/pop, so it does not leak into
				// the next structure.
				obj.translate(gl);
				{
					for (Iterator<AtomNeighbours> it2 = obj.getAtome()
							.iterator(); it2.hasNext();) {
						a = it2.next();
						ac = a.getWorldCords(obj.getScale());

						// The window depth ac[2] decides which hit is nearer; smaller is closer.
						dist = ac[2];

						// Hit test compares the atom's window coordinates with the cursor,
						// widening the tolerance from 1 up to 11; the nearest hit is kept.
						if (dist < lowestDist && recuHit(ac, x, realy, 1)) {
							foundA.add(a);
							hitS = obj;

							lowestDist = dist;
						}
					}
					// Keeps only the latest hit. Because a hit must beat lowestDist, that is the
					// nearest atom over all structures scanned so far.
					if (!foundA.isEmpty()) {
						buf = foundA.lastElement();
						foundA.clear();
						foundA.add(buf);
						obj.reinit();
					}
				}
				gl.glPopMatrix();
			}
		}

		switch (mouse.getButton()) {
		case MouseEvent.BUTTON1:
			// selektiere atom
			for (Atom atom : foundA) {
				atom.setSelected(!atom.isSelected());
			}

			break;

		// Kontextmenü
		case MouseEvent.BUTTON3:

			JPopupMenu popup = new JPopupMenu("Optionen");
			// *****************************
			if (foundA.size() == 1) {

				// Final copies for the popup actions, which run later on the event thread after
				// this method has returned.
				final AtomNeighbours aToRemove = foundA.get(0);
				// The structure holding the clicked atom.
				final Structure struct = hitS;
				popup.add(new AbstractAction("Settings",
						new ImageIcon(iconDir + "controlproperties.png")) {
					@Override
					public void actionPerformed(final ActionEvent e) {
						final ObjectSettings set = new ObjectSettings(struct,
								aToRemove);
						set.getJFrame().setVisible(true);
					}
				});
				popup.add(new AbstractAction("Delete Atom",
						new ImageIcon(iconDir + "delete.png")) {
					@Override
					public void actionPerformed(final ActionEvent e) {
						// The atom is removed from the structure's list, then the structure is
						// reinitialised.
						struct.getAtome().remove(aToRemove);
						struct.reinit();

					}
				});

			}
			// *****************************
			// austauschwechselwirkungen
			if (selected == 2) {
				// With exactly two atoms selected, they are taken in the order the structures and
				// atoms were iterated.
				final AtomNeighbours n1 = selectedAtoms.get(0), n2 = selectedAtoms
						.get(1);
				// Offered only if at least one interaction exists, since the dialog defaults to
				// possibilities[0].
				if (WWManager.getInstance().getWW().size() > 0) {

					popup.add(new AbstractAction("Define Exchange Interaction",
							new ImageIcon(iconDir + "bezierinsertn.png")) {
						@Override
						public void actionPerformed(final ActionEvent e) {
							WWManager wwman = WWManager.getInstance();
							Object[] possibilities = wwman.getWW().toArray();
							WechselWirkung s = (WechselWirkung) JOptionPane
									.showInputDialog(null,
											"select Exchange Interaction:\n",
											"Exchange Interaction",
											JOptionPane.INFORMATION_MESSAGE, null,
											possibilities, possibilities[0]);
							if (s != null) {

								// Links the pair in both directions, tags each side with the
								// chosen interaction id, and registers both atoms under that id.
								n1.setNeighbours(n2);
								n2.setNeighbours(n1);

								n1.setNeighbourJJ(n2, s.getIdentifier());
								n2.setNeighbourJJ(n1, s.getIdentifier());

								wwman.addJJ(s.getIdentifier(), n2);
								wwman.addJJ(s.getIdentifier(), n1);
							}
							// Runs even when the dialog is cancelled, so the tree refreshes either
							// way.
							list.setRefreshJTree(true);
							System.out.println(n1.getNeighbourJJ(n2));
						}
					});
				}
				popup.add(new AbstractAction("New Exchange Interaction",
						new ImageIcon(iconDir + "bezierappend.png")) {
					@Override
					public void actionPerformed(final ActionEvent e) {
						// Get dialog value
						String input = (String) JOptionPane
								.showInputDialog(
										null,
										"Define a new Exchange Interaction Value:\n",
										"New Exchange Interaction Value",
										JOptionPane.PLAIN_MESSAGE, null, null,
										null);
						// A cancelled dialog returns null and leaves everything unchanged.
						if (input == null)
							return;
						float x;
						try {
							x = Float.parseFloat(input);
						} catch (NumberFormatException ex) {
							JOptionPane.showMessageDialog(null, "The value must be a number");
							return;
						}
						WWManager wwman = WWManager.getInstance();
						// The new interaction key is the current count plus one; for example, with
						// 2 defined it is 3. The following lines use getWW().size() as the id for
						// the pair.
						wwman.setWW((wwman.getWW().size() + 1), x);

						n1.setNeighbours(n2);
						n2.setNeighbours(n1);

						n1.setNeighbourJJ(n2, wwman.getWW().size());
						n2.setNeighbourJJ(n1, wwman.getWW().size());

						wwman.addJJ(wwman.getWW().size(), n2);
						wwman.addJJ(wwman.getWW().size(), n1);

					}
				});
			} else
				System.out
				.println("selected = " + selected);

			// *****************************
			// nachbarn
			if (foundA.size() == 1 && selected == 1) {
				final AtomNeighbours newNeigh = foundA.get(0);
				final AtomNeighbours target = selectedA;
				// Exactly one atom is selected and another is clicked: the menu offers to unlink
				// them if they are already neighbours, and to link them otherwise.
				if (target.getNeighbours().contains(newNeigh))
					popup.add(new AbstractAction("Release neighbourhood",
							new ImageIcon(iconDir + "unchainframes.png")) {
						@Override
						public void actionPerformed(final ActionEvent e) {
							target.getNeighbours().remove(newNeigh);
							newNeigh.getNeighbours().remove(target);
						}
					});
				else
					popup.add(new AbstractAction("Define as neighbour",
							new ImageIcon(iconDir + "chainframes.png")) {
						@Override
						public void actionPerformed(final ActionEvent e) {
							target.setNeighbours(newNeigh);
							newNeigh.setNeighbours(target);
						}
					});
			}

			// *****************************
			if (popup.getComponentCount() > 0)
				popup.show(mouse.getComponent(), mouse.getX(), mouse.getY());
			break;
		}
		return null;
	}

	/**
	 * Checks whether the window point ac lies strictly inside a square of half-width genauigkeit
	 * around (x, y), widening by 1 per call up to 11. Starting at 1, an atom 5 pixels off first
	 * passes at 6; any point within 11 pixels on both axes returns true.
	 */
	private boolean recuHit(final double[] ac, final double x,
			final double y, int genauigkeit) {

		if (ac[0] < x + genauigkeit && ac[0] > x - genauigkeit
				&& ac[1] < y + genauigkeit && ac[1] > y - genauigkeit) {
			System.out.println("HIT!");
			return true;
		}

		if (genauigkeit > 10)
			return false;

		return recuHit(ac, x, y, ++genauigkeit);
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged,
			boolean deviceChanged) {
	}

	// Methods required for the implementation of MouseListener
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		// The drag baseline is set here so the first mouseDragged delta starts from the press
		// point.
		prevMouseX = e.getX();
		prevMouseY = e.getY();

		pickPoint = e.getPoint();

		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			mouseRButtonDown = true;
		}
	}

	public void mouseReleased(MouseEvent e) {
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			mouseRButtonDown = false;
		}
	}

	public void mouseClicked(MouseEvent e) {
		// Only stored; it is processed on the GL thread in the next display().
		mouse = e;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		Dimension size = e.getComponent().getSize();

		// A drag across the full width turns the view 360°; for example, 200 px on an 800 px
		// canvas gives 90° about the y axis.
		float thetaY = 360.0f * ((float) (x - prevMouseX) / (float) size.width);
		float thetaX = 360.0f * ((float) (y - prevMouseY) / (float) size.height);

		prevMouseX = x;
		prevMouseY = y;

		view_rotx += thetaX;
		view_roty += thetaY;

	}

	@Override
	public void mouseMoved(MouseEvent e) {
		e.getButton();
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Half a unit per notch, which display() eases into a 5-unit move; negative rotation
		// raises camdist and moves the scene toward the camera.
		camdist -= e.getWheelRotation() / 2f;

		System.out.println("cam: " + camdist);
	}
}
