package es.valtavia.ai2.libjosg.manipulator;

import es.valtavia.ai2.libjosg.EventHandler;
import es.valtavia.ai2.libjosg.Node;

/**
 * Registered with OSGViewer.addEventHandler, it hands a left-button drag that starts on a dragger
 * to that dragger, and the view does not turn; other events go on to the camera manipulator.
 * It is active from the start.
 */
public class ManipulatorHandler implements EventHandler
{
    static {
        // Constructing a Node loads the native library before any native method of this class
        // runs.
        new Node(); // loads libjosg
    }

    protected long _cptr;
    private boolean _active = true;

    private native long native_create();
    private native void native_dispose(long cptr);
    private native void native_setActive(long cptr, boolean active);

    public ManipulatorHandler()
    {
        _cptr = native_create();
    }

    /**
     * The work is done on the viewer's mouse events; nothing is left for the frame.
     */
    public void handle()
    {
    }

    public void setActive(boolean active)
    {
        native_setActive(_cptr, active);
        // The field mirrors what the native side was told, so getActive needs no native call.
        _active = active;
    }

    public boolean getActive()
    {
        return _active;
    }

    public long getCPtr()
    {
        return _cptr;
    }

    protected void finalize() throws Throwable
    {
        // The native handler is freed only here, when this object is collected.
        native_dispose(_cptr);
        super.finalize();
    }
}
