package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Vec3;

/**
 * A plane polygon, lit by the normal its vertices give by the right-hand rule.
 */
public class Polygon extends Polyline
{
    /**
     * OpenGL's primitive modes: the vertices alone, the outline, the filled polygon.
     */
    public static class PolygonType {
        public final static int POINT_POLYGON  = 0x0;
        /**
         * Unlike Polyline's default strip, this joins the last vertex back to the first.
         */
        public final static int EMPTY_POLYGON  = 0x2;
        public final static int FILLED_POLYGON = 0x9;
    }

    private native void native_setType(long cptr, int type);
    private native void native_setVertexPosition(long cptr, int index, Vec3 position);

    public Polygon()
    {
        // Starts filled. setType changes the mode later.
        super(PolygonType.FILLED_POLYGON);
    }

    /**
     * One of PolygonType's values.
     */
    public void setType(int type)
    {
        native_setType(_cptr, type);
    }

    public void setVertexPosition(int index, Vec3 position)
    {
        // index counts vertices in the order addVertex added them.
        native_setVertexPosition(_cptr, index, position);
    }
}
