package com.sun.opengl.util.texture;

import java.io.File;
import java.io.IOException;

import com.jogamp.opengl.GLProfile;

/** Stand-in for JOGL 1.1's TextureIO: JOGL 2's reads the files. */
public class TextureIO {
	public static Texture newTexture(File file, boolean mipmap) throws IOException {
		return new Texture(com.jogamp.opengl.util.texture.TextureIO.newTexture(file, mipmap));
	}

	public static TextureData newTextureData(File file, boolean mipmap, String fileSuffix) throws IOException {
		// Picks the default GLProfile, which JOGL 1.1 had no parameter for.
		return new TextureData(com.jogamp.opengl.util.texture.TextureIO.newTextureData(
				GLProfile.getDefault(), file, mipmap, fileSuffix));
	}
}
