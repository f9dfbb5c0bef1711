/*
 * Tracks IR light points from a Wii remote and turns them into a 3D position. update matches each
 * reported light to the nearest stored Smooth point, adds points when more lights appear, shifts
 * unreported points by the average movement and drops outdated ones. getPossition first gives a
 * lone point a synthesized partner, then takes x and y from the mean of visible points and z from
 * the inverse distance between the first two points. update, resetLights and getPossition are
 * synchronized per instance.
 */
package core;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import wiiremotej.IRLight;

/**
 * Manages the points of IR-light and tries to derive possition of the wiiremote from the data available ;)
 */
public class IRLightManager extends Point2D {
    /**
     * One point per tracked light, synthesized partners included; getIrLights hands out this same
     * list object.
     */
    ArrayList<Smooth> irLights = new ArrayList<Smooth>();
    int activIRLights = 0;                    // Active IR Light counter used to detect non-reporting lights
    int foundIRLights = 0;                    // IR Light counter of the most recent packet
    /**
     * Distance between the first two points from the last getPossition call plus a tiny offset;
     * 0.0 until then.
     */
    private double dist = 0.0;
    private boolean debug = false;
    /**
     * Scratch collections cleared and refilled on each update call; being static, they are shared
     * by all instances.
     */
    private static Stack<Smooth> nottaken = new Stack<Smooth>();
    private static Stack<Smooth> untaken = new Stack<Smooth>();
    private static Stack<Smooth> updatedLights = new Stack<Smooth>();
    private static ArrayList<IRLight> notfound = new ArrayList<IRLight>();


    /**
     * Each getter runs the whole getPossition computation, including its changes to the light
     * list, and returns one component.
     */
    public double getX() {
        return getPossition()[0];
    }

    public double getY() {
        return getPossition()[1];
    }

    public double getZ() {
        return getPossition()[2];
    }

    /**
     * Point2D requires this method; it does nothing here, as the location comes from the tracked
     * lights.
     */
    public void setLocation(double x, double y) {

    }

    public ArrayList<Smooth> getIrLights() {
        return irLights;
    }

    /**
     * Linear search over the stored points; returns null when the list is empty or every distance
     * is 200000 or more.
     */
    private Smooth findClosest(IRLight light) {
        double dist = 200000;
        Smooth closest = null;
        if (irLights == null)
            return null;
        double fdist;
        for (Smooth s : irLights) {
            fdist = s.distance(light.getX(), light.getY());
            if (fdist < dist) {
                dist = fdist;
                closest = s;
            }
        }
        return closest;
    }

    /**
     * Smooth does not override equals, so Point2D's exact coordinate comparison applies and a
     * light counts as known only when a stored point sits at the same x and y.
     */
    private boolean known(IRLight light) {
        if (light != null) {
            Smooth testingLight = new Smooth(light);
            for (Smooth irl : irLights)
                if (irl.equals(testingLight))
                    return true;
        }
        return false;
    }

    /**
     * After this, the stored list is empty, so the next packet skips the fast path and any
     * reported light takes the new-lights path.
     */
    public synchronized void resetLights() {
        irLights.clear();
        activIRLights = 0;
    }

    public synchronized void update(IRLight[] lights) {


//        IRs
        foundIRLights = 0;
        for (IRLight irl : lights)
            if (irl != null)
                foundIRLights++;

//        IRs updated Fast
        if (foundIRLights == 2 && irLights != null && irLights.size() == 2) {
            nottaken.clear();
            nottaken.addAll(irLights);
            for (IRLight irl : lights) {
                if (irl != null) {
                    Smooth s = findClosest(irl);
                    if (nottaken.contains(s)) {
                        nottaken.remove(s);
                        if (s != null)
                            s.update(irl);
                        else {
                            if (nottaken.size() > 0) {
                                nottaken.pop().update(irl);
                            } else
                                irLights.add(new Smooth(irl));
                        }
                    } else {
                        // A nearest point already claimed means this light matches no free point:
                        // one unclaimed point is dropped and a new point is created at the light.
                        System.err.println("unknown light");
                        if (nottaken.size() > 0)
                            irLights.remove(nottaken.pop());
                        irLights.add(new Smooth(irl));
                    }
                }
            }
            // The fast path skips the new-light, movement and outdated-light steps below.
            return;
        }

        System.out.println("found IRLights: " + foundIRLights + " / " + irLights.size() + "\t|");



//        New IRs detected

        if (foundIRLights > activIRLights) {
            untaken.clear();
            for (IRLight irl : lights)
                if (irl != null)
                    untaken.push(new Smooth(irl));
            // The loop stops at the first null, and untaken.get(i) assumes non-null lights come
            // before any null so that stack index i matches lights[i].
            for (int i = 0; i < foundIRLights; i++) {

                if (lights[i] == null)
                    break;
                if (untaken.lastElement() != null && !known(lights[i]))
                    irLights.add(untaken.get(i));
                for (int y = 0; y < irLights.size(); y++)
                    if (irLights.get(y) == null)
                        irLights.remove(y);

            }
//			remember last turn's active IR Lights

            activIRLights = foundIRLights;

        }


        updatedLights.clear();
        double movementX = 0, movementY = 0;
        notfound.clear();


        // Reads indices 0 to 3, so the array must hold four entries unless a null comes first;
        // each light moves its nearest point to the reported position and marks it real.
        for (int i = 0; i < 4; i++) {
            if (lights[i] == null)
                break;
            if (lights[i] != null) {
                Smooth closest = findClosest(lights[i]);
                if (closest != null) {

//                    update


                    double beforeX = closest.getX();
                    double beforeY = closest.getY();
                    closest.setRealLight(true);

                    closest.setX(lights[i].getX());
                    closest.setY(lights[i].getY());
                    closest.setSize(lights[i].getSize());
                    if (debug)
                        System.out.println("size: " + lights[i].getSize());
                    updatedLights.add(closest);
                    // Movement is measured after Smooth's averaging, so it is the change of the
                    // stored point, and 0 when its buffer has not yet filled.
                    movementX += closest.getX() - beforeX;
                    movementY += closest.getY() - beforeY;
                } else {
                    // A light gets here only when no stored point exists; it is printed about but
                    // not added.
                    notfound.add(lights[i]);
                }
            }
        }
        if (notfound.size() > 0) {
            System.out.println("update me raawwwww");
        }

        // Example: two points moving 0.02 and 0.04 in x give movementX 0.03, added to each point
        // not updated this packet.
        if (updatedLights.size() > 0) {
            movementX /= updatedLights.size();
            movementY /= updatedLights.size();
            moveNonFoundLights(movementX, movementY, updatedLights);
        }

        clearOutdated();

    }

