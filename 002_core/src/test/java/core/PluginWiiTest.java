/*
 * Tests PluginWii and its tracking helpers: the wiiremote.ir property names a text file of IR
 * frames that the remote replays every 100 ms, while IRLightManager is fed IRLight arrays directly
 * to check position, pairing, partner filling and the dropping of stale lights.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

import wiiremotej.IRLight;

public class PluginWiiTest {

	@Test
	public void tracksTheReplayedLightsInItsWindowUntilClosed() throws Exception {
		File frames = File.createTempFile("frames", ".txt");
		Files.write(frames.toPath(), "0.4 0.5 0.05 0.6 0.5 0.05\n".getBytes());
		System.setProperty("wiiremote.ir", frames.getPath());
		PluginWii wii = new PluginWii();
		Thread.sleep(600);
		assertTrue(wii.isConnected());
		assertTrue(wii.debugw.isVisible());
		assertEquals(2, wii.getSlights().size());
		// two lights 0.2 apart: z is 20 / 0.2, flipped
		assertEquals(-100, wii.getPossition()[2], 1);
		assertEquals(0.1, wii.getFrameSize(), 0.01);

		wii.debugw.keyPressed(new KeyEvent(wii.debugw, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_K, 'k'));
		assertTrue(wii.getSlights().size() < 2);

		wii.close();
		assertFalse(wii.isConnected());
		wii.debugw.dispose();
	}

	@Test
	public void withoutARemoteItIsNotConnected() {
		System.clearProperty("wiiremote.ir");
		PluginWii wii = new PluginWii();
		assertFalse(wii.isConnected());
		wii.debugw.dispose();
	}

	@Test
	public void smoothAveragesTwoReadings() {
		// Starting from 0, one reading of 0.2 still reads 0 and a second of 0.4 reads their mean
		// 0.3; a size of 0.05 reads back as 10 and a negative size is ignored.
		Smooth s = new Smooth(0, 0);
		s.setX(0.2);
		assertEquals(0, s.getX(), 0);
		s.setX(0.4);
		assertEquals(0.3, s.getX(), 1e-9);
		s.setSize(0.05);
		assertEquals(10, s.getSize(), 1e-9);
		s.setSize(-1);
		assertEquals(10, s.getSize(), 0);
	}

	@Test
	public void positionIsTheCentreAndDistanceOfTwoLights() {
		IRLightManager manager = new IRLightManager();
		IRLight[] lights = { new IRLight(0.4, 0.5, 0.05), new IRLight(0.8, 0.5, 0.05), null, null };
		manager.update(lights);
		ArrayList<Smooth> tracked = manager.getIrLights();
		assertEquals(2, tracked.size());
		// Lights at 0.4 and 0.8 give x = (centre 0.6 − 0.5) × 51 = 5.1, y = 0 since both sit at
		// 0.5, and z = 20 / spacing 0.4 = 50.
		double[] pos = manager.getPossition();
		assertEquals((0.6 - 0.5) * 51, pos[0], 1e-6);
		assertEquals(0, pos[1], 1e-6);
		assertEquals(20 / 0.4, pos[2], 1e-6);

		// the fast path keeps each tracked light on the report nearest to it
		manager.update(new IRLight[] { new IRLight(0.82, 0.5, 0.05), new IRLight(0.42, 0.5, 0.05), null, null });
		assertEquals(2, tracked.size());
		// The light first at 0.4 now reads 0.41, its mean with the 0.42 report, though that report
		// comes second.
		assertEquals(0.41, Math.min(tracked.get(0).getX(), tracked.get(1).getX()), 1e-9);
	}

	@Test
	public void aLoneLightAtTheRightEdgeGetsAPartnerOneDistanceFurther() {
		IRLightManager manager = new IRLightManager();
		// This pair is 0.1 apart; when only the light at 0.95 is left, its partner is put that far
		// beyond it, giving centre 1.0.
		manager.update(new IRLight[] { new IRLight(0.85, 0.5, 0.05), new IRLight(0.95, 0.5, 0.05), null, null });
		manager.getPossition();
		manager.resetLights();
		manager.update(new IRLight[] { new IRLight(0.95, 0.5, 0.05), null, null, null });
		// the partner lies at 1.05 each time, and the real light stays tracked
		for (int i = 0; i < 2; i++)
			assertEquals((1.0 - 0.5) * 51, manager.getPossition()[0], 1e-6);
		assertTrue(manager.getIrLights().get(0).isRealLight());
	}

	@Test
	public void anOutdatedLightIsDroppedWhileMoreThanTwoAreTracked() throws Exception {
		IRLightManager manager = new IRLightManager();
		IRLight a = new IRLight(0.1, 0.5, 0.05), b = new IRLight(0.3, 0.5, 0.05), c = new IRLight(0.5, 0.5, 0.05);
		manager.update(new IRLight[] { a, b, c, new IRLight(0.7, 0.5, 0.05) });
		// After 2.1 s the light at 0.7 has no fresh report and is dropped, so 3 remain.
		Thread.sleep(2100);
		manager.update(new IRLight[] { a, b, c, new IRLight(0.11, 0.5, 0.05) });
		assertEquals(3, manager.getIrLights().size());
	}
}
