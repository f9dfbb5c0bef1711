/*
 * Extends Position3D with access to the list of tracked light points.
 */
package core;

import java.util.ArrayList;

public interface Position3DRaw extends Position3D{
    //main lightS
    public ArrayList<Smooth> getSlights();
}
