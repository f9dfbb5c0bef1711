/*
 * Draws the lights of a Position3DDebug source on an AWT canvas. On each repaint, paint reads the
 * frame size and the light list from the source. It outlines the inner frame in red, then draws
 * one circle per light: red for lights not marked real and black for real ones.
 */
package core;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;

/**
 * A visualization of the current values
 */
public class DebugCanvas extends Canvas {
    Position3DDebug obj;
    private static boolean debug = false;

    public DebugCanvas(Position3DDebug obj) {
        this.obj = obj;
    }

    public DebugCanvas(GraphicsConfiguration gc) {
        super(gc);
    }

    public void paint(Graphics g) {
        int height = getSize().height, width = getSize().width;
        int y = (int) Math.round(height * (1 + obj.getFrameSize()));
        int x = (int) Math.round(width * (1 + obj.getFrameSize()));
        // Light coordinates lie in 0..1 and are scaled into the enlarged area and back by inverse;
        // with frame size 0.1 on a 400 wide canvas, x is 440, inverse about 0.909, and a light at
        // 0.5 lands at 200.
        double inverse = 1 / (1 + obj.getFrameSize());
        g.clearRect(0, 0, x, y);

        if (debug)
            System.out.println("------- DRAWING -------");
        g.setColor(Color.RED);
        g.drawRect((int) Math.round(obj.getFrameSize() * width),
                (int) Math.round(obj.getFrameSize() * height),
                (int) Math.round(width - width * inverse),
                (int) Math.round(height - inverse * height));
        for (Smooth s : obj.getSlights()) {
            if (s != null) {
                if (!s.isRealLight())
                    g.setColor(Color.RED);
                else
                    g.setColor(Color.BLACK);

                g.drawOval(
                        (int) Math.round(s.getX() * x * inverse),
                        (int) Math.round(s.getY() * y * inverse),
                        (int) Math.round(s.getSize()),
                        (int) Math.round(s.getSize()));
            }
        }

    }
}
