package es.valtavia.ai2.libjosg.planets;

/**
 * Asked for the data of a layer on a tile that has none yet.
 */
public interface RequestLayerListener
{
    public void requestTextureLayer(TileEvent evt);

    /**
     * Gets every layer request that is not a texture request.
     */
    public void requestMDTLayer(TileEvent evt);
}
