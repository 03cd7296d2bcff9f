/*
 * Runs a single planet without a Swing window. A camera is placed five equatorial radii out on the
 * x axis, looking at the origin with z up. Texture and heightfield layers are added over the
 * planet's extent, and a MainGUI instance is registered for both tile callbacks, so each tile is
 * filled from the same two data files in layer 0. Once viewer.run() returns, the planet and then
 * the viewer are disposed.
 */
package es.valtavia.ai2.libjosg.planets.example4;

import es.valtavia.ai2.libjosg.planets.Planet;
import es.valtavia.ai2.libjosg.planets.PlanetViewer;
import es.valtavia.ai2.libjosg.planets.RequestLayerListener;
import es.valtavia.ai2.libjosg.planets.TileCreatedListener;
import es.valtavia.ai2.libjosg.planets.TileEvent;
import es.valtavia.ai2.libjosg.planets.TileManagerListener;
import es.valtavia.ai2.libjosg.viewer.Camera;

public class MainGUI implements TileCreatedListener, RequestLayerListener{


	/**
	 * Static, so the static main and the instance callbacks share one planet. It is assigned
	 * before the listeners are registered.
	 */
	private static Planet planet;

	public static void main(String[] args) {
		PlanetViewer viewer = new PlanetViewer();
		planet= new Planet();

		planet.createPlanet();

		Camera	cam = new Camera();
		// The eye is at (5R, 0, 0), the center at the origin and up is (0, 0, 1). With R = 1 the
		// eye sits at x = 5.
		cam.setViewByLookAt(planet.getRadiusEquatorial()*5, 0, 0, 0, 0, 0, 0, 0, 1);

		viewer.setCamera(cam);
		viewer.addPlanet(planet);
		
		planet.addTextureLayer(planet.getExtent(),0);
		planet.addHeightfieldLayer(planet.getExtent(),0);

		TileManagerListener tml = (TileManagerListener)planet.getTileListener();
		MainGUI m = new MainGUI();
		tml.setRequestLayerListener(m);
		tml.setTileCreatedListener(m);
		
		viewer.run();

		planet.dispose();
		planet = null;
		viewer.dispose();
		viewer = null;
	}
	
	/**
	 * A new tile gets both the image and the heightfield. Later requests refill only the layer
	 * that was asked for.
	 */
	public  void tileCreated(TileEvent evt) {
		System.err.println("tile created");
		planet.setTexture(evt.getTilePagedLod(), "data/test.jpg",0);
		planet.setHeightfield(evt.getTilePagedLod(), "data/test.tiff",0);
	}

	public  void requestMDTLayer(TileEvent evt) {
		System.err.println("request mdt layer");
		planet.setHeightfield(evt.getTilePagedLod(), "data/test.tiff",0);
	}

	public  void requestTextureLayer(TileEvent evt) {
		System.err.println("request texture layer");
		planet.setTexture(evt.getTilePagedLod(), "data/test.jpg",0);
	}
}
