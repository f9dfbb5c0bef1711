/*
 * Loads image files as JOGL textures or raw texture data, printing the error and returning null
 * when loading fails.
 */
package core;

import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureData;
import com.sun.opengl.util.texture.TextureIO;

import java.io.File;

import javax.media.opengl.GL;

public class TextureLoader {

	/**
	 * Builds the texture without mipmaps and with nearest filtering; display() later switches
	 * magnification to linear on the bound texture.
	 */
	public Texture load(String fileName) {
		Texture text = null;

		try {
			text = TextureIO.newTexture(new File(
					fileName), false);
			text.setTexParameteri(GL.GL_TEXTURE_MAG_FILTER, GL.GL_NEAREST);
			text.setTexParameteri(GL.GL_TEXTURE_MIN_FILTER, GL.GL_NEAREST);

		}

		catch (Exception e) {
			System.out.println(e.getMessage());
			System.out.println("Error loading texture " + fileName);
		}

		return text;
	}

	public TextureData loadD(String fileName) {
		TextureData textd = null;

		try {
			// The "tga" suffix tells TextureIO to read the file as TGA whatever its extension.
			textd = TextureIO.newTextureData(
					new File(fileName), false, "tga");
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return textd;
	}
}
