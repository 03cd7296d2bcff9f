/*
 * Checks where libjosg's native library is loaded from. Creating a Group must leave libjosg.so in
 * Util's library folder, open only to its owner. A class loader that hides libjosg.so must still
 * load the classes from a native-linux jar.
 */
package es.valtavia.ai2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.Group;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Test;

public class UtilTest
{
    @Test
    public void theLibraryIsLoadedFromAFolderOnlyItsUserReaches() throws Exception
    {
        new Group();
        File dir = new File(Util._libraryPathLocation);
        assertTrue(new File(dir, "libjosg.so").isFile());
        // rwx------ gives the owner read, write and search rights, and the group and others none.
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(dir.toPath())));
    }

    @Test
    public void thePlatformJarIsLoadedWhenTheClassPathHasNoLibrary() throws Exception
    {
        File jar = File.createTempFile("native-linux", ".jar");
        jar.deleteOnExit();
        // The jar's only entry is the library, copied from the resource beside Util.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
             InputStream in = Util.class.getResourceAsStream("libjosg.so")) {
            out.putNextEntry(new ZipEntry("libjosg.so"));
            in.transferTo(out);
        }
        URL jarURL = jar.toURI().toURL();
        URL classes = Util.class.getProtectionDomain().getCodeSource().getLocation();
        // With a null parent this loader defines the libjosg classes itself, apart from those
        // already loaded, so their loading runs again under these resource rules.
        ClassLoader loader = new URLClassLoader(new URL[] {classes}, null) {
            public URL getResource(String name)
            {
                // Hiding the library leaves only the jar, and any name ending in native-linux.jar
                // is answered with the temporary file.
                if (name.endsWith("libjosg.so")) return null;
                if (name.endsWith("native-linux.jar")) return jarURL;
                return super.getResource(name);
            }
        };
        Object group = loader.loadClass("es.valtavia.ai2.libjosg.Group").getConstructor().newInstance();
        assertEquals("Group", group.getClass().getMethod("className").invoke(group));
    }
}
