package es.valtavia.ai2.libjosg.viewer;

import es.valtavia.ai2.libjosg.Matrix;
import es.valtavia.ai2.libjosg.Vec3;

/**
 * A view given by the eye, the point looked at and the up direction; OSGViewer.setCamera sets it.
 * A camera of a scene (such as a HUD) also has its native osg::Camera.
 */
public class Camera
{
    /**
     * Stays 0 for a camera made with new Camera(); only the pointer constructor sets it, and only
     * setViewMatrix uses it.
     */
    private long _cptr;
    private Vec3 _eye = new Vec3();
    /**
     * By default the camera looks one unit along +y, with z up.
     */
    private Vec3 _center = new Vec3(0.0, 1.0, 0.0);
    private Vec3 _up = new Vec3(0.0, 0.0, 1.0);

    private native void native_setViewMatrix(long cptr, double[] matrix);

    public Camera()
    {
    }

    /**
     * The camera of the scene at that native pointer, which a node wrapper holds.
     */
    public Camera(long cptr)
    {
        _cptr = cptr;
    }

    /**
     * Sets the view matrix of the scene's camera.
     */
    public void setViewMatrix(Matrix matrix)
    {
        // The matrix is passed to the native camera as the double array from ptr().
        native_setViewMatrix(_cptr, matrix.ptr());
    }

    public void setViewByLookAt(Vec3 eye, Vec3 center, Vec3 up)
    {
        // The vectors are kept as given, not copied.
        _eye = eye;
        _center = center;
        _up = up;
    }

    public void setViewByLookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY,
            double centerZ, double upX, double upY, double upZ)
    {
        setViewByLookAt(new Vec3(eyeX, eyeY, eyeZ), new Vec3(centerX, centerY, centerZ), new Vec3(upX, upY, upZ));
    }

    /**
     * The getters return the stored objects, so callers share them with this camera.
     */
    public Vec3 getEye() { return _eye; }
    public Vec3 getCenter() { return _center; }
    public Vec3 getUp() { return _up; }
}
