package wiiremotej.event;

/** Stand-in for WiiRemoteJ's listener adapter: does nothing unless overridden. */
public class WiiRemoteAdapter {
	public void IRInputReceived(WRIREvent evt) {
	}

	public void buttonInputReceived(WRButtonEvent evt) {
	}
}
