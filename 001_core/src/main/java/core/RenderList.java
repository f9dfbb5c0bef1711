package core;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import objects.AtomNeighbours;
import objects.Structure;
import objects.WWManager;
import objects.nononjects.WechselWirkung;

/**
 * The structures that Rendering draws, safe to iterate on the GL thread while the Swing thread
 * adds, with a JTree of what it shows.
 */
public class RenderList<T extends Structure> extends CopyOnWriteArrayList<T> {
	private static final long serialVersionUID = 1L;

	private final JTree tree = new JTree(new DefaultMutableTreeNode("Structures"));

	public JTree getJTree() {
		return tree;
	}

	@Override
	public boolean add(T structure) {
		super.add(structure);
		refreshJTree();
		return true;
	}

	public void setRefreshJTree(boolean refresh) {
		if (refresh)
			refreshJTree();
	}

	/**
	 * Rebuilds the tree on the Swing thread: each structure with its atoms, then each exchange
	 * interaction with its atoms.
	 */
	public void refreshJTree() {
		SwingUtilities.invokeLater(() -> {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("Structures");
			for (T structure : this)
				root.add(node(structure, structure.getAtome()));
			WWManager wwman = WWManager.getInstance();
			for (Map.Entry<Integer, LinkedHashSet<AtomNeighbours>> jj : wwman.getJJ().entrySet()) {
				Object name = "JJ " + jj.getKey();
				for (WechselWirkung ww : wwman.getWW())
					if (ww.getIdentifier() == jj.getKey())
						name = ww;
				root.add(node(name, jj.getValue()));
			}
			tree.setModel(new DefaultTreeModel(root));
		});
	}

	private static DefaultMutableTreeNode node(Object name, Iterable<AtomNeighbours> atoms) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
		for (AtomNeighbours a : atoms)
			node.add(new DefaultMutableTreeNode(
					"Atom " + a.getX() + ", " + a.getY() + ", " + a.getZ() + (a.isSelected() ? " (selected)" : "")));
		return node;
	}
}
