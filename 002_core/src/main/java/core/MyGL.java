/*
 * Loads a native OpenGL library on class load and declares one native vertex call.
 */
package core;

public class MyGL {
    static {
        System.loadLibrary("OpenGL");
    }

    public native void glVertex3fv(float[] v);
}
