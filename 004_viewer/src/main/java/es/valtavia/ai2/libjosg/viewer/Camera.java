package es.valtavia.ai2.libjosg.viewer;

import es.valtavia.ai2.libjosg.Vec3;

/**
 * A view given by the eye, the point looked at and the up direction; OSGViewer.setCamera sets it.
 */
public class Camera
{
    private Vec3 _eye = new Vec3();
    private Vec3 _center = new Vec3(0.0, 1.0, 0.0);
    private Vec3 _up = new Vec3(0.0, 0.0, 1.0);

    public void setViewByLookAt(Vec3 eye, Vec3 center, Vec3 up)
    {
        _eye = eye;
        _center = center;
        _up = up;
    }

    public void setViewByLookAt(double eyeX, double eyeY, double eyeZ, double centerX, double centerY,
            double centerZ, double upX, double upY, double upZ)
    {
        setViewByLookAt(new Vec3(eyeX, eyeY, eyeZ), new Vec3(centerX, centerY, centerZ), new Vec3(upX, upY, upZ));
    }

    public Vec3 getEye() { return _eye; }
    public Vec3 getCenter() { return _center; }
    public Vec3 getUp() { return _up; }
}
