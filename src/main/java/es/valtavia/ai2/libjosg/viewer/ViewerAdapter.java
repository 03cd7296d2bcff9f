/*
 * One adapter is registered on a container as its GL, mouse, wheel and key listener. display draws
 * a frame, and reshape passes the new size to embed. Input is turned into the viewer's event codes
 * and coordinates. Each call reaches a synchronized OSGViewer method, which does nothing once the
 * viewer is disposed.
 */
package es.valtavia.ai2.libjosg.viewer;

import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Drives an OSGViewer from its container: frames and size from the GL drawable, and the AWT mouse
 * and key events into the viewer's event queue, with y growing upwards.
 */
class ViewerAdapter implements GLEventListener, MouseListener, MouseMotionListener, MouseWheelListener, KeyListener
{
    private OSGViewer _viewer;
    private Component _component;

    static void attach(Component component, OSGViewer viewer)
    {
        ViewerAdapter adapter = new ViewerAdapter();
        adapter._viewer = viewer;
        adapter._component = component;
        ((GLAutoDrawable) component).addGLEventListener(adapter);
        component.addMouseListener(adapter);
        component.addMouseMotionListener(adapter);
        component.addMouseWheelListener(adapter);
        component.addKeyListener(adapter);
    }

    public void init(GLAutoDrawable drawable) {}
    public void dispose(GLAutoDrawable drawable) {}
    public void display(GLAutoDrawable drawable) { _viewer.frame(); }
    /**
     * Only width and height go on; the x and y offset is dropped.
     */
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) { _viewer.embed(width, height); }

    private void mouse(int type, MouseEvent e, int button)
    {
        // Flips y so that row 0 is the bottom: on a 600-pixel-high component, AWT y 0 becomes 599
        // and y 599 becomes 0.
        _viewer.mouse(type, e.getX(), _component.getHeight() - 1 - e.getY(), button);
    }

    /**
     * Event types: 0 press, 1 release, 2 move, 3 wheel.
     */
    public void mousePressed(MouseEvent e) { mouse(0, e, e.getButton()); }
    public void mouseReleased(MouseEvent e) { mouse(1, e, e.getButton()); }
    /**
     * Drags and plain moves send the same type 2 with no button.
     */
    public void mouseDragged(MouseEvent e) { mouse(2, e, 0); }
    public void mouseMoved(MouseEvent e) { mouse(2, e, 0); }
    /**
     * The wheel's signed rotation count goes in the button slot.
     */
    public void mouseWheelMoved(MouseWheelEvent e) { mouse(3, e, e.getWheelRotation()); }
    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}

    public void keyPressed(KeyEvent e) { key(true, e); }
    public void keyReleased(KeyEvent e) { key(false, e); }
    public void keyTyped(KeyEvent e) {}

    private void key(boolean down, KeyEvent e)
    {
        // Keys with no character, such as the arrows or Shift, are dropped; the char reaches the
        // viewer as its int code.
        if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
            _viewer.key(down, e.getKeyChar());
    }
}
