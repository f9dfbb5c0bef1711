/*
 * Builds the viewer window and wires its menus to one AddToRendering. Each Add entry calls that
 * object in one of three ways: directly, after an input dialog, or with the path picked in a file
 * chooser. The Plugins check box adds or removes the Wii plugin in the PluginManager singleton.
 * The frame's centre is a split pane with the list's tree on the left and the canvas on the right,
 * and closing the window removes every plugin before the process exits.
 */
package core;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.function.Consumer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The viewer's window: the structure tree beside the GL canvas, with AddToRendering's additions in a
 * menu.
 */
public class Main extends JFrame {
	private static final long serialVersionUID = 1L;

	final AddToRendering rendering = new AddToRendering();

	public Main() {
		super("Structure viewer");
		// Menus and popups must be heavyweight to show above the GL canvas.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		JMenu add = new JMenu("Add");
		item(add, "Dodekaeder").addActionListener(e -> rendering.addDode());
		item(add, "BuckyBall").addActionListener(e -> rendering.addBuckyBall());
		item(add, "Surface...").addActionListener(e -> {
			// Cancel returns null and adds nothing. Otherwise the text is trimmed and split on
			// runs of white space, so " 3  4 1" gives 3, 4 and 1.
			String xyz = JOptionPane.showInputDialog(this, "Atoms along x, y and z:", "5 5 2");
			if (xyz != null) {
				String[] n = xyz.trim().split("\\s+");
				rendering.addSurface(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]));
			}
		});
		item(add, "ASCII file...").addActionListener(e -> chooseFile(rendering::addFileASCII));
		item(add, "PDB file...").addActionListener(e -> chooseFile(rendering::addFilePDB));
		item(add, "SML file...").addActionListener(e -> chooseFile(rendering::addFileXML));
		item(add, "Height map").addActionListener(e -> rendering.addFileTGA());

		JMenu plugins = new JMenu("Plugins");
		JCheckBoxMenuItem wii = new JCheckBoxMenuItem("Wii Remote");
		// The box's state after the click decides: selected adds the plugin, cleared removes it.
		wii.addActionListener(e -> {
			if (wii.isSelected())
				PluginManager.getInstance().add(PluginWii.class);
			else
				PluginManager.getInstance().remove(PluginWii.class);
		});
		plugins.add(wii);

		JMenuBar bar = new JMenuBar();
		bar.add(add);
		bar.add(plugins);
		setJMenuBar(bar);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				new JScrollPane(rendering.getList().getJTree()), rendering.getCanvas());
		split.setDividerLocation(250);
		add(split);
		setSize(1050, 700);

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Plugins are removed first because System.exit ends the process and nothing after
				// it runs.
				PluginManager.getInstance().removeAll();
				System.exit(0);
			}
		});
	}

	private static JMenuItem item(JMenu menu, String name) {
		return menu.add(new JMenuItem(name));
	}

	private void chooseFile(Consumer<String> load) {
		// The chooser starts in the directory model under the working directory, and load runs
		// only when the user approves a file.
		JFileChooser chooser = new JFileChooser("model");
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			load.accept(chooser.getSelectedFile().getPath());
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new Main().setVisible(true));
	}
}
