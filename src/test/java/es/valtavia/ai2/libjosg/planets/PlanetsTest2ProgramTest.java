/*
 * Drives the two-viewer planets test program. The first canvas is read by reflection from the
 * window's private _canvas3d1 field, and the second is the first canvas that canvases returns. A
 * click picks in the first viewer, and one w press must change both.
 */
package es.valtavia.ai2.libjosg.planets;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.planets.test2.MainGUI;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.Test;

public class PlanetsTest2ProgramTest
{
    @Test
    public void twoViewersPickTheirPlanetAndSwitchToWireframeTogether() throws Exception
    {
        Frame gui = start(() -> MainGUI.main(null));
        Field f = gui.getClass().getDeclaredField("_canvas3d1");
        f.setAccessible(true);
        Component canvas1 = (Component) f.get(gui);
        assertTrue(out().contains("Soy 1\n") && out().contains("Soy 2\n"));
        BufferedImage shot = capture(canvas1);
        // The frame rate is written at the top left, over OSG's clear colour.
        assertTrue(count(shot.getSubimage(0, 0, 100, 15), rgb -> rgb != 0x333366) > 100);
        int w = canvas1.getWidth(), h = canvas1.getHeight();
        click(canvas1, w / 2, h / 2, MouseEvent.BUTTON1);
        // A click at the centre prints a hit on "Planeta 1", and a click near the bottom-left
        // corner prints the label with nothing after it.
        assertTrue(out().endsWith("Hit1:Planeta 1\n"));
        click(canvas1, 5, h - 5, MouseEvent.BUTTON1);
        assertTrue(out().endsWith("Hit1:\n"));
        Component canvas2 = canvases(gui).get(0);
        BufferedImage before = capture(canvas2);
        key(canvas1, KeyEvent.VK_W, 'w');
        assertTrue(changed(shot, capture(canvas1)) > 5000);
        // The single w press changes the first canvas by over 5000 pixels and the second by over
        // 500.
        assertTrue(changed(before, capture(canvas2)) > 500);
    }
}
