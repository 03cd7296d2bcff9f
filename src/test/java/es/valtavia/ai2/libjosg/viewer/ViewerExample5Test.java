/*
 * Drives viewer example 5: after key 0 a drag must leave the camera still, and after each of keys
 * 1 to 4 the same drag must move the eye or the centre.
 */
package es.valtavia.ai2.libjosg.viewer;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import es.valtavia.ai2.libjosg.viewer.example5.MainGUI;

import java.awt.Component;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class ViewerExample5Test
{
    @Test
    public void keysSwitchTheManipulatorThatTheMouseDrives()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        OSGViewer viewer = ((IViewerContainer) canvas).getOSGViewer();
        key(canvas, KeyEvent.VK_0, '0');
        String still = view(viewer);
        drag(canvas, 300, 150, 400, 200);
        assertEquals(still, view(viewer));
        for (int k = 1; k <= 4; k++) {
            // VK_0 + k is the key code for digit k, since the digit key codes are consecutive.
            key(canvas, KeyEvent.VK_0 + k, (char) ('0' + k));
            String before = view(viewer);
            drag(canvas, 300, 150, 400, 200);
            assertNotEquals("manipulator " + k, before, view(viewer));
        }
    }

    private static String view(OSGViewer viewer)
    {
        Camera c = viewer.getCamera();
        // Eye and centre are joined in one string, so a change in either shows.
        return c.getEye() + " / " + c.getCenter();
    }
}
