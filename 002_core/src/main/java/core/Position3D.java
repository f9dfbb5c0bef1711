package core;

/**
 * Source of a 3D position for a consumer.
 */
public interface Position3D {
    /**
     * has to return Possition in 3D-space: x y z
     *
     */
    double[] getPossition();
    void close();
}
