package es.valtavia.ai2.libjosg;

import es.valtavia.ai2.Util;

import java.io.FileNotFoundException;

/**
 * Reading of model files through OSG's plugins.
 */
public class osgDB
{
    static {
        // Constructing a Node loads the native library before the static native methods are used.
        new Node(); // loads libjosg
    }

    private static native long native_readNodeFile(String path);
    private static native boolean native_writeNodeFile(long node, String path);

    /**
     * Returns null when the file can't be read.
     */
    public static Node readNodeFile(String path)
    {
        long cptr = native_readNodeFile(path);
        // A zero pointer means the native read failed.
        return cptr == 0 ? null : new Node(cptr);
    }

    /**
     * Reads a model of the class path from its copy in the library location.
     */
    public static Node readNodeFileFromResources(String path) throws FileNotFoundException
    {
        // A path without a leading slash is looked up relative to this class's package.
        return readNodeFile(Util.copyFromURL(osgDB.class.getResource(path)).getPath());
    }

    /**
     * The plugin is chosen by the path's extension; false when the file can't be written.
     */
    public static boolean writeNodeFile(Node node, String path)
    {
        // The node must not be null; its native pointer is passed straight on.
        return native_writeNodeFile(node.getCPtr(), path);
    }
}
