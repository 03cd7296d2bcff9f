package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;

/**
 * The shape drawn at each point, in the point's colour.
 */
public class ShapePoint extends Group
{
    private Shape _shape;

    private native void native_addPoint(long cptr, long shape, Vec3 position, Vec4 color);

    /**
     * The shape of the points added from now on.
     */
    public void setShape(Shape shape)
    {
        _shape = shape;
    }

    public void addPoint(Vec3 position, Vec4 color)
    {
        // setShape must come first. With no shape set, _shape is null and this throws
        // NullPointerException.
        native_addPoint(_cptr, _shape.getCPtr(), position, color);
    }
}
