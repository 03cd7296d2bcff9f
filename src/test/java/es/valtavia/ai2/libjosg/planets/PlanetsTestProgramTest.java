/*
 * Drives the planets test program: w must change over 5000 pixels, and a horizontal drag must
 * shift the longitude of the planet read by reflection from the window's private _planet field.
 */
package es.valtavia.ai2.libjosg.planets;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.planets.test.MainGUI;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.Test;

public class PlanetsTestProgramTest
{
    @Test
    public void wSwitchesWireframeAndADragMovesTheEye() throws Exception
    {
        Frame gui = start(() -> MainGUI.main(null));
        Component canvas = canvas(gui);
        BufferedImage filled = capture(canvas);
        key(canvas, KeyEvent.VK_W, 'w');
        assertTrue(changed(filled, capture(canvas)) > 5000);
        Field f = gui.getClass().getDeclaredField("_planet");
        f.setAccessible(true);
        Planet planet = (Planet) f.get(gui);
        double longitude = planet.getLongitude();
        // The eye starts with an altitude greater than the equatorial radius.
        assertTrue(planet.getAltitude() > planet.getRadiusEquatorial());
        drag(canvas, 300, 150, 400, 150);
        // With a delta of 1.0, the longitude must move by more than 1.0.
        assertNotEquals(longitude, planet.getLongitude(), 1.0);
    }
}
