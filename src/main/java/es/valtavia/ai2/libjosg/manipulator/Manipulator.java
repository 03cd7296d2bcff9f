package es.valtavia.ai2.libjosg.manipulator;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;

/**
 * A group whose children are held in a selection that its dragger moves, turns or scales
 * (osgManipulator). The dragger is fitted around them; it takes drags once a ManipulatorHandler is
 * on the viewer.
 */
public class Manipulator extends Group
{
    public static class DraggerType {
        public final static int SCALE_AXIS_DRAGGER = 0;
        public final static int TABBOX_DRAGGER = 1;
        public final static int TABPLANE_TRACKBALL_DRAGGER = 2;
    }

    /**
     * Draggers have only the top mask bit, so picks with this mask leave them out.
     */
    public final static int NEG_MANIPULATOR_NODEMASK = 0x7FFFFFFF;

    private Group _selection;

    private native long native_create(long cptr, int type);
    private native void native_setDragger(long cptr, int type);
    private native void native_fit(long cptr);
    private native boolean native_moved(long cptr);
    private native void native_moveBy(long cptr, long manipulator);

    public Manipulator(int draggerType)
    {
        super();
        // native_create works on this group's native node, so super() must run first. What it
        // returns is wrapped as the selection.
        _selection = new Group(native_create(_cptr, draggerType));
    }

    /**
     * A dragger of another type, fitted around the children; their transformation stays.
     */
    public void setDragger(int draggerType)
    {
        native_setDragger(_cptr, draggerType);
    }

    // The children are the selection's.
    public boolean addChild(Node node)
    {
        boolean added = _selection.addChild(node);
        // The dragger is refitted after each add so it encloses the new child. removeChild does
        // not refit.
        native_fit(_cptr);
        return added;
    }

    public boolean removeChild(Node node)
    {
        return _selection.removeChild(node);
    }

    public boolean setChild(int i, Node node)
    {
        boolean set = _selection.setChild(i, node);
        native_fit(_cptr);
        return set;
    }

    public int getNumChildren()
    {
        // Counting and reading go through the selection too. This lets EditionManager.replace look
        // through a manipulator into the nodes it holds.
        return _selection.getNumChildren();
    }

    public Node getChild(int i)
    {
        return _selection.getChild(i);
    }

    /**
     * The transform that holds the children with the dragger's transformation.
     */
    public Group getSelection()
    {
        return _selection;
    }

    // Whether the dragger has changed the selection's transformation.
    boolean moved()
    {
        // Decides, in EditionManager.removeNode, whether a node goes back with its transform or
        // bare.
        return native_moved(_cptr);
    }

    // Adds the transformation of the other manipulator's selection to this one's.
    void moveBy(Manipulator other)
    {
        // Used by EditionManager.ungroup to carry a group drag into each node's own manipulator.
        native_moveBy(_cptr, other._cptr);
    }
}
