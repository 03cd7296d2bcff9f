package es.valtavia.ai2.libjosg.viewer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Changes the viewer's state on OSG's usual keys: W toggles the polygon mode between fill and
 * line, L the lighting, T the texturing.
 */
public class ViewerStateListener extends KeyAdapter
{
    private OSGViewer _viewer;
    /**
     * These flags track only this listener's own toggles, starting from fill, lit and textured;
     * changes made elsewhere through the viewer are not seen.
     */
    private boolean _line = false;
    private boolean _lighting = true;
    private boolean _texture = true;

    public ViewerStateListener(OSGViewer viewer)
    {
        _viewer = viewer;
    }

    public void keyPressed(KeyEvent e)
    {
        // Key codes ignore Shift, so w and W both toggle.
        switch (e.getKeyCode()) {
        case KeyEvent.VK_W:
            _line = !_line;
            _viewer.setPolygonMode(_line ? OSGViewer.PolygonModeType.GL_LINE : OSGViewer.PolygonModeType.GL_FILL);
            break;
        case KeyEvent.VK_L:
            _lighting = !_lighting;
            _viewer.setEnabledLighting(_lighting);
            break;
        case KeyEvent.VK_T:
            _texture = !_texture;
            _viewer.setEnabledTexture(_texture);
            break;
        }
    }
}
