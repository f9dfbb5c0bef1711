package javax.media.opengl;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

import com.jogamp.opengl.GLCapabilitiesImmutable;

/** Stand-in for JOGL 1.1's GLAutoDrawable, as the project's listeners see the canvas. */
public interface GLAutoDrawable {
	GL getGL();

	void setGL(GL gl);

	GLCapabilitiesImmutable getChosenGLCapabilities();

	void addMouseListener(MouseListener l);

	void addMouseMotionListener(MouseMotionListener l);

	void addMouseWheelListener(MouseWheelListener l);
}
