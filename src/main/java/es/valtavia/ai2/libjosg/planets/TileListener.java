package es.valtavia.ai2.libjosg.planets;

/**
 * Gets every tile event of a planet.
 */
public interface TileListener
{
    /**
     * Gets all event types; only code in this package can read an event's type.
     */
    public void requestPerformed(TileEvent evt);
}
