/*
 * A mutable holder of two doubles; the no-argument constructor leaves both at zero, and toString
 * joins them with one space.
 */
package es.valtavia.ai2.libjosg;

/**
 * A 2D vector of doubles.
 */
public class Vec2
{
    double _x;
    double _y;

    public Vec2()
    {
    }

    public Vec2(double x, double y)
    {
        _x = x;
        _y = y;
    }

    public double x() { return _x; }
    public double y() { return _y; }
    public void setX(double x) { _x = x; }
    public void setY(double y) { _y = y; }

    public String toString()
    {
        return _x + " " + _y;
    }
}
