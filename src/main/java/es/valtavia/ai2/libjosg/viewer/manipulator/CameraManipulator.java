package es.valtavia.ai2.libjosg.viewer.manipulator;

import es.valtavia.ai2.libjosg.Node;

/**
 * One of OSG's camera manipulators, for OSGViewer.setCameraManipulator.
 */
public class CameraManipulator
{
    static {
        new Node(); // loads libjosg
    }

    /**
     * Native handle returned by native_create. Subclasses pass it to their own native calls.
     */
    protected long _cptr;

    private static native long native_create(int type);
    private native void native_dispose(long cptr);

    /**
     * type: 0 trackball, 1 flight, 2 drive, 3 terrain.
     */
    protected CameraManipulator(int type)
    {
        _cptr = native_create(type);
    }

    public long getCPtr()
    {
        return _cptr;
    }

    /**
     * The native object is released only when this Java object is finalized.
     */
    protected void finalize() throws Throwable
    {
        native_dispose(_cptr);
        super.finalize();
    }
}
