package es.valtavia.ai2.libjosg.planets;

/**
 * Hands tile-created events to its TileCreatedListener and layer requests to its
 * RequestLayerListener; events with no listener set are dropped.
 */
public class TileManagerListener implements TileListener
{
    private TileCreatedListener _created;
    private RequestLayerListener _request;

    public void setTileCreatedListener(TileCreatedListener listener)
    {
        _created = listener;
    }

    public void setRequestLayerListener(RequestLayerListener listener)
    {
        _request = listener;
    }

    public void requestPerformed(TileEvent evt)
    {
        // Any type other than TILE_CREATED or REQUEST_TEXTURE_LAYER goes to requestMDTLayer.
        // Setting a listener back to null drops that kind of event again.
        if (evt._type == TileEvent.TILE_CREATED) {
            if (_created != null) _created.tileCreated(evt);
        } else if (_request != null) {
            if (evt._type == TileEvent.REQUEST_TEXTURE_LAYER) _request.requestTextureLayer(evt);
            else _request.requestMDTLayer(evt);
        }
    }
}
