/*
 * Checks how tile events are routed and raised. The first test feeds TileEvents straight to a
 * TileManagerListener. The second builds a Planet, counts every event its tile listener gets and
 * records the tile of each texture-layer request. It then renders the planet in a canvas viewer
 * from a far and then a near camera and compares the counts.
 */
package es.valtavia.ai2.libjosg.planets;

import static es.valtavia.ai2.GuiHelper.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

public class PlanetRulesTest
{
    @Test
    public void theManagerListenerRoutesEachEventKind()
    {
        final List<String> got = new ArrayList<String>();
        TileManagerListener manager = new TileManagerListener();
        // An event delivered while no listener is set is dropped without an exception and never
        // reaches the lists.
        manager.requestPerformed(new TileEvent(TileEvent.TILE_CREATED, null));
        manager.setTileCreatedListener(evt -> got.add("created"));
        manager.setRequestLayerListener(new RequestLayerListener() {
            public void requestTextureLayer(TileEvent evt) { got.add("texture"); }
            public void requestMDTLayer(TileEvent evt) { got.add("mdt"); }
        });
        for (int kind : new int[] { TileEvent.REQUEST_MDT_LAYER, TileEvent.TILE_CREATED, TileEvent.REQUEST_TEXTURE_LAYER })
            manager.requestPerformed(new TileEvent(kind, null));
        // Each kind reaches only its own callback, in the order sent.
        assertEquals("[mdt, created, texture]", got.toString());
    }

    @Test
    public void tilesSplitAsTheEyeNearsAndRequestEachLayerOnce()
    {
        final List<Integer> kinds = new ArrayList<Integer>();
        final List<Node> requested = new ArrayList<Node>();
        PlanetViewer viewer = new PlanetViewer();
        Planet planet = new Planet();
        planet.setTileListener(evt -> {
            kinds.add(evt._type);
            if (evt._type == TileEvent.REQUEST_TEXTURE_LAYER) requested.add(evt.getTilePagedLod());
        });
        planet.createPlanet();
        // createPlanet raises 8 events before any rendering, and the later count of all events
        // minus texture requests shows none of them asks for a texture layer.
        assertEquals(8, kinds.size());
        planet.addTextureLayer(planet.getExtent(), 0);
        Camera far = new Camera();
        // The eye sits 20 equatorial radii out on +x, looking at the origin with +z up, far enough
        // to keep the planet at zoom 0.
        far.setViewByLookAt(planet.getRadiusEquatorial() * 20, 0, 0, 0, 0, 0, 0, 0, 1);
        viewer.setCamera(far);
        viewer.addPlanet(planet);
        JFrame frame = new JFrame();
        frame.add((Component) ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, viewer));
        frame.setSize(400, 300);
        frame.setVisible(true);
        ViewerFactory.getInstance().startAnimator();
        pause(3000);
        assertEquals(0, planet.getZoom());
        // From afar only texture requests are added, between 1 and 8 of them, each for a different
        // tile.
        assertEquals(8, kinds.size() - requested.size());
        int requests = requested.size();
        assertTrue(requests > 0 && requests <= 8);
        assertEquals(requests, (int) requested.stream().distinct().count());

        Camera near = new Camera();
        // At 2 radii the tiles split: zoom rises, non-texture events pass 8, and each tile still
        // asks for its texture only once.
        near.setViewByLookAt(planet.getRadiusEquatorial() * 2, 0, 0, 0, 0, 0, 0, 0, 1);
        viewer.setCamera(near);
        pause(3000);
        assertTrue(planet.getZoom() > 0);
        assertTrue(kinds.size() - requested.size() > 8);
        assertEquals(requested.size(), (int) requested.stream().distinct().count());
        assertTrue(requested.size() > requests);
    }
}
