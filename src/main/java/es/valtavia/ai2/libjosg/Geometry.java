package es.valtavia.ai2.libjosg;

import java.util.Vector;

/**
 * A drawable made of vertices, as the features and extruders build it.
 */
public class Geometry extends Node
{
    private native float[] native_getVertexArray(long cptr);

    public Geometry(long cptr)
    {
        super(cptr);
    }

    public Vector<Vec3> getVertexArray()
    {
        float[] v = native_getVertexArray(_cptr);
        Vector<Vec3> vertices = new Vector<Vec3>();
        // The floats come in x, y, z triples, so 6 values give 2 vertices.
        for (int i = 0; i < v.length; i += 3)
            vertices.add(new Vec3(v[i], v[i + 1], v[i + 2]));
        return vertices;
    }
}
