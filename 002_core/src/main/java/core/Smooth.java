/*
 * A 2D point for one IR light with smoothed coordinates: setX and setY buffer values and move the
 * point only when two have arrived, to their mean. Each set refreshes a seconds timestamp that
 * isOutdated checks against a one-second timeout, and flags mark the point as visible and as real
 * or synthesized.
 */
package core;

import java.awt.geom.Point2D;
import java.util.Stack;

import wiiremotej.IRLight;

public class Smooth extends Point2D.Double implements Comparable {
    // java.lang.Double is spelled out because Double alone refers to the inherited Point2D.Double
    private Stack<java.lang.Double> valuesX, valuesY;
    /**
     * Values averaged per update: setX(0.4) then setX(0.6) leaves x unchanged after the first call
     * and sets it to 0.5 after the second.
     */
    private static int neededValues = 2;
    private boolean visible = true;
    /**
     * Seconds since the epoch of the last set, cut to int; 0 means never set, which isOutdated
     * treats as current.
     */
    private int timestamp = 0;
    private static int timeout = 1;
    private static double tolleranc = .001;
    private boolean realLight = true;
    private double size = 10;

    public Smooth() {
        init();
    }

    public Smooth(double x, double y) {
        super(x, y);
        init();
    }

    /**
     * Starts at the light's raw position, bypassing the averaging buffers.
     */
    public Smooth(IRLight light) {
        super(light.getX(), light.getY());
        init();
    }


    private void init() {
        valuesX = new Stack<java.lang.Double>();
        valuesY = new Stack<java.lang.Double>();

    }

    public boolean isOutdated() {
        // Example: a timestamp of 100 is outdated from second 102 on, since 102 minus 1 exceeds
        // 100.
        if (timestamp > 0 && (System.currentTimeMillis() / 1000) - timeout > timestamp)
            return true;
        return false;
    }

    private void updateTime() {
        timestamp = (int) (System.currentTimeMillis() / 1000);
    }

    public void setX(double x) {
        valuesX.add(x);
        if (valuesX.size() == neededValues) {
            double tmp = 0;
            for (double ax : valuesX)
                tmp += ax;
            this.x = tmp / neededValues;
            valuesX.clear();
        }
        updateTime();
    }

    public void setY(double y) {


        valuesY.add(y);
        if (valuesY.size() == neededValues) {
            double tmp = 0;
            for (double ay : valuesY)
                tmp += ay;
            this.y = tmp / neededValues;
            valuesY.clear();
        }
        updateTime();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns 1 when both coordinates lie within the tolerance of the other point and -1
     * otherwise; it never returns 0.
     */
    public int compareTo(Object obj) {
        if (obj instanceof Smooth) {
            Smooth ob1 = (Smooth) obj;
            return getX() + tolleranc > ob1.getX() && getX() - tolleranc < ob1.getX() &&
                    getY() + tolleranc > ob1.getY() && getY() - tolleranc < ob1.getY() ? 1 : -1;
        }
        return -1;
    }

    public boolean isRealLight() {
        return realLight;
    }

    public void setRealLight(boolean realLight) {
        this.realLight = realLight;
    }

    public double getSize() {
        return size;
    }

    /**
     * Negative sizes fall back to 10; others are scaled by 200, so a reported 0.05 gives a circle
     * 10 wide.
     */
    public void setSize(double size) {
        if (size < 0) {
            this.size = 10;
        } else {
            this.size = size * 10 * 20;
        }
    }

    /**
     * Goes through the averaging setters, so one call may leave the position unchanged; the point
     * is marked real either way.
     */
    public void update(IRLight light) {
        setX(light.getX());
        setY(light.getY());
        setSize(light.getSize());
        setRealLight(true);
    }
}
