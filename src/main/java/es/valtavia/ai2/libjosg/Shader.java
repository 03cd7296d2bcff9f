package es.valtavia.ai2.libjosg;

/**
 * A GLSL shader of a Program.
 */
public class Shader extends Referenced
{
    /**
     * OpenGL's shader types.
     */
    public static class Type {
        public final static int VERTEX   = 0x8B31;
        public final static int FRAGMENT = 0x8B30;
    }

    private static native long native_createShader();
    private native void native_setType(long cptr, int type);
    private native boolean native_loadShaderSourceFromFile(long cptr, String path);

    public Shader()
    {
        super(native_createShader());
    }

    /**
     * One of Type's values.
     */
    public void setType(int type)
    {
        // The value is passed on unchecked, so anything other than Type's values reaches the
        // native side as is.
        native_setType(_cptr, type);
    }

    /**
     * False when the file can't be read.
     */
    public boolean loadShaderSourceFromFile(String path)
    {
        return native_loadShaderSourceFromFile(_cptr, path);
    }
}
