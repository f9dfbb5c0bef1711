/*
 * Opens a 400 by 400 frame holding a DebugCanvas for a Position3DDebug source, repaints it when
 * doUpdate is called and resets the source when k is pressed.
 */
package core;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

public class DebugWindow extends JFrame implements KeyListener {
    private DebugCanvas dbc;
    private Position3DDebug obj;

    /**
     * Only this constructor creates the canvas, stores the source and registers the key listener
     * that doUpdate and keyPressed rely on.
     */
    public DebugWindow(Position3DDebug obj) throws HeadlessException {
        setSize(new Dimension(400, 400));
        dbc = new DebugCanvas(obj);
        add(dbc);
        this.obj = obj;
        addKeyListener(this);
    }

    public DebugWindow(GraphicsConfiguration gc) {
        super(gc);
    }

    public DebugWindow(String title) throws HeadlessException {
        super(title);
    }

    public DebugWindow(String title, GraphicsConfiguration gc) {
        super(title, gc);
    }

    public void doUpdate() {
        dbc.repaint();
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyChar() == 'k') {
            System.out.println("kill");
            obj.reset();
        } else
            System.out.println("wrong key" + e.getKeyChar());
    }

    public void keyReleased(KeyEvent e) {
    }
}
