/*
 * Wraps a native geode; addDrawable passes the geometry's native pointer and returns the native
 * call's result.
 */
package es.valtavia.ai2.libjosg;

public class Geode extends Node
{
    private native long native_createGeode();
    private native boolean native_addDrawable(long cptr, long drawable);

    public Geode()
    {
        setCPtr(native_createGeode());
    }

    public boolean addDrawable(Geometry drawable)
    {
        return native_addDrawable(_cptr, drawable.getCPtr());
    }
}
