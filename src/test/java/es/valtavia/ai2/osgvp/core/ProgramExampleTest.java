/*
 * Drives the shader program example with number keys, judging results by counts of strongly blue
 * pixels and of orange ones.
 */
package es.valtavia.ai2.osgvp.core;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.*;

import es.valtavia.ai2.osgvp.core.program.MainGUI;

import java.awt.Component;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ProgramExampleTest
{
    @Test
    public void theShaderDrawsTheCowUntilKey0RemovesIt()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        int marble = count(capture(canvas), rgb -> (rgb & 255) > 200);
        assertTrue("marble pixels: " + marble, marble > 10000);
        key(canvas, '0', '0');
        BufferedImage unlit = capture(canvas);
        // After 0 no pixel has blue above 200, and the orange count must exceed half the blue
        // count.
        assertEquals(0, count(unlit, rgb -> (rgb & 255) > 200));
        assertTrue(count(unlit, rgb -> orange(rgb)) > marble / 2);
        key(canvas, '1', '1');
        BufferedImage lit = capture(canvas);
        // 1 must change more pixels than half the blue count.
        assertTrue(changed(unlit, lit) > marble / 2);
        // The box of keys 2 and 3 is not in the scene.
        key(canvas, '3', '3');
        key(canvas, '2', '2');
        // 3 followed by 2 must leave the image unchanged.
        assertEquals(0, changed(lit, capture(canvas)));
    }
}
