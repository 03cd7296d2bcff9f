/*
 * Checks that the polyline extrusion example prints its geometry's first vertices and draws a
 * strip with both red and red-and-blue parts.
 */
package es.valtavia.ai2.osgvp.features;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.osgvp.features.polylineextrusion.MainGUI;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class PolylineExtrusionExampleTest
{
    @Test
    public void drawsTheColouredStripAndPrintsItsVertices()
    {
        BufferedImage strip = capture(canvas(start(() -> MainGUI.main(null))));
        assertTrue(out().contains("geometry[0.0 0.0 0.0, 5.0 0.0 0.0, 5.0 5.0 5.0,"));
        assertTrue(count(strip, rgb -> red(rgb)) > 3000);
        // Masking off the blue byte lets red judge only red and green, while blue must exceed 150.
        assertTrue(count(strip, rgb -> red(rgb & 0xFFFF00) && (rgb & 255) > 150) > 3000);
    }
}
