/*
 * Checks that viewer example 1 prints its start message and draws over 10000 orange cow pixels,
 * and that w cuts them below a tenth, e.g. under 1500 of 15000.
 */
package es.valtavia.ai2.libjosg.viewer;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.viewer.example1.MainGUI;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ViewerExample1Test
{
    @Test
    public void drawsTheLitCowAndWShowsItsLines()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        assertTrue(out().contains("Todo inicializado"));
        BufferedImage lit = capture(canvas);
        int cow = count(lit, rgb -> orange(rgb));
        assertTrue("cow pixels: " + cow, cow > 10000);
        key(canvas, KeyEvent.VK_W, 'w');
        assertTrue(count(capture(canvas), rgb -> orange(rgb)) < cow / 10);
    }
}
