package wiiremotej.event;

import wiiremotej.IRLight;

/** Stand-in for WiiRemoteJ's IR event: four lights, null where none is seen. */
public class WRIREvent {
	public static final int EXTENDED = 3;

	private final IRLight[] lights;

	public WRIREvent(IRLight[] lights) {
		this.lights = lights;
	}

	public IRLight[] getIRLights() {
		return lights;
	}
}
