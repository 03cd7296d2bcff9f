package es.valtavia.ai2.libjosg;

/**
 * Told about a node's update.
 */
public interface UpdateNodeListener
{
    /**
     * Receives the updated node, so one listener can serve many nodes.
     */
    public void update(Node node);
}
