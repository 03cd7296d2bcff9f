package es.valtavia.ai2.libjosg;

/**
 * An action that can be undone and done again.
 */
public interface ActionCommand
{
    public void execute();

    /**
     * Reverts what execute did.
     */
    public void undo();

    /**
     * Applies the action again after undo.
     */
    public void redo();
}
