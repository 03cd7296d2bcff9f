package es.valtavia.ai2.libjosg.viewer;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;

import java.util.Vector;

/**
 * The hits of a pick, nearest first.
 */
public class Intersections
{
    private Vector<Intersection> _intersections = new Vector<Intersection>();

    public boolean containsIntersections()
    {
        return !_intersections.isEmpty();
    }

    public Intersection getFirstIntersection()
    {
        // Throws on an empty result, so call containsIntersections first.
        return _intersections.firstElement();
    }

    // Called by the native pick for each hit; every pointer comes with a reference for its wrapper.
    void add(long[] path, double x, double y, double z)
    {
        Vector<Node> nodes = new Vector<Node>();
        // The nodes keep the path's order, root first and drawable last.
        for (long cptr : path)
            nodes.add(new Node(cptr));
        _intersections.add(new Intersection(nodes, new Vec3(x, y, z)));
    }
}
