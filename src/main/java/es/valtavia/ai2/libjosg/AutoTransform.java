/*
 * Wraps a native auto transform: the constructor creates it, and each setter hands its values to
 * that native object through the stored pointer. Vector components are cast from double to float
 * before the native call, so values are rounded to float precision.
 */
package es.valtavia.ai2.libjosg;

/**
 * A transform that can turn its children towards the camera (osg::AutoTransform).
 */
public class AutoTransform extends Group
{
    /**
     * Values for setAutoRotateMode; the int goes to native code as it is, with no check.
     */
    public static class AutoRotateMode {
        public final static int NO_ROTATION = 0;
        public final static int ROTATE_TO_SCREEN = 1;
        public final static int ROTATE_TO_CAMERA = 2;
    }

    private native long native_createAutoTransform();
    private native void native_setAutoRotateMode(long cptr,int mode);
    private native void native_setRotation(long cptr,float angle,float x,float y,float z);
    private native void native_setPosition(long cptr,float x,float y,float z);
    private native void native_setScale(long cptr,float x,float y,float z);

    public AutoTransform()
    {
        super();
        // The native auto transform is created after Group's constructor has run, and setCPtr
        // points the wrapper at it.
        setCPtr(native_createAutoTransform());
    }

    public void setAutoRotateMode(int mode)
    {
        native_setAutoRotateMode(_cptr,mode);
    }

    /**
     * The angle is in degrees.
     */
    public void setRotation(float angle, Vec3 axis)
    {
        native_setRotation(_cptr,angle,(float)axis.x(),(float)axis.y(),(float)axis.z());
    }

    public void setPosition(Vec3 position)
    {
        native_setPosition(_cptr,(float)position.x(),(float)position.y(),(float)position.z());
    }

    public void setScale(Vec3 scale)
    {
        native_setScale(_cptr,(float)scale.x(),(float)scale.y(),(float)scale.z());
    }
}
