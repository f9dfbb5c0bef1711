package wiiremotej;

import java.util.List;

import wiiremotej.event.WRButtonEvent;
import wiiremotej.event.WRIREvent;
import wiiremotej.event.WiiRemoteAdapter;

/**
 * Stand-in for WiiRemoteJ's remote: once IR is enabled and a listener added, it fires one event a
 * frame every 100 ms, starting over at the end, until disconnect(). A frame is up to four lights as
 * "x y size" triples, or "button N" for a press of button N.
 */
public class WiiRemote {
	private final List<String> frames;
	private WiiRemoteAdapter listener;
	private boolean irEnabled;
	private Thread replay;
	private volatile boolean connected = true;

	WiiRemote(List<String> frames) {
		this.frames = frames;
	}

	public void setIRSensorEnabled(boolean enabled, int mode) {
		irEnabled = enabled;
		startReplay();
	}

	/** The frames hold no accelerometer data. */
	public void setAccelerometerEnabled(boolean enabled) {
	}

	public void addWiiRemoteListener(WiiRemoteAdapter listener) {
		this.listener = listener;
		startReplay();
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	private synchronized void startReplay() {
		if (!irEnabled || listener == null || replay != null)
			return;
		replay = new Thread(() -> {
			for (int i = 0; connected; i = (i + 1) % frames.size()) {
				fire(frames.get(i).trim().split("\\s+"));
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "WiiRemote replay");
		replay.setDaemon(true);
		replay.start();
	}

	private void fire(String[] frame) {
		if (frame[0].equals("button")) {
			listener.buttonInputReceived(new WRButtonEvent(Integer.parseInt(frame[1])));
			return;
		}
		IRLight[] lights = new IRLight[4];
		for (int i = 0; i + 2 < frame.length && i < 12; i += 3)
			lights[i / 3] = new IRLight(Double.parseDouble(frame[i]), Double.parseDouble(frame[i + 1]),
					Double.parseDouble(frame[i + 2]));
		listener.IRInputReceived(new WRIREvent(lights));
	}
}
