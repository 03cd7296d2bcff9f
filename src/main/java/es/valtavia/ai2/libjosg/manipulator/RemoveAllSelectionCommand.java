/*
 * A selection command that empties the edition through EditionManager.restore.
 */
package es.valtavia.ai2.libjosg.manipulator;

import es.valtavia.ai2.libjosg.Node;

import java.util.Vector;

/**
 * Takes every node out of edition.
 */
public class RemoveAllSelectionCommand extends SelectionCommand
{
    public RemoveAllSelectionCommand(EditionManager manager)
    {
        super(manager);
    }

    protected void change()
    {
        // Restoring to an empty list, ungrouped, first ungroups and then calls removeNode for each
        // node under edition.
        _manager.restore(new Vector<Node>(), false);
    }
}
