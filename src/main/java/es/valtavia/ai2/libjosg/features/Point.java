package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;

/**
 * Points, each in its own colour, drawn a number of pixels wide.
 */
public class Point extends Node
{
    private native long native_createPoint();
    private native void native_addPoint(long cptr, Vec3 position, Vec4 color);
    private native void native_setPointColor(long cptr, int index, Vec4 color);
    private native void native_setPointSize(long cptr, float size);
    private native void native_setEnabledSmoothing(long cptr, boolean val);
    private native void native_setDistanceAttenuation(long cptr, Vec3 attenuation);

    public Point()
    {
        setCPtr(native_createPoint());
    }

    public void addPoint(Vec3 position, Vec4 color)
    {
        // The vectors are passed as objects, not as separate components.
        native_addPoint(_cptr, position, color);
    }

    /**
     * An index with no point yet is ignored.
     */
    public void setPointColor(int index, Vec4 color)
    {
        // index counts points in the order addPoint added them, from 0.
        native_setPointColor(_cptr, index, color);
    }

    public void setPointSize(float size)
    {
        native_setPointSize(_cptr, size);
    }

    /**
     * Round points.
     */
    public void setEnabledSmoothing(boolean value)
    {
        native_setEnabledSmoothing(_cptr, value);
    }

    /**
     * Constant, linear and quadratic factors of the size's fall with the distance.
     */
    public void setDistanceAttenuation(Vec3 attenuation)
    {
        // E.g. (1,0,0) keeps the same size at every distance.
        native_setDistanceAttenuation(_cptr, attenuation);
    }
}
