/*
 * Shows two planets side by side, each in its own 3D canvas viewer inside a split pane, with
 * textures off and a frame-rate display. The content-pane getter builds the split pane, the panels
 * and both canvases lazily. Calling it from initialize therefore creates both viewers and planets,
 * and the rest of initialize relies on them being non-null. The left side holds planet 2 (radius
 * 20000). The right side holds planet 1 (radius 10000) together with a red point. Each planet
 * prints its own tag on tile events, each canvas prints what a left click picks, and W toggles
 * wireframe on both viewers together.
 */
package es.valtavia.ai2.libjosg.planets.test2;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;
import es.valtavia.ai2.libjosg.features.Point;
import es.valtavia.ai2.libjosg.planets.Planet;
import es.valtavia.ai2.libjosg.planets.TileEvent;
import es.valtavia.ai2.libjosg.planets.TileListener;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.OSGViewer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;

public class GUI extends JFrame implements KeyListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Prints its fixed tag to standard output on every tile request, so console lines show which
	 * planet raised the event.
	 */
	public class TestListener implements TileListener{
		private String _tag;
		public TestListener(String tag) {
			_tag=tag;
		}
		public void requestPerformed(TileEvent evt) {
			System.out.println(_tag);
		}
	}
	
	private JPanel jContentPane = null;
  private JSplitPane jSplitPane = null;
  private JPanel jContentPaneLeft = null;
  private JPanel jContentPaneRight = null;

  private IViewerContainer _canvas3d1 = null;
  private IViewerContainer _canvas3d2 = null;
	private Planet _planet1 = null;
	private Planet _planet2 = null;
  
  /**
   * A single toggle state shared by both canvases, so the two viewers always switch mode together.
   */
  private int _polmode = 0;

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
	  JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		// Must come before the listener and stats calls below, because this call is what creates
		// _canvas3d1 and _canvas3d2 through the lazy getters.
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame1");
		this.setSize(611, 343);
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      	// Runs off the Swing event thread. Both planets are disposed first, then the one shared
      	// animator is stopped, then each viewer is disposed.
      	new Thread(new Runnable() {
					public void run() {
						_planet1.dispose();
						_planet2.dispose();
						
						ViewerFactory.getInstance().stopAnimator();
						_canvas3d1.getOSGViewer().dispose();
						_canvas3d2.getOSGViewer().dispose();
					}
				}).start();
      } 
    });
    
    _canvas3d1.addKeyListener(this);
    _canvas3d1.getOSGViewer().showStats(OSGViewer.StatisticsType.STAT_FRAMERATE);
    _canvas3d2.addKeyListener(this);
    _canvas3d2.getOSGViewer().showStats(OSGViewer.StatisticsType.STAT_FRAMERATE);
    
    // One animator from the factory singleton serves both viewers. It is started only after both
    // have their scene data and cameras.
    ViewerFactory.getInstance().startAnimator();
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
			jContentPane.add(getJSplitPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			// The left pane holds canvas 2 and the right pane holds canvas 1.
			jSplitPane.setLeftComponent(getJContentPaneLeft());
			jSplitPane.setRightComponent(getJContentPaneRight());
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jContentPaneRight
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneRight() {
		if (jContentPaneRight == null) {
			jContentPaneRight = new JPanel();
			jContentPaneRight.setLayout(new BorderLayout());
			jContentPaneRight.add((Component) getCanvas3d1(), BorderLayout.CENTER);
			// With a 100x100 minimum on each side, the split divider can shrink either pane down
			// to 100 pixels but no further.
			jContentPaneRight.setMinimumSize(new Dimension(100, 100));
		}
		return jContentPaneRight;
	}

	/**
	 * This method initializes _canvas3d1	
	 * 	
	 * @return es.valtavia.ai2.libjosg.viewer.IViewerContainer
	 */
	private IViewerContainer getCanvas3d1() {
		if (_canvas3d1 == null) {
			_canvas3d1 = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER);
			// A group lets the point and the planet render together as one scene in this viewer.
			Group g = new Group();
			Point p = new Point();
			p.setPointColor(0,new Vec4(1,0,0,1));
			p.setPointSize(100);
			p.setDistanceAttenuation(new Vec3(0,0,0.001));
			// The point lies 10000 from the origin on the negative z axis, the same distance as
			// the radius given to planet 1 below.
			p.addPoint(new Vec3(0,0,-10000), new Vec4(1,0,0,1));

			_planet1 = new Planet();
			_planet1.setPlanetName("Planeta 1");
			// Setting equal equatorial and polar radii before createPlanet gives a round body of
			// radius 10000.
			_planet1.setRadiusEquatorial(10000);
			_planet1.setRadiusPolar(10000);
			_planet1.createPlanet();
			g.addChild(p);
			g.addChild(_planet1);
			_canvas3d1.getOSGViewer().setSceneData(g);
			_canvas3d1.getOSGViewer().setEnabledTexture(false);
			_planet1.setTileListener(new TestListener("Soy 1"));
			_canvas3d1.addMouseListener(new PickListener(_canvas3d1));
			Camera cam = new Camera();
			// The eye is 40000 out on the negative y axis, four times the radius, looking at the
			// origin with z up.
			cam.setViewByLookAt(new Vec3(0, -40000, 0), new Vec3(0, 0, 0) , new Vec3(0, 0, 1));
			_canvas3d1.getOSGViewer().setCamera(cam);

		}
		return _canvas3d1;
	}

	/**
	 * This method initializes jContentPaneLeft
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPaneLeft() {
		if (jContentPaneLeft == null) {
			jContentPaneLeft = new JPanel();
			jContentPaneLeft.setLayout(new BorderLayout());
			jContentPaneLeft.add((Component) getCanvas3d2(), BorderLayout.CENTER);
			jContentPaneLeft.setMinimumSize(new Dimension(100, 100));
		}
		return jContentPaneLeft;
	}

	/**
	 * This method initializes _canvas3d2	
	 * 	
	 * @return es.valtavia.ai2.libjosg.viewer.IViewerContainer
	 */
	private IViewerContainer getCanvas3d2() {
		if (_canvas3d2 == null) {
			_canvas3d2 = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER);

			_planet2 = new Planet();
			_planet2.setRadiusEquatorial(20000);
			_planet2.setRadiusPolar(20000);
			_planet2.createPlanet();
			_canvas3d2.getOSGViewer().setSceneData(_planet2);
			_canvas3d2.getOSGViewer().setEnabledTexture(false);
			_planet2.setTileListener(new TestListener("Soy 2"));
			// Left clicks on this canvas are picked against this canvas's own viewer.
			_canvas3d2.addMouseListener(new PickListener(_canvas3d2));
			Camera cam = new Camera();
			// The eye is 60000 out, three times this planet's radius of 20000, so both planets
			// appear at a similar relative size.
			cam.setViewByLookAt(new Vec3(0, -60000, 0), new Vec3(0, 0, 0) , new Vec3(0, 0, 1));
			_canvas3d2.getOSGViewer().setCamera(cam);
		}
		return _canvas3d2;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		// Only W acts. One press switches both viewers, then flips the shared _polmode.
		if (e.getKeyCode() == KeyEvent.VK_W) {
			switch (_polmode) {
				case 0:
					_canvas3d1.getOSGViewer()
							.setPolygonMode(OSGViewer.PolygonModeType.GL_LINE);
					_canvas3d2.getOSGViewer()
							.setPolygonMode(OSGViewer.PolygonModeType.GL_LINE);
					_polmode = 1;
					break;
				case 1:
					_canvas3d1.getOSGViewer()
							.setPolygonMode(OSGViewer.PolygonModeType.GL_FILL);
					_canvas3d2.getOSGViewer()
							.setPolygonMode(OSGViewer.PolygonModeType.GL_FILL);
					_polmode = 0;
					break;
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}
	
}
