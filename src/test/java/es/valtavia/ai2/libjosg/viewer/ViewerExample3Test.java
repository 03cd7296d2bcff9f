/*
 * Checks picking in viewer example 3, first through the output printed by left and right clicks,
 * then by calling the viewer's pick methods on a scene the test sets under the same camera.
 */
package es.valtavia.ai2.libjosg.viewer;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.viewer.example3.MainGUI;

import java.awt.Component;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class ViewerExample3Test
{
    @Test
    public void clicksPrintWhatTheRayAndPolytopePick()
    {
        Component canvas = canvas(start(() -> MainGUI.main(null)));
        click(canvas, 305, 170, MouseEvent.BUTTON1);
        assertTrue(out().contains("Picked At:305,170\nRay Picks:Geode at 2.0"));
        assertTrue(out().endsWith("Polytope with 20 pixel with Picks:Geode\n" + "....".repeat(15) + "\n"));
        click(canvas, 20, 20, MouseEvent.BUTTON1);
        assertTrue(out().endsWith("Picked At:20,20\n"));
        click(canvas, 150, 60, MouseEvent.BUTTON3);
        click(canvas, 450, 300, MouseEvent.BUTTON3);
        // After two right clicks, the output ends with the first point's report alone and has no
        // line for the second point.
        assertTrue(out().endsWith("Picked At:150,60\nPolytope with 20 pixel with Picks:Geode\n" + "....".repeat(15) + "\n"));

        // The rules the picks rest on, on a scene of the test's own under the same camera.
        OSGViewer viewer = ((IViewerContainer) canvas).getOSGViewer();
        Group root = new Group();
        root.addChild(osgDB.readNodeFile("data/cow.osg"));
        viewer.setSceneData(root);
        // The pause gives the new scene time to be drawn before picking.
        pause(500);
        Intersections hits = viewer.rayPick(root, 305, 170, -1);
        assertTrue(hits.containsIntersections());
        // The node path begins at the root passed in, so index 1 is the cow node that was added.
        assertEquals(root, hits.getFirstIntersection().getNodePath().firstElement());
        assertTrue(root.removeChild(hits.getFirstIntersection().getNodePath().get(1)));
        // With the cow removed, a pick through the viewer's own scene finds nothing.
        assertFalse(viewer.rayPick(305, 170).containsIntersections());
        root.addChild(osgDB.readNodeFile("data/cow.osg"));
        // With a cow back in the scene, a fourth argument of 0 instead of -1 finds nothing at the
        // same point.
        assertFalse(viewer.rayPick(root, 305, 170, 0).containsIntersections());
        assertFalse(viewer.rayPick(root, 20, 20, -1).containsIntersections());
        assertEquals("cow", viewer.pick(305, 170).getName());
        // Picking empty space gives a node whose name is empty rather than null.
        assertEquals("", viewer.pick(20, 20).getName());
    }
}
