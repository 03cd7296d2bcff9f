package es.valtavia.ai2.libjosg.viewer;

import com.jogamp.opengl.GLAutoDrawable;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A Swing or AWT component that shows an OSGViewer; the animator drives it as a GLAutoDrawable.
 */
public interface IViewerContainer extends GLAutoDrawable
{
    public OSGViewer getOSGViewer();

    /**
     * Frees the viewer shown.
     */
    public void dispose();

    /**
     * Met by the AWT component methods; listeners added here run beside the adapter that feeds the
     * viewer.
     */
    public void addKeyListener(KeyListener listener);

    public void addMouseListener(MouseListener listener);

    public void addMouseMotionListener(MouseMotionListener listener);
}
