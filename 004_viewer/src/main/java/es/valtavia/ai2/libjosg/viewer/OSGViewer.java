package es.valtavia.ai2.libjosg.viewer;

import es.valtavia.ai2.libjosg.Node;

/**
 * One osgViewer::Viewer, single threaded, whose default camera manipulator is a trackball that
 * frames the whole scene. A viewer container embeds it in its GL drawable.
 */
public class OSGViewer
{
    public static class PolygonModeType {
        public final static int GL_POINT = 0x1B00;
        public final static int GL_LINE  = 0x1B01;
        public final static int GL_FILL  = 0x1B02;
    }

    static {
        new Node(); // loads libjosg
    }

    protected long _cptr;

    private native long native_create();
    private native void native_dispose(long cptr);
    private native void native_embed(long cptr, int width, int height);
    private native void native_frame(long cptr);
    private native void native_mouse(long cptr, int type, int x, int y, int button);
    private native void native_key(long cptr, boolean down, int key);
    private native void native_setSceneData(long cptr, long node);
    private native void native_setProjectionMatrixAsPerspective(long cptr, double fovy, double aspect, double zNear, double zFar);
    private native void native_setPolygonMode(long cptr, int mode);
    private native void native_setEnabledLighting(long cptr, boolean value);
    private native void native_setEnabledTexture(long cptr, boolean value);

    public OSGViewer()
    {
        _cptr = native_create();
    }

    public void setSceneData(Node node)
    {
        native_setSceneData(_cptr, node == null ? 0 : node.getCPtr());
    }

    public void setProjectionMatrixAsPerspective(double fovy, double aspect, double zNear, double zFar)
    {
        native_setProjectionMatrixAsPerspective(_cptr, fovy, aspect, zNear, zFar);
    }

    /**
     * One of PolygonModeType's values.
     */
    public void setPolygonMode(int mode)
    {
        native_setPolygonMode(_cptr, mode);
    }

    public void setEnabledLighting(boolean value)
    {
        native_setEnabledLighting(_cptr, value);
    }

    public void setEnabledTexture(boolean value)
    {
        native_setEnabledTexture(_cptr, value);
    }

    /**
     * Frees the native viewer; later frames and events are ignored.
     */
    public synchronized void dispose()
    {
        if (_cptr != 0) native_dispose(_cptr);
        _cptr = 0;
    }

    // Called by the container: the first call embeds the viewer in a window of that size.
    synchronized void embed(int width, int height)
    {
        if (_cptr != 0) native_embed(_cptr, width, height);
    }

    synchronized void frame()
    {
        if (_cptr != 0) native_frame(_cptr);
    }

    synchronized void mouse(int type, int x, int y, int button)
    {
        if (_cptr != 0) native_mouse(_cptr, type, x, y, button);
    }

    synchronized void key(boolean down, int key)
    {
        if (_cptr != 0) native_key(_cptr, down, key);
    }
}
