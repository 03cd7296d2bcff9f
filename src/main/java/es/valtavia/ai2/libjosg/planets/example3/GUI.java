/*
 * Builds a Swing window holding a 3D canvas that shows two planets. The first planet is scaled by
 * 1.1 and is the only one given a starting texture layer, a heightfield layer and a tile listener
 * that paints every tile with one image. The constructor runs initialize() once to wire everything
 * in order: the viewer, the canvas, the animator, the planets, the listeners and then the key
 * handling. keyPressed drives the scene afterwards. Keys 1 and 2 queue a planet switch on the
 * viewer's handler, A and D change planet 1's subdivision, and X adds texture layers to both
 * planets, using _layer as the running layer index.
 */
package es.valtavia.ai2.libjosg.planets.example3;

import es.valtavia.ai2.libjosg.ActionCommand;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.planets.Planet;
import es.valtavia.ai2.libjosg.planets.PlanetViewer;
import es.valtavia.ai2.libjosg.planets.RequestLayerListener;
import es.valtavia.ai2.libjosg.planets.TileCreatedListener;
import es.valtavia.ai2.libjosg.planets.TileEvent;
import es.valtavia.ai2.libjosg.planets.TileManagerListener;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;
import es.valtavia.ai2.libjosg.viewer.ViewerStateListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class GUI extends JFrame implements KeyListener {

	/**
	 * Command queued by keyPressed. execute reads the camera before activePlanet and sets it again
	 * afterwards, so the viewpoint from before the switch is applied once the new planet is
	 * active. undo and redo do nothing.
	 */
	public class ActivePlanetAction implements ActionCommand {

		private Planet _planet;
		private PlanetViewer _pv;

		public ActivePlanetAction(PlanetViewer pv, Planet planet) {
			_pv = pv;
			_planet = planet;
		}

		public void execute() {
			Camera c = _pv.getCamera();
			_pv.activePlanet(_planet);
			_pv.setCamera(c);
		}

		public void redo() {
		}

		public void undo() {

		}
	}

	/**
	 * Serves as both tile listeners for one planet. It gives each tile the same texture path in
	 * layer 0, both when the tile is created and when a texture layer is requested. Height layer
	 * requests are ignored.
	 */
	public class TListener implements TileCreatedListener, RequestLayerListener {

		Planet planet;
		String texture;

		public TListener(Planet planet, String texture) {
			this.planet = planet;
			this.texture = texture;
		}

		public void tileCreated(TileEvent evt) {
			planet.setTexture(evt.getTilePagedLod(), texture,0);
		}

		public void requestMDTLayer(TileEvent evt) {

		}

		public void requestTextureLayer(TileEvent evt) {
			planet.setTexture(evt.getTilePagedLod(), texture, 0);
		}
	}
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private IViewerContainer _canvas3d;
	private PlanetViewer _pv;
	private Planet _planet_1 = null;
	private Planet _planet_2 = null;
	/**
	 * Counts the presses of X, starting at 0, and is the layer index whose opacity is set on the
	 * next press.
	 */
	private int _layer = 0;

	/**
	 * This is the default constructor
	 */
	public GUI() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
		// forzamos this para que sea HW
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		this.setSize(611, 343);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		_pv = new PlanetViewer();
		// The canvas is created bound to _pv, so the viewer must already exist. The factory's
		// animator is started only after the canvas is in the content pane.
		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, _pv);
		_pv.getCustomTerrainManipulator().setMinCameraDistance(0.1);

		jContentPane.add((Component) _canvas3d, BorderLayout.CENTER);
		ViewerFactory.getInstance().startAnimator();
		// creamos el planeta
		_planet_1 = new Planet();
		_planet_1.createPlanet();
		_planet_1.setScale(new Vec3(1.1, 1.1, 1.1));
		_pv.addPlanet(_planet_1);		
		_planet_2 = new Planet();
		_planet_2.createPlanet();
		_pv.addPlanet(_planet_2);

		// Both layers cover the planet's full extent at level 0. Planet 2 gets texture layers only
		// through the X key.
		_planet_1.addTextureLayer(_planet_1.getExtent(),0);
		_planet_1.addHeightfieldLayer(_planet_1.getExtent(),0);
		
		TListener listener = new TListener(_planet_1, "data/test.jpg");

		// The cast requires getTileListener to return a TileManagerListener. One TListener is
		// registered for both callbacks.
		TileManagerListener tml = (TileManagerListener) _planet_1
				.getTileListener();
		tml.setRequestLayerListener(listener);
		tml.setTileCreatedListener(listener);

		// The viewer state listener is added before the frame itself, so both receive the canvas's
		// key events.
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d
				.getOSGViewer()));
		_canvas3d.addKeyListener(this);
	
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
		}
		return jContentPane;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_1) {
			// The switch is handed to the viewer handler's action queue as a command instead of
			// calling activePlanet from the key handler.
			_pv.getOrCreatePlanetViewerHandler().addAction(
					new ActivePlanetAction(_pv, _planet_1));
			System.out.println("Planet 1 Active");
		} else if (e.getKeyCode() == KeyEvent.VK_2) {
			_pv.getOrCreatePlanetViewerHandler().addAction(
					new ActivePlanetAction(_pv, _planet_2));
			System.out.println("Planet 2 Active");
		}

		// These checks are separate from the 1/2 branch. A sets planet 1's subdivision factor to
		// 0.5 and D sets it to 0.3.
		if (e.getKeyCode() == KeyEvent.VK_A) {
			_planet_1.setSubdivisionFactor(0.5f);
		}
		if (e.getKeyCode() == KeyEvent.VK_D) {
			_planet_1.setSubdivisionFactor(0.3f);
		}

		if (e.getKeyCode() == KeyEvent.VK_X) {
			// Each press adds a layer and sets layer _layer to opacity 1/(_layer+1): the first press
			// gives 1.0, the second 0.5, the third about 0.33.
			_planet_1.addTextureLayer(_planet_1.getExtent(),0);
			_planet_1.setTextureOpacityLayer(_layer, 1.0f / (_layer + 1));
			_planet_2.addTextureLayer(_planet_2.getExtent(),0);
			_planet_2.setTextureOpacityLayer(_layer, 1.0f / (_layer + 1));
			_layer++;
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Logs to stderr and gives the event's tile of planet 1 the same image in layer 0, like
	 * TListener.
	 */
	public  void tileCreated(TileEvent evt) {
		System.err.println("tile created");
		_planet_1.setTexture(evt.getTilePagedLod(), "data/test.jpg",0);
	}

	public  void requestMDTLayer(TileEvent evt) {
		
	}

	public  void requestTextureLayer(TileEvent evt) {
		System.err.println("request texture layer");
		_planet_1.setTexture(evt.getTilePagedLod(), "data/test.jpg",0);
	}

	public void keyTyped(KeyEvent e) {

	}
}
