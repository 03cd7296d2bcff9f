/*
 * Gets TILE_CREATED events, which TileManagerListener forwards when one is set.
 */
package es.valtavia.ai2.libjosg.planets;

public interface TileCreatedListener
{
    public void tileCreated(TileEvent evt);
}
