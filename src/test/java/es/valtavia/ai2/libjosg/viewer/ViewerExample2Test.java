package es.valtavia.ai2.libjosg.viewer;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.viewer.example2.MainGUI;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ViewerExample2Test
{
    @Test
    public void showsTheTransformedCowsFromTheCameraOnY()
    {
        BufferedImage shot = capture(canvas(start(() -> MainGUI.main(null))));
        // Seen from +Y, +X is on the left: at3 (x -2, z 2) top right, at2 (z 2) top centre, at (z -2) below.
        assertTrue(count(shot.getSubimage(400, 0, 100, 80), rgb -> orange(rgb)) > 1000);
        assertTrue(count(shot.getSubimage(280, 0, 50, 80), rgb -> orange(rgb)) > 500);
        assertTrue(count(shot.getSubimage(200, 250, 200, 80), rgb -> orange(rgb)) > 10000);
        // The left 150 columns must hold no orange.
        assertTrue(count(shot.getSubimage(0, 0, 150, 343), rgb -> orange(rgb)) == 0);
    }
}
