/*
 * Checks the Java scene-graph wrappers against what the native side reports: Group child counting
 * and removal, osgDB reading and writing, and how the Optimizer treats its option bits. The
 * optimizer test counts Geode blocks in a scene written to an .osg file, so its counts depend on
 * writeNodeFile succeeding.
 */
package es.valtavia.ai2.libjosg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CoreTest
{
    @Test
    public void groupFollowsWhatTheNativeGroupReports()
    {
        Group g = new Group();
        Node cow = osgDB.readNodeFile("data/cow.osg");
        assertTrue(g.addChild(cow));
        // Adding the same node twice is accepted and counts twice, so the later removeChild drops
        // only one of the two entries.
        assertTrue(g.addChild(cow));
        assertEquals(2, g.getNumChildren());
        // A group that was never added is not found, and the count stays at 2.
        assertFalse(g.removeChild(new Group()));
        assertEquals(2, g.getNumChildren());
        assertTrue(g.removeChild(cow));
        assertEquals(1, g.getNumChildren());
        assertEquals("Geode", g.getChild(0).className());
    }

    @Test
    public void aFailedReadGivesNull()
    {
        assertNull(osgDB.readNodeFile("data/missing.osg"));
    }

    @Test
    public void optimizerTakesTheOptionBitsAsWritten() throws Exception
    {
        Group g = new Group();
        g.addChild(osgDB.readNodeFile("data/cessna.osg"));
        g.addChild(osgDB.readNodeFile("data/cessna.osg"));
        assertEquals(2, geodes(g));
        // Texture-settings optimization leaves both Geodes; only MERGE_GEODES folds them into one.
        new Optimizer().optimizeOptions(g, Optimizer.OptimizationOptions.OPTIMIZE_TEXTURE_SETTINGS);
        assertEquals(2, geodes(g));
        new Optimizer().optimizeOptions(g, Optimizer.OptimizationOptions.MERGE_GEODES);
        assertEquals(1, geodes(g));
    }

    private static int geodes(Node node) throws Exception
    {
        File f = File.createTempFile("scene", ".osg");
        assertTrue(osgDB.writeNodeFile(node, f.getPath()));
        // Splitting with limit -1 keeps trailing empty pieces, so there is always one more piece
        // than matches of "Geode {"; e.g. two matches give three pieces and a result of 2.
        return Files.readString(f.toPath()).split("Geode \\{", -1).length - 1;
    }
}
