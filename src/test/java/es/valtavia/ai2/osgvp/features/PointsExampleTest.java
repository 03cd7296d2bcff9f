/*
 * Drives the points example: keys 1 to 3 change how many pixels differ from the clear colour, and
 * keys 5 and 4 switch the lighting.
 */
package es.valtavia.ai2.osgvp.features;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.*;

import es.valtavia.ai2.osgvp.features.points.MainGUI;

import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PointsExampleTest
{
    @Test
    public void keysSetThePointSizeAndTheLighting()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        assertTrue(out().contains("Todo inicializado"));
        int[] pixels = new int[3];
        for (int i = 0; i < 3; i++) {
            key(canvas, "123".charAt(i), "123".charAt(i));
            pixels[i] = count(capture(canvas), rgb -> rgb != 0x333366);
        }
        // Key 2 gives the most covered pixels, key 1 fewer and key 3 the fewest.
        assertTrue(pixels[2] < pixels[0] && pixels[0] < pixels[1]);
        BufferedImage unlit = capture(canvas);
        key(canvas, '5', '5');
        assertTrue(changed(unlit, capture(canvas)) > pixels[2] / 2);
        key(canvas, '4', '4');
        // 4 returns the picture to exactly the one captured before 5.
        assertEquals(0, changed(unlit, capture(canvas)));
    }
}
