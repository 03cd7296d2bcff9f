/*
 * Checks the texture example's sphere under number keys. It also checks that a node's texture
 * attribute reports the path of whatever image was last set on its Texture2D.
 */
package es.valtavia.ai2.osgvp.core;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.*;

import es.valtavia.ai2.libjosg.*;
import es.valtavia.ai2.osgvp.core.texture.MainGUI;

import java.awt.Component;
import java.util.function.IntPredicate;

import org.junit.Test;

public class TextureExampleTest
{
    @Test
    public void theSphereShowsTheImageSetAndKeysSwitchTextureAndLighting()
    {
        // Blue here means blue above 120 and red below 100.
        IntPredicate blue = rgb -> (rgb & 255) > 120 && (rgb >> 16 & 255) < 100;
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        int sphere = count(capture(canvas), rgb -> orange(rgb));
        assertTrue("sphere pixels: " + sphere, sphere > 3000);
        key(canvas, '5', '5');
        assertTrue(count(capture(canvas), blue) > sphere * 9 / 10);
        key(canvas, '3', '3');
        assertEquals(0, count(capture(canvas), blue));
        key(canvas, '2', '2');
        key(canvas, '0', '0');
        // After 2 and 0, pixels of exactly one flat colour must exceed 90% of the first orange
        // count, e.g. 3600 of 4000.
        assertTrue(count(capture(canvas), rgb -> rgb == 0x2060ff) > sphere * 9 / 10);
        key(canvas, '1', '1');
        key(canvas, '4', '4');
        // 1 then 4 bring back exactly the starting orange count.
        assertEquals(sphere, count(capture(canvas), rgb -> orange(rgb)));
    }

    @Test
    public void theImagePathFollowsSetImage()
    {
        Texture2D texture = new Texture2D();
        Node node = new Group();
        node.setTexture2D(texture, 0, Node.Mode.ON);
        texture.setImage(new Image("data/test.jpg"));
        assertEquals("data/test.jpg", node.getTextureAttribute(0).getImageFilePath());
        texture.setImage(new Image("data/test.tiff"));
        // An image set after setTexture2D still shows through the node, both by index and in the
        // attribute vector.
        assertEquals("data/test.tiff", node.getTextureAttributeVector().get(0).getImageFilePath());
    }
}
