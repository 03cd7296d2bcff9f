package es.valtavia.ai2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Helpers to locate, extract and load the native libjosg library.
 */

public class Util
{
	/** 
	 * String with the location of the library: a folder of this run that only its user can reach,
	 * so no one else can plant or replace what is loaded from it
	 */
	public static String _libraryPathLocation;
	static {
		try{
			File dir = Files.createTempDirectory("josg").toFile();
			dir.deleteOnExit();
			_libraryPathLocation = dir.getPath();
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * Copies a file from the given URL into the library location
	 */
	public static File copyFromURL(URL url) throws FileNotFoundException 
	{
	    // The destination takes only the last path part of the URL. The copy is written beside it
	    // and renamed onto it, so an earlier copy that a running program has loaded is replaced,
	    // not overwritten in place.
	    File urlFile = new File(url.getFile());
	    File dest = new File(_libraryPathLocation,urlFile.getName());
	    File part = new File(dest.getPath() + "." + System.nanoTime());
	    FileOutputStream os = new FileOutputStream(part);
	    try{
	    	InputStream is = url.openStream();
	    	byte[] data= new byte[4096];
	    	int ct;
	    	// read returns -1 only at end of stream, so a read of zero bytes keeps the loop going.
	    	while((ct=is.read(data))>=0)
	    		os.write(data, 0, ct);
	    	is.close();
	    	os.close();
	    	part.renameTo(dest);
	    	dest.deleteOnExit();
	    }catch(Exception e){
	    	// Copy failures are only printed here; dest is returned either way.
	    	e.printStackTrace();
	    }
	    return dest;
	}

	public static void loadLibrary(String name) throws FileNotFoundException 
	{
	    // This maps the bare name to the platform file name, e.g. "josg" to "libjosg.so" on Linux
	    // or "josg.dll" on Windows.
	    String soName = System.mapLibraryName(name);
	    // A relative name resolves inside Util's package, es/valtavia/ai2.
	    URL libURL = Util.class.getResource(soName);
	    if (libURL == null)
	        throw new FileNotFoundException("Unable to locate "+soName+" in class path");
	    File libFile = copyFromURL(libURL);
	    System.load(libFile.toString());
	}
	
    public static void extractNative() throws FileNotFoundException, IOException
    {
     	// Get the OS via Java property
    	String osName = System.getProperty("os.name").toLowerCase();
    	String platform = "";

    	// Catch a few OS platforms for correctly loading up the native-<PLATFORM>
    	// jar
       	if (osName.matches(".*linux.*"))
    	{
    		platform = "linux";
    	}
       	else if (osName.matches(".*win.*"))
       	{
    		platform = "win";
       	}
       	else if (osName.matches(".*mac.*"))
       	{
    		platform = "mac";
       	}

    	// The jar is chosen by the first match in the checks above, in order linux, win, mac.
    	URL nativejar = Util.class.getResource("native-"+platform+".jar");
	    
	    if (nativejar == null)
	        throw new FileNotFoundException("Unable to locate native-"+platform+".jar"+" in class path");

	    File nativefile = copyFromURL(nativejar);
	    
	    JarFile jarFile = new JarFile(nativefile);
	    
        Enumeration<JarEntry> entries = jarFile.entries();
 
		while(entries.hasMoreElements()) {
		    ZipEntry entry = entries.nextElement();
	        InputStream in = jarFile.getInputStream(entry);
		    int c;
		    // Each entry is written under its own name into the library location, next to the
		    // copied jar.
		    File file = new File(_libraryPathLocation, entry.getName());
		    file.deleteOnExit();
		    OutputStream out = new FileOutputStream(file);
		    while ((c=in.read())!=-1)
		      out.write(c);
		    in.close();
		    out.close();
		  }
		  jarFile.close();
		  addPathToLibraryPath(_libraryPathLocation);
    	
    }
    
    public static void addPathToLibraryPath(String path)
    {
    	String jlp = System.getProperty("java.library.path");
    	// Adding a directory that is already listed is a no-op, so calling this again leaves the
    	// property unchanged.
    	String[] paths = jlp.split(File.pathSeparator);
    	for(int i=0;i<paths.length;i++)
    		if(path.equals(paths[i]))
    			return;
    	// The new directory is prepended, so it is searched before the existing entries.
    	System.setProperty("java.library.path", path+File.pathSeparator+jlp);
    }
}
