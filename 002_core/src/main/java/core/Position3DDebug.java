package core;

/**
 * @see Position3DRaw  with extra methods
 */
public interface Position3DDebug extends Position3DRaw {
    /**
     * Frame size used to scale the debug drawing.
     */
    public double getFrameSize();

    public void reset();
}
