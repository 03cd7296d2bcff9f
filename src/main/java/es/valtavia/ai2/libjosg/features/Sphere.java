package es.valtavia.ai2.libjosg.features;

/**
 * A sphere of radius 1, with texture coordinates.
 */
public class Sphere extends Shape
{
    private native long native_createSphere();

    public Sphere()
    {
        // Attached in place of the 0 pointer Node's constructor leaves.
        setCPtr(native_createSphere());
    }
}
