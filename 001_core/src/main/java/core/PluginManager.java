package core;

import java.util.ArrayList;

/**
 * Singleton registry that keeps plugin classes and their live objects in two lists indexed in
 * parallel.
 */
public class PluginManager {
	private static final PluginManager INSTANCE = new PluginManager();

	private static ArrayList<Class> plugins;
	private static ArrayList<Object> objs;

	private PluginManager() {
		plugins = new ArrayList<Class>();
		objs = new ArrayList<Object>();
	}

	public static PluginManager getInstance() {
		return INSTANCE;
	}

	public void add(final Class classname) {
		boolean success = false;

		// Only a plugin that has a live object is listed, so both lists stay aligned.
		if (classname.equals(PluginWii.class)) {
			PluginWii wii = new PluginWii();
			if (!wii.isConnected())
				wii = null;
			if (wii != null)
				success = objs.add(wii);

		}
		if (success)
			plugins.add(classname);
		else
			System.err.println("Einfügen des Plugins Fehlgeschlagen! "
					+ classname);
	}

	private int getPossition(final Class classname) {
		return plugins.indexOf(classname);
	}

	public Position3D getObj(final Class classname) {
		int pos = getPossition(classname);
		// The index comes from plugins but is used on objs; add() keeps both lists aligned.
		if (objs.size() > 0 && pos > -1) {
			Position3D posObj = (Position3D) objs.get(pos);
			if (posObj != null)
				return posObj;
		}
		return null;
	}

	public void remove(final Class classname) {
		int pos = getPossition(classname);

		if (pos != -1 && objs.size() > 0) {
			// The class is dropped from plugins before the object at the same index is closed.
			plugins.remove(pos);
			Position3D workingOn = (Position3D) objs.get(pos);
			if (workingOn != null) {
				workingOn.close();
				objs.remove(pos);
			}
		} else
			System.err.println("unknown plugin: " + classname
					+ "\nSize of Pluginlist: " + objs.size());
	}

	public int size() {
		return objs.size();
	}

	public ArrayList<Class> getList() {
		return plugins;
	}

	public void removeAll() {
		// Iterates over a copy because remove() changes plugins during the loop.
		ArrayList<Class> buf = new ArrayList<Class>();
		for (Class c : plugins)
			buf.add(c);
		for (Class c : buf)
			remove(c);

	}
}
