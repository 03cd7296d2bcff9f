/*
 * Wraps a native GLSL program; shaders are attached by their native pointers, and the count is
 * asked of native code.
 */
package es.valtavia.ai2.libjosg;

/**
 * A GLSL program; a node draws with it after Node.setProgram.
 */
public class Program extends Referenced
{
    private static native long native_createProgram();
    private native boolean native_addShader(long cptr, long shader);
    private native int native_getNumShaders(long cptr);

    public Program()
    {
        super(native_createProgram());
    }

    public long getCPtr()
    {
        return _cptr;
    }

    public boolean addShader(Shader shader)
    {
        // The shader's pointer is read directly, since the field is package-private in Referenced.
        return native_addShader(_cptr, shader._cptr);
    }

    public int getNumShaders()
    {
        return native_getNumShaders(_cptr);
    }
}
