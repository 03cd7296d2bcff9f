/*
 * Shows a planet in a Swing 3D canvas together with a star field and a sky dome, both
 * EphemerisModel nodes added to the same root group. Unlike a build-then-show order, the canvas is
 * added and the animator started before the scene is filled, and the star field and sky dome join
 * the group after it is set as scene data. Both models are sized from the planet's equatorial
 * radius, and a camera is placed outside the planet looking at its centre. Keys E and R toggle
 * whether the sky dome follows the eye point.
 */
package es.valtavia.ai2.osgvp.ephemeris.example1;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.ephemeris.EphemerisModel;
import es.valtavia.ai2.libjosg.planets.Planet;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class GUI extends JFrame implements KeyListener {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private IViewerContainer _canvas3d;
	private EphemerisModel ephemeris;
	private EphemerisModel starfield;
	private Group g;

	/**
	 * This method initializes
	 * 
	 */
	public GUI() {
		super();
		initialize();

	}
	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");

		// Heavyweight popups so menus stay above the native canvas.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);

		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {

				// Stops the animator, disposes the canvas and exits on its own thread.
				new Thread(new Runnable() {
					public void run() {

						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.dispose();
						System.exit(0);
					}
				}).start();
			}
		});
		jContentPane.add((java.awt.Component) _canvas3d, java.awt.BorderLayout.CENTER);
		this.setSize(611, 343);
		
		// The animator starts here, after the canvas is placed in the panel and before any scene
		// exists.
		ViewerFactory.getInstance().startAnimator();
		
		
		g = new Group();
		
		Planet earth = new Planet();
		
		g.addChild(earth);
		
		  
		// The group becomes scene data before the star field and sky dome are added to it below.
		_canvas3d.getOSGViewer().setSceneData(g);
		_canvas3d.addKeyListener(this);
		System.out.println("Todo inicializado");
		
		// Star field sized at 20 equatorial radii and following the eye point, with automatic date
		// and time off.
		starfield = new EphemerisModel();
		starfield.setSkyDomeCenter(new Vec3(0,0,0));
		starfield.setSkyDomeRadius(earth.getRadiusEquatorial()*20);
		starfield.setMoveWithEyePoint(true);
		starfield.setMembers(EphemerisModel.EphemerisMembers.STAR_FIELD);
		starfield.setAutoDateTime(false);
		
		ephemeris = new EphemerisModel();
		ephemeris.setMembers(EphemerisModel.EphemerisMembers.SKY_DOME);
		ephemeris.setSkyDomeCenter(new Vec3(0,0,0));
		// For an equatorial radius of 100 the dome sits at 105, the star field at 2000 and the
		// camera at 300.
		ephemeris.setSkyDomeRadius(earth.getRadiusEquatorial()*1.05);
		ephemeris.setMoveWithEyePoint(false);
		ephemeris.setAutoDateTime(false);
		

		g.addChild(starfield);
		g.addChild(ephemeris);
		
		
		
		Camera cam = new Camera();
		
		// Eye at three equatorial radii along x, looking at the origin, with z as the up vector.
		cam.setViewByLookAt(earth.getRadiusEquatorial()*3,0,0,0,0,0,0,0,1);
		
		_canvas3d.getOSGViewer().setCamera(cam);
		
	}
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new java.awt.BorderLayout());
		}
		return jContentPane;
	}
	
	public void keyPressed(KeyEvent e) {

		// Only E and R are handled; any other key falls through the switch and does nothing.
		switch (e.getKeyCode())
		{
			case KeyEvent.VK_E:
				ephemeris.setMoveWithEyePoint(true);
				break;
			case KeyEvent.VK_R:
				ephemeris.setMoveWithEyePoint(false);
				System.out.println("ephemeris a falso");
				break;
		}
	}
	
	public void keyReleased(KeyEvent e) {

	}
	
	
	public void keyTyped(KeyEvent e) {
		
	}
}
