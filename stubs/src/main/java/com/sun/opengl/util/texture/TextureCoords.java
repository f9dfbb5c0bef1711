package com.sun.opengl.util.texture;

/** Stand-in for JOGL 1.1's TextureCoords: JOGL 2's. */
public class TextureCoords extends com.jogamp.opengl.util.texture.TextureCoords {
	TextureCoords(com.jogamp.opengl.util.texture.TextureCoords c) {
		super(c.left(), c.bottom(), c.right(), c.top());
	}
}
