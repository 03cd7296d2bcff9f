package es.valtavia.ai2.libjosg;

import es.valtavia.ai2.Util;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class Node 
{
	static {	
  // Loading is tried three ways in turn: the library path, a copy from the class path, then the
  // extracted platform jar.
  try{
    System.loadLibrary("josg");
  }catch (UnsatisfiedLinkError e){
    try{
      Util.loadLibrary("josg");
    }catch (IOException ex){
      try{
        Util.extractNative();
        // The library path is read once at start, so the extracted library is loaded by its path.
        System.load(new File(Util._libraryPathLocation, System.mapLibraryName("josg")).getPath());
      }catch (IOException exx){
        exx.printStackTrace();
      }
    }
  }
	}
  
  private native void native_dispose(long ptr);
  private native void native_setName(long cptr,String name);
  private native String native_getName(long cptr);
  private native void native_setEnabledNode(long cptr,boolean val);
  private native String native_className(long cptr);
  private native void native_setLightingMode(long cptr,int mode);
  private native void native_setTextureMode(long cptr,int unit,int mode);
  private native void native_setEnabledBlending(long cptr,boolean val);
  private native void native_setTwoSidedLighting(long cptr,boolean val);
  private native void native_setProgram(long cptr,long program,int mode);
  private native void native_removeProgram(long cptr,long program);
  private native void native_setTexture2D(long cptr,long texture,int unit,int mode);
  private native long native_getTextureAttribute(long cptr,int unit);
  private native int native_getNumTextureStages(long cptr);

  /**
   * OSG's StateAttribute values; OVERRIDE and PROTECTED are OR-ed with ON or OFF.
   */
  public static class Mode {
    public final static int OFF       = 0x0;
    public final static int ON        = 0x1;
    public final static int OVERRIDE  = 0x2;
    public final static int PROTECTED = 0x4;
  }

  /**
   * 0 means no native object is attached.
   */
  protected long _cptr;
  boolean _enablednode;

  public Node(long value)
  {
   _cptr = value;
  }
  
  public Node()
  {
   _cptr = 0;
  }
  
  /**
   * Releases the native object held so far, as a subclass's constructor replaces its parent's.
   */
  public void setCPtr(long value)
  {
    dispose();
    _cptr = value;
  }
  
  public long getCPtr()
  {
	 return _cptr;
  }
  
  public void setNodeName(String nodename)
  {
	  native_setName(_cptr,nodename);
  }
    
  public String getNodeName()
  {
	  return native_getName(_cptr);
  }
  
  public void setEnabledNode(boolean value)
  {
	  native_setEnabledNode(_cptr,value);
	  _enablednode = value;
  }
  
  public boolean getEnabledNode()
  {
	  // Returns the last value set from Java, false until setEnabledNode is called.
	  return _enablednode;
  }
  
  /**
   * The native object's class name, e.g. Geode or Group.
   */
  public String className()
  {
	  return native_className(_cptr);
  }
  
  /**
   * Wrappers of the same native node are equal, so any of them stands for the node.
   */
  public boolean equals(Object o)
  {
	  return o instanceof Node && ((Node)o)._cptr == _cptr;
  }
  
  public int hashCode()
  {
	  return Long.hashCode(_cptr);
  }
  
  /**
   * Modes take Mode's values.
   */
  public void setLightingMode(int mode)
  {
	  native_setLightingMode(_cptr,mode);
  }
  
  public void setTextureMode(int unit, int mode)
  {
	  native_setTextureMode(_cptr,unit,mode);
  }
  
  /**
   * Blends by source alpha.
   */
  public void setEnabledBlending(boolean value)
  {
	  native_setEnabledBlending(_cptr,value);
  }
  
  public void setTwoSidedLighting(boolean value)
  {
	  native_setTwoSidedLighting(_cptr,value);
  }
  
  public void setProgram(Program program, int mode)
  {
	  native_setProgram(_cptr,program._cptr,mode);
  }
  
  public void removeProgram(Program program)
  {
	  native_removeProgram(_cptr,program._cptr);
  }
  
  public void setTexture2D(Texture2D texture, int unit, int mode)
  {
	  native_setTexture2D(_cptr,texture._cptr,unit,mode);
  }
  
  /**
   * The 2D texture of the unit, or null.
   */
  public Texture2D getTextureAttribute(int unit)
  {
	  long cptr = native_getTextureAttribute(_cptr,unit);
	  return cptr == 0 ? null : new Texture2D(cptr);
  }
  
  /**
   * The 2D textures of the units up to the last one used, null where a unit has none.
   */
  public Vector<Texture2D> getTextureAttributeVector()
  {
	  Vector<Texture2D> textures = new Vector<Texture2D>();
	  for (int unit = 0; unit < getNumTextureStages(); unit++)
		  textures.add(getTextureAttribute(unit));
	  return textures;
  }
  
  public int getNumTextureStages()
  {
	  return native_getNumTextureStages(_cptr);
  }
  
  protected void finalize() throws Throwable
  {
	  native_dispose(_cptr);  
	  super.finalize();
  }
  
  public void dispose()
  {
	  if (_cptr != 0) native_dispose(_cptr);
	  // Resetting to 0 makes a second dispose skip the native call.
	  _cptr =0;
  }
}
