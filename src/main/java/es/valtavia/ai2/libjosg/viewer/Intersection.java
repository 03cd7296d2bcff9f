package es.valtavia.ai2.libjosg.viewer;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;

import java.util.Vector;

/**
 * One hit of a pick: the nodes from the picked root down to the drawable, and the world point.
 */
public class Intersection
{
    private Vector<Node> _nodePath;
    private Vec3 _point;

    Intersection(Vector<Node> nodePath, Vec3 point)
    {
        _nodePath = nodePath;
        _point = point;
    }

    /**
     * The same Vector is returned each time, so changes to it show in this hit.
     */
    public Vector<Node> getNodePath()
    {
        return _nodePath;
    }

    public Vec3 getIntersectionPoint()
    {
        return _point;
    }
}
