package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Geometry;

/**
 * Sweeps a polygon along its normal into a closed solid: the polygon's vertices, then the same
 * moved by the length.
 */
public class PolygonExtruder
{
    private Geometry _geometry;

    private static native long native_extrude(long polygon, double length);

    public Geometry extrude(Polygon polygon, double length)
    {
        // Each call makes a new geometry and replaces the one getGeometry returns. getGeometry
        // returns null before the first call.
        _geometry = new Geometry(native_extrude(polygon.getCPtr(), length));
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
