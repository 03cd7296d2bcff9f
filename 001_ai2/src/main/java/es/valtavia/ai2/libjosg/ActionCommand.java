package es.valtavia.ai2.libjosg;

/**
 * A change that can be taken back and made again.
 */
public interface ActionCommand
{
    public void execute();

    /**
     * Returns to how things were before execute.
     */
    public void undo();

    public void redo();
}