    /**
     * Returns the stored points not in the given stack, or null when none remain.
     */
    protected ArrayList<Smooth> getDifferenc(Stack<Smooth> list) {
        ArrayList<Smooth> ret = new ArrayList<Smooth>();
        ret.addAll(irLights);
        ret.removeAll(list);

        if (ret.size() > 0)
            return ret;
        else return null;
    }

    protected void moveNonFoundLights(double x, double y, Stack<Smooth> touched) {
        // removeAll compares with equals, so a stored point at the same coordinates as an updated
        // one is treated as updated too.
        if (touched.size() < irLights.size()) {
// move the lights that were not reported by the same average movement

            ArrayList<Smooth> toMove = getDifferenc(touched);
            for (Smooth l : toMove) {
                // setX and setY feed the averaging buffer, so the shift applies only when it
                // fills, and they refresh the timestamp, keeping moved points from becoming
                // outdated.
                l.setX(l.getX() + x);
                l.setY(l.getY() + y);
                if (debug)
                    System.out.print("automove : x:" + x + " y:" + y + " ");
            }
        }
    }

    private void clearOutdated() {
        // At least two lights are kept; outdated lights are removed until two remain.
        if (irLights.size() > 2) {
            // Outdated points are popped in reverse order and removed until two remain: with four
            // points, three of them outdated, only the last two found are removed.
            Stack<Smooth> tmp = new Stack<Smooth>();
            for (Smooth light : irLights)
                if (light.isOutdated())
                    tmp.add(light);
            if (tmp.size() > 0)
                while (irLights.size() > 2 && !tmp.isEmpty())
                    irLights.remove(tmp.pop());
        }
    }


    public synchronized double[] getPossition() {
        double[] xyz = new double[3];
        double max = 0;
        double dy = 0, dx = 0;
        // d scales the centred mean: visible points at x 0.4 and 0.6 give 0, a mean of 0.6 gives
        // 5.1.
        double d = 51.0;
        int visibleLights = 0;

        // Runs first, so a lone point gets its partner before averaging and the distance step.
        fakeSecondLight();

        for (Smooth s : irLights) {
//compute possition (average x/y -> center)
            if (s != null && s.isVisible()) {
                xyz[0] += s.getX();
                xyz[1] += s.getY();
                xyz[2] = 0;
                visibleLights++;
            }

        }


        // With fewer than two visible points the divisor is raised by one, so it is never zero.
        if (visibleLights < 2)
            visibleLights++;
        max = ((max / visibleLights) * 25.5);

        // The distance uses the first two list entries whether or not they are visible.
        if (irLights.size() > 1) {
            dx = irLights.get(0).getX() - irLights.get(1).getX();
            dy = irLights.get(0).getY() - irLights.get(1).getY();
        }

        xyz[0] = (((xyz[0] / visibleLights) - 0.5) * d) - max;
        xyz[1] = (((xyz[1] / visibleLights) - 0.5) * d) - max;

        // The tiny addend keeps the division defined when the points coincide or fewer than two
        // exist; points 0.2 apart give z 100.
        dist = Math.sqrt((dx * dx) + (dy * dy)) + 0.000000001;
        xyz[2] = (20 / dist);    //skalierungsfaktor

        return xyz;
    }

    public double getLastKnowDist() {
        return dist;
    }

    /**
     * When exactly one point remains, adds a partner marked not real and offset by the last
     * distance: x 0.1 with distance 0.3 gives -0.2, x 0.8 gives 1.1; otherwise the partner stays
     * at the origin, as the single setY call only fills its averaging buffer. The return value is
     * always null.
     */
    public double[] fakeSecondLight() {
        if (irLights.size() > 1) {
            Stack<Smooth> buf = new Stack<Smooth>();
            for (Smooth l : irLights)
                if (!l.isRealLight())
                    buf.add(l);

            // Drops the lights that are not real.
            if (buf.size() > 0)
                irLights.removeAll(buf);
        }

        if (irLights.size() == 1) {
            double frame = getLastKnowDist();
            Smooth light = irLights.get(0);
            Smooth newLight = new Smooth();
            newLight.setRealLight(false);
            newLight.setY(light.getY());
            if (light.getX() <= frame)
                newLight.setLocation(light.getX() - frame, light.getY());
            else if (light.getX() > 1.0 - frame)
                newLight.setLocation(light.getX() + frame, light.getY());
            irLights.add(newLight);

        }
        return null;
    }
}
