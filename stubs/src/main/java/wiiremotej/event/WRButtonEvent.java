package wiiremotej.event;

/** Stand-in for WiiRemoteJ's button event: the press of one button. */
public class WRButtonEvent {
	private final int button;

	public WRButtonEvent(int button) {
		this.button = button;
	}

	public boolean wasPressed(int button) {
		return this.button == button;
	}
}
