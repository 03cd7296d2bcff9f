/*
 * Checks manipulator example 3 in two ways: through the window, where clicks pick nodes and keys
 * act on the selection, and directly, by running selection commands against an EditionManager over
 * a root holding the cow and the Cessna. The direct test shows the scene shape each command
 * leaves: a selected node sits as child 0 of a Manipulator in that node's slot, and grouping puts
 * both selected nodes under one Manipulator inside the first slot.
 */
package es.valtavia.ai2.libjosg.manipulator;

import static es.valtavia.ai2.GuiHelper.*;
import static es.valtavia.ai2.libjosg.manipulator.ManipulatorExample2Test.greens;
import static org.junit.Assert.*;

import es.valtavia.ai2.libjosg.ActionCommand;
import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.manipulator.example3.MainGUI;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ManipulatorExample3Test
{
    @Test
    public void clicksSelectThroughCommandsThatKeysUndoRedoAndGroup()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        click(canvas, 305, 223, MouseEvent.BUTTON1);
        assertTrue(out().endsWith("Polytope with 20 pixel with Picks:Geode\n"));
        int cow = greens(canvas);
        click(canvas, 305, 250, MouseEvent.BUTTON1);
        assertTrue(out().endsWith("Polytope with 20 pixel with Picks:Group\n"));
        // The second pick adds a second dragger, so green rises by over 500, and the first dragger
        // alone must exceed 300.
        assertTrue(greens(canvas) > cow + 500 && cow > 300);
        BufferedImage two = capture(canvas);
        key(canvas, KeyEvent.VK_G, 'g');
        assertTrue(changed(two, capture(canvas)) > 300);
        key(canvas, KeyEvent.VK_U, 'u');
        // u undoes the grouping, so the image matches the two-dragger capture pixel for pixel.
        assertEquals(0, changed(two, capture(canvas)));
        click(canvas, 20, 20, MouseEvent.BUTTON1);
        assertEquals(0, greens(canvas));
        key(canvas, KeyEvent.VK_B, 'b');
        // After a click on empty space cleared the selection, b brings back the exact two-dragger
        // picture.
        assertEquals(0, changed(two, capture(canvas)));
        key(canvas, KeyEvent.VK_N, 'n');
        assertEquals(0, greens(canvas));
        key(canvas, KeyEvent.VK_B, 'b');
        key(canvas, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
        // With the selection back, Delete must change over 3000 pixels of the two-dragger picture.
        assertTrue(changed(two, capture(canvas)) > 3000);
    }

    @Test
    public void undoRestoresTheEditionRedoRepeatsItAndUngroupGivesEachItsManipulator()
    {
        Group root = new Group();
        Node cow = osgDB.readNodeFile("data/cow.osg"), cessna = osgDB.readNodeFile("data/cessna.osg");
        root.addChild(cow);
        root.addChild(cessna);
        EditionManager manager = new EditionManager(root);
        ActionCommand add = new AddSelectionCommand(cow, manager);
        add.execute();
        // execute wraps the cow in a Manipulator at index 0, and undo puts the bare cow back
        // there.
        assertEquals(cow, ((Manipulator) root.getChild(0)).getChild(0));
        add.undo();
        assertEquals(cow, root.getChild(0));
        add.redo();
        new AddSelectionCommand(cessna, manager).execute();
        ActionCommand clear = new RemoveAllSelectionCommand(manager);
        clear.execute();
        // Remove-all leaves the Cessna bare at index 1; undo wraps it again, and redo unwraps it
        // once more.
        assertEquals(cessna, root.getChild(1));
        clear.undo();
        assertEquals(cessna, ((Manipulator) root.getChild(1)).getChild(0));
        clear.redo();
        assertEquals(cessna, root.getChild(1));
        clear.undo();
        // group needs both nodes selected, which is why remove-all is undone just before it.
        manager.group();
        Manipulator both = (Manipulator) ((Group) root.getChild(0)).getChild(0);
        assertEquals(2, both.getNumChildren());
        // The second slot is left as a Group with no children.
        assertEquals(0, ((Group) root.getChild(1)).getNumChildren());
        // ungroup gives each node its own Manipulator back in its own slot.
        manager.ungroup();
        assertEquals(cow, ((Manipulator) root.getChild(0)).getChild(0));
        assertEquals(cessna, ((Manipulator) root.getChild(1)).getChild(0));
        // Undo takes a remove-all back to the grouped edition.
        manager.group();
        clear.execute();
        clear.undo();
        assertTrue(((Group) root.getChild(0)).getChild(0) instanceof Manipulator);
    }
}
