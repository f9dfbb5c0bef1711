package com.sun.opengl.util.texture;

/** Stand-in for JOGL 1.1's TextureData: holds JOGL 2's. */
public class TextureData {
	final com.jogamp.opengl.util.texture.TextureData data;

	TextureData(com.jogamp.opengl.util.texture.TextureData data) {
		this.data = data;
	}
}
