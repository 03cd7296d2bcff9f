/*
 * A selection command whose change hands one node to the manager's addNode; undo and redo come
 * from SelectionCommand.
 */
package es.valtavia.ai2.libjosg.manipulator;

import es.valtavia.ai2.libjosg.Node;

/**
 * Puts a node under edition.
 */
public class AddSelectionCommand extends SelectionCommand
{
    private Node _node;

    public AddSelectionCommand(Node node, EditionManager manager)
    {
        super(manager);
        _node = node;
    }

    protected void change()
    {
        _manager.addNode(_node);
    }
}
