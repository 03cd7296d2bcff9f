/*
 * Drives planets example 3 with number keys and x, judging the planet shown by counts of orange
 * pixels.
 */
package es.valtavia.ai2.libjosg.planets;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.planets.example3.MainGUI;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PlanetsExample3Test
{
    @Test
    public void showsTheTexturedPlanetAndSwitchesPlanetsAndLayers()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        int textured = count(capture(canvas), rgb -> orange(rgb));
        assertTrue("textured pixels: " + textured, textured > 5000);
        key(canvas, KeyEvent.VK_2, '2');
        assertTrue(out().endsWith("Planet 2 Active\n"));
        // Planet 2 must show under a tenth of planet 1's orange pixels; e.g. 6000 textured pixels
        // allow fewer than 600.
        assertTrue(count(capture(canvas), rgb -> orange(rgb)) < textured / 10);
        key(canvas, KeyEvent.VK_1, '1');
        assertTrue(out().endsWith("Planet 1 Active\n"));
        BufferedImage before = capture(canvas);
        assertTrue(count(before, rgb -> orange(rgb)) > 5000);
        key(canvas, KeyEvent.VK_X, 'x');
        // x must change over 1000 pixels of the planet 1 picture.
        assertTrue(changed(before, capture(canvas)) > 1000);
    }
}
