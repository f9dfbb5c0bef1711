package objects;

import java.awt.Color;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import core.RenderList;

/**
 * Reads an SML file: a workspace setting and structure elements, each naming its class in package
 * objects with the attributes that {@link Structure#XMLAttribute()} writes. The structures go to
 * the list.
 */
public class FileXML extends File {
	private RenderList<Structure> list;
	private float[] background = null;

	public FileXML(RenderList<Structure> list, String file) {
		// File(String) would read before the list is set.
		super();
		this.list = list;
		this.file = file;
		readFile();
	}

	@Override
	public boolean readFile() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File(file));
			NodeList workspace = doc.getElementsByTagName("workspace");
			if (workspace.getLength() > 0) {
				Color c = Color.decode(((Element) workspace.item(0)).getAttribute("background"));
				background = new float[] { c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, 0f };
			}
			NodeList structures = doc.getElementsByTagName("structure");
			for (int i = 0; i < structures.getLength(); i++) {
				Element e = (Element) structures.item(i);
				String name = e.getAttribute("name");
				Structure s;
				try {
					s = (Structure) Class.forName("objects." + name).getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException | ClassCastException ex) {
					System.err.println("unknown structure " + name + " in " + file + ": " + ex);
					continue;
				}
				s.setPosition(number(e, "x", 0), number(e, "y", 0), number(e, "z", 0));
				s.setScale(number(e, "scale", 1));
				if (e.hasAttribute("color"))
					s.setColor(e.getAttribute("color"));
				list.add(s);
			}
			return true;
		} catch (Exception e) {
			System.err.println("cannot read " + file + ": " + e);
			return false;
		}
	}

	private static double number(Element e, String name, double missing) {
		return e.hasAttribute(name) ? Double.parseDouble(e.getAttribute(name)) : missing;
	}

	public boolean workspaceSetting() {
		return background != null;
	}

	/**
	 * @return the workspace background as red, green, blue and alpha 0
	 */
	public float[] getBackground() {
		return background;
	}
}
