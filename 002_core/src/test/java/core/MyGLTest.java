/*
 * Renders one point through MyGL.glVertex3fv into a 9 by 9 offscreen GL2 drawable and reads back
 * the centre pixel, whose red byte must be 255 in GL's default white colour.
 */
package core;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLOffscreenAutoDrawable;
import com.jogamp.opengl.GLProfile;

public class MyGLTest {

	@Test
	public void glVertex3fvDrawsTheVertex() {
		GLProfile profile = GLProfile.get(GLProfile.GL2);
		GLOffscreenAutoDrawable drawable = GLDrawableFactory.getFactory(profile)
				.createOffscreenAutoDrawable(null, new GLCapabilities(profile), null, 9, 9);
		ByteBuffer pixel = ByteBuffer.allocate(3);
		drawable.addGLEventListener(new com.jogamp.opengl.GLEventListener() {
			public void display(GLAutoDrawable d) {
				GL2 gl = d.getGL().getGL2();
				gl.glClear(GL2.GL_COLOR_BUFFER_BIT);
				// With identity matrices the origin maps to the centre pixel (4,4), and a 3-pixel
				// point covers it.
				gl.glPointSize(3);
				gl.glBegin(GL2.GL_POINTS);
				new MyGL().glVertex3fv(new float[] { 0, 0, 0 });
				gl.glEnd();
				gl.glReadPixels(4, 4, 1, 1, GL2.GL_RGB, GL2.GL_UNSIGNED_BYTE, pixel);
			}

			public void init(GLAutoDrawable d) {
			}

			public void reshape(GLAutoDrawable d, int x, int y, int w, int h) {
			}

			public void dispose(GLAutoDrawable d) {
			}
		});
		// Runs the listener once with the context current, so pixel is filled before destroy().
		drawable.display();
		drawable.destroy();
		assertEquals((byte) 255, pixel.get(0));
	}
}
