package es.valtavia.ai2.libjosg;

/**
 * A 4D vector of doubles, also used for RGBA colours.
 */
public class Vec4 extends Vec3
{
    double _w;

    public Vec4()
    {
    }

    public Vec4(double x, double y, double z, double w)
    {
        super(x, y, z);
        _w = w;
    }

    public double w() { return _w; }
    public void setW(double w) { _w = w; }

    public String toString()
    {
        // E.g. new Vec4(1, 0, 0, 1) prints "1.0 0.0 0.0 1.0".
        return super.toString() + " " + _w;
    }
}
