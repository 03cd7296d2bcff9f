/*
 * Drives manipulator example 2 with keys and mouse drags, judging results from screen captures and
 * the camera. The count of green tab pixels shows how many draggers are on screen, and the eye and
 * centre, joined into one string, show whether a drag moved the view.
 */
package es.valtavia.ai2.libjosg.manipulator;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.*;

import es.valtavia.ai2.libjosg.manipulator.example2.MainGUI;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.OSGViewer;

import java.awt.Component;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class ManipulatorExample2Test
{
    @Test
    public void keysPutNodesUnderDraggersThatDragsMoveWhileTheHandlerIsOn()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        OSGViewer viewer = ((IViewerContainer) canvas).getOSGViewer();
        assertEquals(0, greens(canvas));
        key(canvas, KeyEvent.VK_B, 'b');
        // The green count after b is kept as the size of one dragger, for comparison after n and
        // m.
        int cow = greens(canvas);
        assertTrue(cow > 1000);
        key(canvas, KeyEvent.VK_N, 'n');
        assertTrue(greens(canvas) > cow + 500);
        key(canvas, KeyEvent.VK_M, 'm');
        // m brings the count back to exactly the one-dragger value.
        assertEquals(cow, greens(canvas));
        // A drag on the cow's dragger takes the cow away from the centre; the view stays.
        String view = view(viewer);
        drag(canvas, 305, 171, 385, 141);
        assertEquals(0, count(capture(canvas).getSubimage(285, 155, 40, 30), rgb -> orange(rgb)));
        assertEquals(view, view(viewer));
        // After the period key, the same drag reversed moves the camera instead of the dragger.
        key(canvas, KeyEvent.VK_PERIOD, '.');
        drag(canvas, 385, 141, 305, 171);
        assertNotEquals(view, view(viewer));
    }

    /** Pixels of the draggers' green tabs. */
    static int greens(Component canvas)
    {
        // Green here means red and blue under 60 and green over 200, read from the packed RGB int.
        return count(capture(canvas), rgb -> (rgb >> 16 & 255) < 60 && (rgb >> 8 & 255) > 200 && (rgb & 255) < 60);
    }

    private static String view(OSGViewer viewer)
    {
        return viewer.getCamera().getEye() + " / " + viewer.getCamera().getCenter();
    }
}
