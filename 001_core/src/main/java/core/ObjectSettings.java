/*
 * Builds a settings frame for one structure, labelled with the structure and the clicked atom's
 * coordinates; the caller shows it through getJFrame. One listener sits on both the colour field
 * and the check box and applies the colour text and the box state together, so each event writes
 * both to the structure.
 */
package core;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import objects.AtomNeighbours;
import objects.Structure;

/**
 * A window to change a structure's colour and whether its connections are drawn.
 */
public class ObjectSettings {
	private final JFrame frame = new JFrame("Settings");

	public ObjectSettings(final Structure structure, AtomNeighbours atom) {
		Color c = structure.getColor();
		// Shows the current colour as two hex digits per channel, so red 204, green 51 and blue 51
		// become #cc3333.
		final JTextField color = new JTextField(String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue()));
		final JCheckBox connection = new JCheckBox("Draw connections", structure.isDrawConnection());
		final JLabel message = new JLabel(" ");

		// Enter in the colour field or a click on the box applies both.
		ActionListener apply = e -> {
			boolean valid;
			try {
				// A false result and a NumberFormatException both show the message, and the box
				// state is applied either way.
				valid = structure.setColor(color.getText());
			} catch (NumberFormatException ex) {
				valid = false;
			}
			message.setText(valid ? " " : "The colour must be #RRGGBB");
			structure.setDrawConnection(connection.isSelected());
		};
		color.addActionListener(apply);
		connection.addActionListener(apply);

		JPanel panel = new JPanel(new GridLayout(0, 2));
		panel.add(new JLabel(structure + ", atom at"));
		panel.add(new JLabel(atom.getX() + ", " + atom.getY() + ", " + atom.getZ()));
		panel.add(new JLabel("Colour (Enter applies)"));
		panel.add(color);
		panel.add(connection);
		frame.add(panel);
		frame.add(message, BorderLayout.SOUTH);
		frame.pack();
	}

	public JFrame getJFrame() {
		return frame;
	}
}
