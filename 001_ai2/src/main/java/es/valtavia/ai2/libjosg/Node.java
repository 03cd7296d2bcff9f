package es.valtavia.ai2.libjosg;

import es.valtavia.ai2.Util;

import java.io.IOException;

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
        System.loadLibrary("josg");
      }catch (IOException exx){
        ex.printStackTrace();
      }
    }
  }
	}
  
  private native void native_dispose(long ptr);
  private native void native_setName(long cptr,String name);
  private native String native_getName(long cptr);
  private native void native_setEnabledNode(long cptr,boolean val);
  private native String native_className(long cptr);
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
  
  public void setCPtr(long value)
  {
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
