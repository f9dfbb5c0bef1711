package com.sun.opengl.util;

import javax.media.opengl.GLCanvas;

/** Stand-in for JOGL 1.1's FPSAnimator: JOGL 2's, which drives the canvas at a fixed rate. */
public class FPSAnimator extends com.jogamp.opengl.util.FPSAnimator {
	public FPSAnimator(GLCanvas canvas, int fps) {
		super(canvas, fps);
	}

	/** JOGL 2's FPSAnimator always keeps to its rate, which is what false asks for. */
	public void setRunAsFastAsPossible(boolean runFast) {
	}
}
