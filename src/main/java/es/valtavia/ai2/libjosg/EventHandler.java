package es.valtavia.ai2.libjosg;

/**
 * Registered with OSGViewer.addEventHandler, it is called once a frame.
 */
public interface EventHandler
{
    /**
     * No frame data is passed, so a handler keeps any state it needs itself.
     */
    public void handle();
}
