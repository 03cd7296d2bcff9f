package es.valtavia.ai2.libjosg;

/**
 * A 4x4 matrix as OSG keeps it: row major, points as rows multiplied on the left.
 */
public class Matrix
{
    /**
     * Starts as the identity.
     */
    private double[] _m = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

    /**
     * The view matrix of an eye looking at center with that up direction.
     */
    public void makeLookAt(Vec3 eye, Vec3 center, Vec3 up)
    {
        // f is the unit view direction, s the unit side f x up, and u the true up s x f. An eye
        // equal to center, or an up parallel to f, gives a zero length and NaN entries.
        double[] f = unit(center.x() - eye.x(), center.y() - eye.y(), center.z() - eye.z());
        double[] s = unit(f[1] * up.z() - f[2] * up.y(), f[2] * up.x() - f[0] * up.z(), f[0] * up.y() - f[1] * up.x());
        double[] u = { s[1] * f[2] - s[2] * f[1], s[2] * f[0] - s[0] * f[2], s[0] * f[1] - s[1] * f[0] };
        double[] e = { eye.x(), eye.y(), eye.z() };
        for (int i = 0; i < 3; i++) {
            _m[4 * i] = s[i];
            _m[4 * i + 1] = u[i];
            // The view looks down -z, so f goes in negated. E.g. looking from the origin along +y
            // with up +z gives s = (1,0,0) and u = (0,0,1).
            _m[4 * i + 2] = -f[i];
            _m[4 * i + 3] = 0;
        }
        // Translation row. E.g. an eye at (0,0,5) looking at the origin gives m[14] = -5, which
        // puts the eye at 0.
        _m[12] = -(s[0] * e[0] + s[1] * e[1] + s[2] * e[2]);
        _m[13] = -(u[0] * e[0] + u[1] * e[1] + u[2] * e[2]);
        _m[14] = f[0] * e[0] + f[1] * e[1] + f[2] * e[2];
        _m[15] = 1;
    }

    private static double[] unit(double x, double y, double z)
    {
        double l = Math.sqrt(x * x + y * y + z * z);
        return new double[] { x / l, y / l, z / l };
    }

    /**
     * The 16 values, row by row.
     */
    public double[] ptr()
    {
        // Returns the array itself, so writes through it change the matrix.
        return _m;
    }

    public String toString()
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++)
            b.append(_m[i]).append(i % 4 == 3 ? "\n" : " ");
        return b.toString();
    }
}
