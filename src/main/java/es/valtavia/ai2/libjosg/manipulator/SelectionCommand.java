package es.valtavia.ai2.libjosg.manipulator;

import es.valtavia.ai2.libjosg.ActionCommand;
import es.valtavia.ai2.libjosg.Node;

import java.util.Vector;

/**
 * A change of an EditionManager's edition; undo brings back the nodes under edition, and their
 * grouping, as they were before execute, and redo executes again.
 */
abstract class SelectionCommand implements ActionCommand
{
    protected EditionManager _manager;
    private Vector<Node> _nodes;
    private boolean _grouped;

    SelectionCommand(EditionManager manager)
    {
        _manager = manager;
    }

    protected abstract void change();

    public void execute()
    {
        // The snapshot is taken before the change, so undo returns to the state just before it.
        _nodes = _manager.nodes();
        _grouped = _manager.grouped();
        change();
    }

    public void undo()
    {
        _manager.restore(_nodes, _grouped);
    }

    public void redo()
    {
        // Redo takes a fresh snapshot, so a later undo returns to the state right before the redo.
        execute();
    }
}
