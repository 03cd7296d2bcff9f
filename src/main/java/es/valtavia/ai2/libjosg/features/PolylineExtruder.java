package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Geometry;
import es.valtavia.ai2.libjosg.Vec3;

/**
 * Sweeps a polyline along a direction into a strip: each vertex, then the same moved by the
 * length.
 */
public class PolylineExtruder
{
    private Geometry _geometry;

    private static native long native_extrude(long polyline, Vec3 direction, double length);

    public Geometry extrude(Polyline polyline, Vec3 direction, double length)
    {
        // Each call makes a new geometry and replaces the one getGeometry returns. getGeometry
        // returns null before the first call.
        _geometry = new Geometry(native_extrude(polyline.getCPtr(), direction, length));
        return _geometry;
    }

    /**
     * The last extrusion's.
     */
    public Geometry getGeometry()
    {
        return _geometry;
    }
}
