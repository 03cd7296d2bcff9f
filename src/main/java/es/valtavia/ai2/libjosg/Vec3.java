/*
 * Adds a z component to Vec2; toString appends it after Vec2's text, so (1, 2, 3) prints as "1.0
 * 2.0 3.0".
 */
package es.valtavia.ai2.libjosg;

/**
 * A 3D vector of doubles.
 */
public class Vec3 extends Vec2
{
    double _z;

    public Vec3()
    {
    }

    public Vec3(double x, double y, double z)
    {
        super(x, y);
        _z = z;
    }

    public double z() { return _z; }
    public void setZ(double z) { _z = z; }

    public String toString()
    {
        return super.toString() + " " + _z;
    }
}
