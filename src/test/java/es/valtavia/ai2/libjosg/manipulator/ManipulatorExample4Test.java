/*
 * Drives manipulator example 4 with keys and checks both the screen and the scene file the program
 * writes. The file is deleted first, so the later read can only see what the n key wrote.
 */
package es.valtavia.ai2.libjosg.manipulator;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.*;

import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.manipulator.example4.MainGUI;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ManipulatorExample4Test
{
    @Test
    public void keysAddCowsSwitchTheDraggerWriteTheSelectionAndReplaceTheLine() throws Exception
    {
        // The random line may be out of sight; the file written shows it.
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        key(canvas, KeyEvent.VK_M, 'm');
        key(canvas, KeyEvent.VK_M, 'm');
        // Two presses of m leave 2 and then 3 as the last printed lines.
        assertTrue(out().endsWith("2\n3\n"));
        BufferedImage axes = capture(canvas);
        key(canvas, KeyEvent.VK_B, 'b');
        // b must change more than 100 pixels, showing a different dragger.
        assertTrue(changed(axes, capture(canvas)) > 100);
        File file = new File("/home/demo/Desktop/transformed.osg");
        file.getParentFile().mkdirs();
        file.delete();
        key(canvas, KeyEvent.VK_N, 'n');
        assertEquals("MatrixTransform", osgDB.readNodeFile(file.getPath()).className());
        String written = Files.readString(file.toPath());
        // The written text must show three children, a two-vertex line strip and a line width of
        // 3.
        assertTrue(written.contains("num_children 3") && written.contains("LINE_STRIP 0 2") && written.contains("width 3"));
        // The light blue Cessna in the white line's place.
        key(canvas, KeyEvent.VK_X, 'x');
        BufferedImage cessna = capture(canvas);
        // After x no pixel is exactly white, and over 10000 fall in the light-blue range: red
        // under 180, green over 130 and blue over 200.
        assertEquals(0, count(cessna, rgb -> rgb == 0xFFFFFF));
        assertTrue(count(cessna, rgb -> (rgb >> 16 & 255) < 180 && (rgb >> 8 & 255) > 130 && (rgb & 255) > 200) > 10000);
    }
}
