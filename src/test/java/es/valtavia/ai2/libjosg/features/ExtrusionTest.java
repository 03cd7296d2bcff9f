/*
 * Checks the vertex arrays that the polygon and polyline extruders build from a flat line of (x,
 * y, 0) points, compared through the array's string form.
 */
package es.valtavia.ai2.libjosg.features;

import static org.junit.Assert.assertEquals;

import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;

import org.junit.Test;

public class ExtrusionTest
{
    @Test
    public void aPolygonIsSweptAlongItsNormalByTheRightHandRule()
    {
        PolygonExtruder extruder = new PolygonExtruder();
        extruder.extrude(line(new Polygon(), 0, 0, 1, 0, 1, 1), 2);
        // The base vertices come first, then copies shifted by the height 2 along +z, because this
        // triangle runs counter-clockwise seen from +z.
        assertEquals("[0.0 0.0 0.0, 1.0 0.0 0.0, 1.0 1.0 0.0, 0.0 0.0 2.0, 1.0 0.0 2.0, 1.0 1.0 2.0]",
                extruder.getGeometry().getVertexArray().toString());
        // Clockwise seen from +z: swept down.
        assertEquals("1.0 1.0 -2.0", extruder.extrude(line(new Polygon(), 0, 0, 1, 1, 1, 0), 2).getVertexArray().get(4).toString());
    }

    @Test
    public void aPolylineIsSweptByTheLengthAlongTheDirection()
    {
        // The offset has the given length 5, not the direction's own length 2, so (0, 0, 2) puts
        // the copies at z = 5.
        assertEquals("[0.0 0.0 0.0, 3.0 4.0 0.0, 0.0 0.0 5.0, 3.0 4.0 5.0]",
                new PolylineExtruder().extrude(line(new Polyline(), 0, 0, 3, 4), new Vec3(0, 0, 2), 5).getVertexArray().toString());
    }

    /** The line with the vertices (x, y, 0). */
    private static <T extends Polyline> T line(T line, double... xy)
    {
        // xy must hold an even number of values; each pair becomes one vertex with opaque white
        // colour.
        for (int i = 0; i < xy.length; i += 2)
            line.addVertex(new Vec3(xy[i], xy[i + 1], 0), new Vec4(1, 1, 1, 1));
        return line;
    }
}
