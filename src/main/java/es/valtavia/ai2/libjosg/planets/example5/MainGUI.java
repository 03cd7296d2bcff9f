/*
 * Like the single-planet runner, this places a camera five equatorial radii out, adds texture and
 * heightfield layers and registers one MainGUI for both tile callbacks, which fill every tile from
 * fixed data files. It also turns lighting off. The viewer, planet and matrix are static, so the
 * mouse handlers can reach what main created. Press and click build a look-at matrix from the main
 * camera's eye, center and up, give it to the HUD camera and print it. They depend on main having
 * set viewer and mat first.
 */
package es.valtavia.ai2.libjosg.planets.example5;

import es.valtavia.ai2.libjosg.Matrix;
import es.valtavia.ai2.libjosg.planets.Planet;
import es.valtavia.ai2.libjosg.planets.PlanetViewer;
import es.valtavia.ai2.libjosg.planets.RequestLayerListener;
import es.valtavia.ai2.libjosg.planets.TileCreatedListener;
import es.valtavia.ai2.libjosg.planets.TileEvent;
import es.valtavia.ai2.libjosg.planets.TileManagerListener;
import es.valtavia.ai2.libjosg.viewer.Camera;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MainGUI implements TileCreatedListener, RequestLayerListener, MouseListener{


	private static Planet planet;
	private static PlanetViewer viewer;
	/**
	 * One matrix is reused by every mouse handler; makeLookAt overwrites it on each call.
	 */
	private static Matrix mat;

	public static void main(String[] args) {
		 
	    
	    
		viewer = new PlanetViewer();
		planet= new Planet();
		
		planet.createPlanet();
		
		mat = new Matrix();
		
		Camera	cam = new Camera();
		cam.setViewByLookAt(planet.getRadiusEquatorial()*5, 0, 0, 0, 0, 0, 0, 0, 1);

		viewer.setCamera(cam);
		viewer.addPlanet(planet);
		
		planet.addTextureLayer(planet.getExtent(),0);
		planet.addHeightfieldLayer(planet.getExtent(),0);
		
		// Lighting is switched off before the tile listeners are registered and before the render
		// loop starts.
		viewer.setEnabledLighting(false);
		
		
		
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


	/**
	 * Copies the main camera's current look-at into the HUD camera's view matrix, then prints the
	 * matrix.
	 */
	public void mouseClicked(MouseEvent e) {
		mat.makeLookAt(viewer.getCamera().getEye(),
			viewer.getCamera().getCenter(),
			viewer.getCamera().getUp()
			);
		viewer.getCameraHUD().setViewMatrix(mat);
		System.out.println("matriz :\n"+mat.toString());
		
	}


	public void mouseEntered(MouseEvent e) {
		
		
	}


	public void mouseExited(MouseEvent e) {
		
		
	}


	/**
	 * Does the same as mouseClicked. Because AWT delivers a press before a click, one click makes
	 * this run first and mouseClicked second.
	 */
	public void mousePressed(MouseEvent e) {
		mat.makeLookAt(viewer.getCamera().getEye(),
				viewer.getCamera().getCenter(),
				viewer.getCamera().getUp()
				);
			viewer.getCameraHUD().setViewMatrix(mat);
			System.out.println("matriz :\n"+mat.toString());
	}


	public void mouseReleased(MouseEvent e) {
		
		
	}
	
	
}
