package es.valtavia.ai2.libjosg.manipulator;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The scene data of a viewer whose nodes can be put under edition: each node under edition stands
 * under a manipulator of the current dragger type (tab box at first), in its own place in the
 * scene, until it is taken out again. Nodes are found through the Java wrappers of the groups, from the root down.
 */
public class EditionManager extends Group
{
    private int _type = Manipulator.DraggerType.TABBOX_DRAGGER;
    // The nodes under edition, in the order they came, and the manipulator of each.
    private LinkedHashMap<Node, Manipulator> _manips = new LinkedHashMap<Node, Manipulator>();
    // While grouped: the manipulator that holds their selections, and empty groups in their places.
    private Manipulator _group;
    private Vector<Group> _places = new Vector<Group>();

    public EditionManager(Group root)
    {
        super();
        addChild(root);
    }

    /**
     * A node under edition already, or one of the manager's own, is left as it is. While grouped,
     * the node joins the group.
     */
    public void addNode(Node node)
    {
        // The manager's own manipulators, group and places are refused, so one is never wrapped
        // inside another.
        if (_manips.containsKey(node) || _manips.containsValue(node) || node.equals(_group) || _places.contains(node))
            return;
        boolean grouped = _group != null;
        // Ungrouping first puts every manipulator back in its place, so replace can find the node
        // where it really sits. Regrouping afterwards takes the new one in too.
        ungroup();
        Manipulator m = new Manipulator(_type);
        // When nothing under the manager equals the node, held is null and m is dropped, so the
        // node stays out of edition.
        Node held = replace(this, node, m);
        if (held != null) {
            m.addChild(held);
            // Keyed by the child found in the scene, which is equal to the argument but may not be
            // the same object.
            _manips.put(held, m);
        }
        if (grouped) group();
    }

    /**
     * Puts the node back in its place; when its dragger moved it, it goes back inside its selection,
     * so that it keeps that transformation.
     */
    public void removeNode(Node node)
    {
        if (!_manips.containsKey(node)) return;
        boolean grouped = _group != null;
        ungroup();
        Manipulator m = _manips.remove(node);
        // An unmoved node goes back bare, and its selection's transform is dropped with the
        // manipulator.
        replace(this, m, m.moved() ? m.getSelection() : m.getChild(0));
        if (grouped) group();
    }

    /**
     * Every manipulator gets a dragger of that type, and so do later ones.
     */
    public void changeDragger(int draggerType)
    {
        _type = draggerType;
        for (Manipulator m : _manips.values())
            m.setDragger(draggerType);
        if (_group != null) _group.setDragger(draggerType);
    }

    /**
     * Puts the selections of all nodes under edition under one manipulator, in the first one's place.
     */
    public void group()
    {
        // Calling group twice rebuilds the group from scratch instead of nesting.
        ungroup();
        if (_manips.isEmpty()) return;
        _group = new Manipulator(_type);
        for (Manipulator m : _manips.values()) {
            Group place = new Group();
            // Each manipulator leaves an empty group in its place. ungroup relies on that group to
            // find where to put the manipulator back.
            replace(this, m, place);
            _places.add(place);
            _group.addChild(m.getSelection());
        }
        // Only the first place holds the group; the others stay empty until ungroup.
        _places.firstElement().addChild(_group);
    }

    /**
     * Each node under edition gets its own manipulator back, in its place, keeping what the group's
     * dragger did to it.
     */
    public void ungroup()
    {
        if (_group == null) return;
        // The manipulators are visited in insertion order, the same order group() filled _places.
        // So remove(0) gives each one its own place. That is why _manips must not change while
        // grouped.
        for (Manipulator m : _manips.values()) {
            _group.removeChild(m.getSelection());
            // Takes on the group's drag before going back, so what the shared dragger did is kept.
            m.moveBy(_group);
            replace(this, _places.remove(0), m);
        }
        _group = null;
    }

    Vector<Node> nodes()
    {
        // A copy, so a snapshot held by a command does not follow later changes.
        return new Vector<Node>(_manips.keySet());
    }

    boolean grouped()
    {
        return _group != null;
    }

    // Brings the edition to those nodes, grouped or not.
    void restore(Vector<Node> nodes, boolean grouped)
    {
        ungroup();
        // nodes() is a copy, so removing while iterating is allowed.
        for (Node node : nodes())
            if (!nodes.contains(node)) removeNode(node);
        // Nodes kept from before stay in their order; those added here go after them.
        for (Node node : nodes)
            addNode(node);
        if (grouped) group();
    }

    // Puts with in the place of the first child equal to node under g; returns that child.
    private static Node replace(Group g, Node node, Node with)
    {
        // Depth first, in child order, matching by equals. A Manipulator is searched through its
        // selection's children, since it overrides both child accessors.
        for (int i = 0; i < g.getNumChildren(); i++) {
            Node child = g.getChild(i);
            if (child.equals(node)) {
                g.setChild(i, with);
                return child;
            }
            if (child instanceof Group && (child = replace((Group) child, node, with)) != null) return child;
        }
        return null;
    }
}
