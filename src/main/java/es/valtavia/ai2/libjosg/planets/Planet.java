package es.valtavia.ai2.libjosg.planets;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.PositionAttitudeTransform;
import es.valtavia.ai2.libjosg.Vec4;

/**
 * An ellipsoid of tiles. A tile splits into four as the eye nears it; each new tile raises a
 * tile-created event, and a tile in view raises one request event for each layer it has no data
 * for yet. The listener gets every event.
 */
public class Planet extends PositionAttitudeTransform
{
    /**
     * Default radii are those of the WGS 84 ellipsoid, in metres.
     */
    private double _radiusEquatorial = 6378137.0;
    private double _radiusPolar = 6356752.3142;
    private TileListener _listener = new TileManagerListener();

    private native long native_create();
    private native void native_build(long cptr, double equatorial, double polar);
    private native void native_addLayer(long cptr, int kind, double minLon, double minLat, double maxLon, double maxLat, int level);
    private native void native_setData(long cptr, long tile, String path, int kind, int layer);
    private native void native_setTextureOpacityLayer(long cptr, int layer, float opacity);
    private native void native_setSubdivisionFactor(long cptr, float factor);
    private native double[] native_getView(long cptr);

    public Planet()
    {
        super();
        // The native planet becomes this node's native object.
        setCPtr(native_create());
    }

    // Called by the native planet for each event (kind as in TileEvent); the tile comes with a reference.
    private void tileEvent(int kind, long tile)
    {
        // Events go to whatever listener is set at that moment, so setTileListener only affects
        // later events.
        _listener.requestPerformed(new TileEvent(kind, new Node(tile)));
    }

    /**
     * Builds the ellipsoid's first tiles.
     */
    public void createPlanet()
    {
        // The radii are read only here, so their setters must be called before this to take
        // effect.
        native_build(_cptr, _radiusEquatorial, _radiusPolar);
    }

    public void setRadiusEquatorial(double radius) { _radiusEquatorial = radius; }
    public void setRadiusPolar(double radius) { _radiusPolar = radius; }
    public double getRadiusEquatorial() { return _radiusEquatorial; }

    public void setPlanetName(String name)
    {
        setNodeName(name);
    }

    /**
     * Min longitude, min latitude, max longitude, max latitude, in degrees.
     */
    public Vec4 getExtent()
    {
        // Always the whole globe, whatever the radii are.
        return new Vec4(-180, -90, 180, 90);
    }

    /**
     * Tiles of that level or deeper over the extent request the layer's data.
     */
    public void addTextureLayer(Vec4 extent, int level)
    {
        // Kind 0 is texture and 1 is heightfield, the same kinds used by setTexture and
        // setHeightfield. x, y, z, w are minLon, minLat, maxLon, maxLat.
        native_addLayer(_cptr, 0, extent.x(), extent.y(), extent.z(), extent.w(), level);
    }

    public void addHeightfieldLayer(Vec4 extent, int level)
    {
        native_addLayer(_cptr, 1, extent.x(), extent.y(), extent.z(), extent.w(), level);
    }

    /**
     * Puts the image on the tile's texture unit of that layer.
     */
    public void setTexture(Node tile, String path, int layer)
    {
        native_setData(_cptr, tile.getCPtr(), path, 0, layer);
    }

    /**
     * Raises the tile's vertices by the image's grey values (white: a thousandth of the radius).
     */
    public void setHeightfield(Node tile, String path, int layer)
    {
        // With the default equatorial radius, white raises a vertex by 6378137 / 1000 = 6378.137
        // m.
        native_setData(_cptr, tile.getCPtr(), path, 1, layer);
    }

    /**
     * Blends that texture layer over the ones below.
     */
    public void setTextureOpacityLayer(int layer, float opacity)
    {
        native_setTextureOpacityLayer(_cptr, layer, opacity);
    }

    /**
     * Scales the distance at which tiles split.
     */
    public void setSubdivisionFactor(float factor)
    {
        native_setSubdivisionFactor(_cptr, factor);
    }

    public TileListener getTileListener() { return _listener; }
    public void setTileListener(TileListener listener) { _listener = listener; }

    /**
     * The deepest tile level drawn.
     */
    public int getZoom() { return (int) native_getView(_cptr)[0]; }

    // The eye of the last frame, in degrees and metres.
    public double getLatitude() { return native_getView(_cptr)[1]; }
    public double getLongitude() { return native_getView(_cptr)[2]; }
    public double getAltitude() { return native_getView(_cptr)[3]; }
}
