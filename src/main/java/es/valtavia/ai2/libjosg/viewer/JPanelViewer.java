package es.valtavia.ai2.libjosg.viewer;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLJPanel;

/**
 * Lightweight Swing container of an OSGViewer.
 */
public class JPanelViewer extends GLJPanel implements IViewerContainer
{
    private static final long serialVersionUID = 1L;
    private OSGViewer _viewer;

    /**
     * Shows the given viewer, or a new one when it is null.
     */
    public JPanelViewer(OSGViewer viewer)
    {
        super(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
        _viewer = viewer == null ? new OSGViewer() : viewer;
        // One adapter carries this drawable's frames, resizes and mouse, wheel and key events to
        // the viewer.
        ViewerAdapter.attach(this, _viewer);
    }

    public OSGViewer getOSGViewer()
    {
        return _viewer;
    }

    /**
     * A viewer passed to the constructor is freed too, not only one made here.
     */
    public void dispose()
    {
        _viewer.dispose();
    }
}
