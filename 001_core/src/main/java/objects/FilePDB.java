package objects;

/**
 * Atoms from a PDB file: one for each ATOM or HETATM record.
 */
public class FilePDB extends File {

	@Deprecated
	public FilePDB() {
		this("model/start.pdb");
	}

	public FilePDB(String file) {
		super(file);
	}

	@Override
	public boolean readFile() {
		return readLines(line -> {
			if (line.startsWith("ATOM") || line.startsWith("HETATM"))
				atome.add(new AtomNeighbours(Double.parseDouble(line.substring(30, 38).trim()),
						Double.parseDouble(line.substring(38, 46).trim()),
						Double.parseDouble(line.substring(46, 54).trim())));
		});
	}
}
