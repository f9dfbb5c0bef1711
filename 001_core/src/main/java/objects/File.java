package objects;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Stack;
import java.util.function.Consumer;

/**
 * A structure read from a file.
 */
public abstract class File extends Structure {
	protected String file;

	public File(Stack<AtomNeighbours> atome) {
		super(atome);
	}

	public File(boolean drawConnection, Stack<AtomNeighbours> atome) {
		super(drawConnection, atome);
	}

	public File() {
		super();
	}

	/**
	 * Keeps the file name and reads the file.
	 */
	public File(String file) {
		super();
		this.file = file;
		readFile();
	}

	public File(boolean drawConnection) {
		super(drawConnection);
	}

	/**
	 * @return false, with a message, when the file cannot be read or parsed; the structure then
	 *         stays empty
	 */
	public abstract boolean readFile();

	/**
	 * Hands each line of the file to parse, which adds its atom, if any.
	 */
	protected boolean readLines(Consumer<String> parse) {
		try {
			for (String line : Files.readAllLines(Paths.get(file)))
				parse.accept(line);
			return true;
		} catch (IOException | RuntimeException e) {
			System.err.println("cannot read " + file + ": " + e);
			atome.clear();
			return false;
		}
	}
}
