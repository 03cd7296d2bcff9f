package es.valtavia.ai2.libjosg.planets;

import es.valtavia.ai2.libjosg.Node;

/**
 * A tile was created, or one of its layers has no data yet.
 */
public class TileEvent
{
    /**
     * Package-private codes; TileManagerListener treats any value other than 0 and 1 as an MDT
     * request.
     */
    final static int TILE_CREATED = 0;
    final static int REQUEST_TEXTURE_LAYER = 1;
    final static int REQUEST_MDT_LAYER = 2;

    final int _type;
    private Node _tile;

    TileEvent(int type, Node tile)
    {
        _type = type;
        _tile = tile;
    }

    /**
     * The tile's node.
     */
    public Node getTilePagedLod()
    {
        return _tile;
    }
}
