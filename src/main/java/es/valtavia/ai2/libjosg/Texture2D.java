package es.valtavia.ai2.libjosg;

/**
 * A 2D texture; a node draws with it after Node.setTexture2D.
 */
public class Texture2D extends Referenced
{
    private static native long native_createTexture2D();
    private native void native_setImage(long cptr, long image);
    private native String native_getImageFilePath(long cptr);

    public Texture2D()
    {
        super(native_createTexture2D());
    }

    /**
     * Package-private: wraps a texture found on a node, as getTextureAttribute does, and holds its
     * own reference.
     */
    Texture2D(long cptr)
    {
        super(cptr);
    }

    public void setImage(Image image)
    {
        native_setImage(_cptr, image._cptr);
    }

    /**
     * The file the image was read from.
     */
    public String getImageFilePath()
    {
        return native_getImageFilePath(_cptr);
    }
}
