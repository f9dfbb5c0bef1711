/*
 * Connects to a Wii remote and serves the position derived from its IR lights. The constructor
 * connects first, then opens a DebugWindow because debug starts true. Each IR event feeds the
 * lights into an IRLightManager, publishes its point list as slights and repaints the window.
 * getPossition, getFrameSize and reset delegate to the manager and fall back to defaults when
 * there is none.
 */
package core;

import java.util.ArrayList;

import wiiremotej.WiiRemote;
import wiiremotej.WiiRemoteJ;
import wiiremotej.event.WRButtonEvent;
import wiiremotej.event.WRIREvent;
import wiiremotej.event.WiiRemoteAdapter;

public class PluginWii implements Position3DDebug {

    private WiiRemote remote = null;
    boolean debug = true;
    /**
     * After the first IR event this is the manager's own list, so readers see its later changes
     * directly.
     */
    ArrayList<Smooth> slights;
    DebugWindow debugw;
    private IRLightManager irLManager = null;

    /**
     * connect runs before the window is created, so the window opens only after the remote search
     * and setup finish.
     */
    public PluginWii() {
        slights = new ArrayList<Smooth>();
        connect();
        if (debug) {
            debugw = new DebugWindow(this);

            debugw.setVisible(true);
        }
    }


    public void connect() {
        // Any failure while finding or setting up the remote is only printed; without a remote the
        // manager stays null.
        try {

            WiiRemoteJ.setConsoleLoggingAll();
            remote = WiiRemoteJ.findRemote();

            if (remote != null) {
                irLManager = new IRLightManager();
                remote.setIRSensorEnabled(true, WRIREvent.EXTENDED);

                remote.addWiiRemoteListener(new WiiListener(remote));

                // accel stuff
                remote.setAccelerometerEnabled(true);
                Thread.sleep(400);
            }else {
                System.err.println("no wii detected");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gibt an, ob die WiiRemote noch verbunden ist
     * @return Verbindungsstatus
     */
    public boolean isConnected() {
        if (remote == null) {
            return false;
        }
        return remote.isConnected();
    }

    class WiiListener extends WiiRemoteAdapter {

        private WiiRemote wii;

        public WiiListener(WiiRemote wii) {
            this.wii = wii;
        }

        public void IRInputReceived(WRIREvent evt) {
            if (evt != null && evt.getIRLights() != null) {
                try {
                    // Created here when connect found no remote or failed before creating it.
                    if (irLManager == null) {
                        irLManager  = new IRLightManager();
                    }
                    irLManager.update(evt.getIRLights());
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println(this.getClass() + ":: illegal event : " + evt.getIRLights());
                    // A failing update prints the event and ends the whole program.
                    System.exit(0);
                }
                slights = irLManager.getIrLights();
                try {
                    if (debugw != null)
                        debugw.doUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                System.err.println("Null event");
            }
        }

        public void buttonInputReceived(WRButtonEvent evt) {

            // Button code 4 disconnects the remote and ends the program.
            if (evt.wasPressed(4)) {
                wii.disconnect();
                System.exit(0);
            }
        }
    }

    public void close() {
        if (remote != null)
            remote.disconnect();
    }

    public static void main(String[] args) {

        new PluginWii();

    }

    public double[] getPossition() {
        // Without a remote there is no manager, and the position is the origin.
        if (irLManager == null)
            return new double[3];
        // The manager builds a new array on each call, so negating in place leaves its state
        // untouched.
        double[] pos = irLManager.getPossition();

        // flip the y and z axes
        pos[1] *= -1;
        pos[2] *= -1;

        return pos;

    }

    public ArrayList<Smooth> getSlights() {
        return slights;
    }

    public void setSlights(ArrayList<Smooth> slights) {
        this.slights = slights;
    }

    /**
     * Half the last measured distance between the first two points, used by DebugCanvas as the
     * border; 0 before any position was computed.
     */
    public double getFrameSize() {
        if (irLManager != null)
            return irLManager.getLastKnowDist() / 2;
        return 0;
    }

    /**
     * Called from DebugWindow when k is pressed; the next packet rebuilds the light list.
     */
    public void reset() {
        if (irLManager != null)
            irLManager.resetLights();
    }

}
