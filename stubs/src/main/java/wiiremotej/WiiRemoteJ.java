package wiiremotej;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Stand-in for WiiRemoteJ, a closed library for the Wii Remote over Bluetooth: the remote is a
 * replay of IR frames from the text file that the system property wiiremote.ir names.
 */
public class WiiRemoteJ {

	/** The library's own logging; the stand-in has none. */
	public static void setConsoleLoggingAll() {
	}

	/** @return the remote, or null when wiiremote.ir names no readable file with frames */
	public static WiiRemote findRemote() {
		String file = System.getProperty("wiiremote.ir", "");
		if (file.isEmpty())
			return null;
		try {
			List<String> frames = Files.readAllLines(Paths.get(file));
			return frames.isEmpty() ? null : new WiiRemote(frames);
		} catch (IOException e) {
			System.err.println("cannot read " + file + ": " + e);
			return null;
		}
	}
}
