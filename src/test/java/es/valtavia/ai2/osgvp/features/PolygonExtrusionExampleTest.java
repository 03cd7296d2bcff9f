/*
 * Presses each key of "657128" in turn, requiring each press to change the previous capture and 5
 * to give back exactly the first picture. It then checks what keys 3 and 4 print.
 */
package es.valtavia.ai2.osgvp.features;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.*;

import es.valtavia.ai2.osgvp.features.polygonextrusion.MainGUI;

import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PolygonExtrusionExampleTest
{
    @Test
    public void everyKeyChangesItsPolygonOrTheLighting()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        BufferedImage lit = capture(canvas), before = lit;
        // Green above 150 with blue below 60 marks the starting colour, which must cover over 3000
        // pixels.
        assertTrue(count(lit, rgb -> (rgb >> 8 & 255) > 150 && (rgb & 255) < 60) > 3000);
        for (char k : "657128".toCharArray()) {
            key(canvas, k, k);
            BufferedImage after = capture(canvas);
            assertTrue("key " + k, changed(before, after) > 0 && (k != '5' || changed(lit, after) == 0));
            before = after;
        }
        key(canvas, '3', '3');
        key(canvas, '4', '4');
        // Keys 3 and 4 print the two vertex attribute names, then OFF and ON, in that order.
        assertTrue(out().contains("VertexPos\nVertexPos2\nOFF\nON\n"));
    }
}
