package es.valtavia.ai2.libjosg;

/**
 * An image read through OSG's plugins.
 */
public class Image extends Referenced
{
    private static native long native_createImage(String path);

    public Image(String path)
    {
        // The image is read once, here. The path is not kept on the Java side.
        super(native_createImage(path));
    }
}
