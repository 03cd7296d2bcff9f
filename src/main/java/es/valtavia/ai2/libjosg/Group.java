/*
 * Wraps a native group and mirrors its children in a Java list: add, remove and set call the
 * native side first and change the list only when it returns true, so counts and lookups read the
 * list alone.
 */
package es.valtavia.ai2.libjosg;

import java.util.Vector;

public class Group extends Node
{
    private Vector<Node> _children;
    
    private native long native_createGroup();
    private native boolean native_addChild(long cptr,long child);
    private native boolean native_removeChild(long cptr,long child);
    private native boolean native_setChild(long cptr,int i,long child);

    public Group()
    {
		_children = new Vector<Node>();
		setCPtr(native_createGroup());
    }

    /**
     * A wrapper of a native group that has no children yet, whose reference it takes.
     */
    public Group(long cptr)
    {
		_children = new Vector<Node>();
		setCPtr(cptr);
    }
    
    public boolean addChild(Node node)
    {
    	if(native_addChild(_cptr,node.getCPtr())){
			_children.add(node);
			return true;
    	}else{
    		return false;
    	}
    }
    
    public boolean removeChild(Node node)
    {
    	if(native_removeChild(_cptr,node.getCPtr())){
			// Vector.remove drops the first element equal to node, and Node.equals compares native
			// pointers, so a different wrapper of the same native node is removed too.
			_children.remove(node);
			return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Puts node in the place of child i.
     */
    public boolean setChild(int i, Node node)
    {
    	boolean set = native_setChild(_cptr,i,node.getCPtr());
    	if(set) _children.set(i, node);
    	return set;
    }
    
    public int getNumChildren()
    {
		return _children.size();
    }
    
    public Node getChild(int i)
    {
		return _children.get(i);
    }
}
