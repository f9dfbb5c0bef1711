package objects;

import com.sun.opengl.util.texture.TextureData;

import core.TextureLoader;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Stack;

import javax.media.opengl.GL;

public class HeightMap extends File{

	int	terrainGridWidth;
	int	terrainGridLength;
	int	terrainNormals[];
	int	terrainColors[][];
	int	terrainHeights[];
	ByteBuffer			coreBuf = null;
	ShortBuffer			sb		= null;
	int MAP_SIZE;
	int STEP_SIZE = 2;
	
	private TextureData td = null;
	
	public HeightMap(Stack atome) {
		super(atome);
	}

	public HeightMap(boolean val,Stack atom){
		super(val, atom);
	}
	
	public HeightMap() {
		super();
	}
	
	public HeightMap(String file) {
		super(file);
	}
	
	public HeightMap(boolean d) {
		super(d);
	}

	@Override
	public boolean readFile() {
		TextureLoader t = new TextureLoader();
		//TODO implement Texture-loading or the whole methode
		return true;		
	}
	
	protected void glgenerate(){
		float xOffset = (float) this.getX();
		float yOffset = (float) this.getY();
		float zOffset = (float) this.getZ();

		xOffset = 0;
		yOffset = 0;
		zOffset = 0;
		float startW = (float)(terrainGridWidth / 2.0 - terrainGridWidth);
		float startL = (float)(-(terrainGridLength / 2.0) + terrainGridLength);
		startW = startL = 0;

		if (terrainNormals != null) {
			gl.glColorMaterial(GL.GL_FRONT, GL.GL_DIFFUSE);
			gl.glEnable(GL.GL_COLOR_MATERIAL);
		} // if

		MAP_SIZE = 1024;
		// The buffer holds exactly MAP_SIZE squared bytes, so the raw file is expected to be 1024
		// by 1024 single-byte heights.
		byte[]		pHeightMap	= new byte[MAP_SIZE * MAP_SIZE];
		try {
			loadRawFile("model/heightField.raw", pHeightMap);
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrown unchecked because glgenerate is called while a display list is being
			// compiled and cannot declare IOException.
			throw new RuntimeException(e);
		}
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glBegin(GL.GL_QUADS);
		// The loops stop one step short of the edge so that X + STEP_SIZE stays below MAP_SIZE;
		// with 1024 and step 2 the last quad starts at 1020 and ends at 1022.
		for (int X = 0; X < MAP_SIZE-STEP_SIZE; X += STEP_SIZE)				// Walk through the X points of the height map using the step size.
		{
			for (int Y = 0; Y < MAP_SIZE-STEP_SIZE; Y += STEP_SIZE)			// For each X, walk through the Y points using the step size.
			{
				// Each quad's four corners are emitted in a fixed winding order; changing the
				// order flips which face is front for GL_FRONT material.
				gl.glVertex3i(X, height(pHeightMap, X, Y), Y);
				gl.glVertex3i(X, height(pHeightMap, X, Y + STEP_SIZE), Y + STEP_SIZE);
				gl.glVertex3i(X + STEP_SIZE, height(pHeightMap, X + STEP_SIZE, Y + STEP_SIZE), Y + STEP_SIZE);
				gl.glVertex3i(X + STEP_SIZE, height(pHeightMap, X + STEP_SIZE, Y), Y);
			}
		}

		gl.glEnd();	
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	//  This returns the height from a height map index
	//
	/////////////////////////////////////////////////////////////////////////////
	private int height(byte[] pHeightMap, int X, int Y) {
		// The modulo wraps an out-of-range coordinate back into the map, so X = 1025 with MAP_SIZE
		// 1024 reads column 1; a MAP_SIZE of zero throws here before the guard below is reached.
		int x = X % MAP_SIZE;					// Error check our x value
		int y = Y % MAP_SIZE;					// Error check our y value
		if(x + (y * MAP_SIZE) < pHeightMap.length && MAP_SIZE > 0) 
			return pHeightMap[x + (y * MAP_SIZE)] & 0x000000FF;
		return 0;
	} 

	////////////////////////////////////////////////////////////////////////////
	//
	//  This loads a RAW file into the given BYTE array.
	//
	////////////////////////////////////////////////////////////////////////////
	private void loadRawFile(String strName, byte[] pHeightMap) throws IOException {

		InputStream input = new DataInputStream(new FileInputStream(strName));
		try {
			readBuffer(input, pHeightMap);
		} finally {
			input.close();
		}
		// Masking a byte with 0xFF and storing it back into a byte leaves it unchanged; unsigned
		// heights come from the mask in height().
		for (int i = 0; i < pHeightMap.length; i ++)
			pHeightMap[i] &= 0x000000FF;

	}

	/*
	 * The InputStream doesn't guarantee to fill the buffer, so this method
	 * spins until the buffer is either filled or EOF is reached.
	 */
	private static void readBuffer(InputStream in, byte[] buffer) throws IOException {
		// Stops early at end of stream, leaving the rest of the buffer as zeros, so a short file
		// yields flat terrain at height 0 instead of an error.
		int offset = 0, bytesRead, bytesToRead;
		for (bytesToRead = buffer.length; bytesToRead > 0;
		bytesToRead -= bytesRead, offset += bytesRead) {
			bytesRead = in.read(buffer, offset, bytesToRead);
			if (bytesRead == -1) break;
		}
	}
}
