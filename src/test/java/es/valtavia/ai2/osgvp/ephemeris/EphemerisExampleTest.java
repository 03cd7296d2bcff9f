/*
 * Checks the ephemeris example's dome through DOME pixel counts. It covers a third to nine tenths
 * of the fixed view, after e it covers the whole view, and after r the count returns to the first
 * one within 1%.
 */
package es.valtavia.ai2.osgvp.ephemeris;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.OSGViewer;
import es.valtavia.ai2.osgvp.ephemeris.example1.MainGUI;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.function.IntPredicate;

import org.junit.Test;

public class EphemerisExampleTest
{
    /**
     * Dome pixels have blue above 200 and red below 120.
     */
    private static final IntPredicate DOME = rgb -> (rgb & 255) > 200 && (rgb >> 16 & 255) < 120;

    @Test
    public void theDomeFollowsTheEyeOnEAndStaysOnR()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        assertTrue(out().contains("Todo inicializado"));
        BufferedImage fixed = capture(canvas);
        int all = fixed.getWidth() * fixed.getHeight(), dome = count(fixed, DOME);
        assertTrue(dome > all / 3 && dome < all * 9 / 10);
        assertTrue(count(fixed, rgb -> rgb == 0xFFFFFF) > 0);
        key(canvas, KeyEvent.VK_E, 'e');
        assertEquals(all, count(capture(canvas), DOME));
        // Centred on the eye: the ray from the eye meets the dome one dome radius away.
        OSGViewer viewer = ((IViewerContainer) canvas).getOSGViewer();
        Vec3 eye = viewer.getCamera().getEye();
        Vec3 hit = viewer.rayPick(canvas.getWidth() / 2, canvas.getHeight() / 2).getFirstIntersection().getIntersectionPoint();
        // This is the Euclidean distance from the eye to where the centre ray first meets the
        // scene.
        double d = Math.sqrt(Math.pow(hit.x() - eye.x(), 2) + Math.pow(hit.y() - eye.y(), 2) + Math.pow(hit.z() - eye.z(), 2));
        // The expected distance is 1.05 times the constant with a tolerance of a hundredth of it,
        // about 6697044 ± 63781.
        assertEquals(6378137.0 * 1.05, d, 6378137.0 * 0.01);
        key(canvas, KeyEvent.VK_R, 'r');
        assertTrue(out().endsWith("ephemeris a falso\n"));
        assertEquals(dome, count(capture(canvas), DOME), dome / 100);
    }
}
