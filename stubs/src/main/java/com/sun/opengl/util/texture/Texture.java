package com.sun.opengl.util.texture;

import javax.media.opengl.glu.GLU;

/** Stand-in for JOGL 1.1's Texture: hands each call on to JOGL 2's, in the current GL context. */
public class Texture {
	private final com.jogamp.opengl.util.texture.Texture texture;

	Texture(com.jogamp.opengl.util.texture.Texture texture) {
		this.texture = texture;
	}

	public void enable() {
		texture.enable(GLU.getCurrentGL());
	}

	public void disable() {
		texture.disable(GLU.getCurrentGL());
	}

	public void bind() {
		texture.bind(GLU.getCurrentGL());
	}

	public int getTarget() {
		return texture.getTarget();
	}

	public int getTextureObject() {
		return texture.getTextureObject();
	}

	public void setTexParameteri(int parameterName, int value) {
		texture.setTexParameteri(GLU.getCurrentGL(), parameterName, value);
	}

	public TextureCoords getImageTexCoords() {
		return new TextureCoords(texture.getImageTexCoords());
	}
}
