package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;

/**
 * A line through its vertices, each in its own colour.
 */
public class Polyline extends Node
{
    private native long native_createPolyline(int mode);
    private native void native_addVertex(long cptr, Vec3 position, Vec4 color);
    private native void native_setWidth(long cptr, float width);

    public Polyline()
    {
        // A line strip: n vertices draw n - 1 segments, and the line is not closed.
        this(0x3); // GL_LINE_STRIP
    }

    /**
     * A white line from the first point to the second.
     */
    public Polyline(Vec3 from, Vec3 to)
    {
        // this() makes the native object before the vertices are added to it.
        this();
        addVertex(from, new Vec4(1, 1, 1, 1));
        addVertex(to, new Vec4(1, 1, 1, 1));
    }

    /**
     * The vertices drawn as the OpenGL primitive mode.
     */
    Polyline(int mode)
    {
        setCPtr(native_createPolyline(mode));
    }

    public void addVertex(Vec3 position, Vec4 color)
    {
        native_addVertex(_cptr, position, color);
    }

    /**
     * Lines drawn that many pixels wide.
     */
    public void setWidth(float width)
    {
        native_setWidth(_cptr, width);
    }
}
