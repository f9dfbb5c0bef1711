package objects;

/**
 * Atoms from a text file: one atom a line, "x y z" separated by white space.
 */
public class FileASCII extends File {

	public FileASCII(String file) {
		super(file);
	}

	@Override
	public boolean readFile() {
		return readLines(line -> {
			String[] xyz = line.trim().split("\\s+");
			if (!line.isBlank())
				atome.add(new AtomNeighbours(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]),
						Double.parseDouble(xyz[2])));
		});
	}
}
