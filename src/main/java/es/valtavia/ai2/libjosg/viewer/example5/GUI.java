package es.valtavia.ai2.libjosg.viewer.example5;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;
import es.valtavia.ai2.libjosg.viewer.ViewerStateListener;
import es.valtavia.ai2.libjosg.viewer.manipulator.DriveManipulator;
import es.valtavia.ai2.libjosg.viewer.manipulator.FlightManipulator;
import es.valtavia.ai2.libjosg.viewer.manipulator.TerrainManipulator;
import es.valtavia.ai2.libjosg.viewer.manipulator.TrackballManipulator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Class that creates a basic scene and two keyListeners: a ViewerStateListener and this frame.
 * The keys 0 to 4 switch the camera manipulator: 0 none, 1 trackball, 2 flight,
 * 3 drive and 4 terrain.
 */
public class GUI extends JFrame implements KeyListener {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	/*The Canvas where the scene is drawn*/
	private IViewerContainer _canvas3d;
	/*The root group. All the scene must be connected from here*/
	private Group g;

	/*All the types of manipulators*/
	private TrackballManipulator _tbManip;
	private DriveManipulator _driveManip;
	private FlightManipulator _flightManip;
	private TerrainManipulator _terrainManip;
	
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
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		_canvas3d=ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);

		ViewerFactory.getInstance().startAnimator();
		// The aspect argument equals 611/343, the frame size set below. Keep the two in step.
		_canvas3d.getOSGViewer().setProjectionMatrixAsPerspective(45.0, 1.78134110787172, 1.0, 10000.0);
		/*A window listener to exit the application correctly*/
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
						// Here shutdown runs directly inside windowClosing on the event thread,
						// with no new thread.
						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.dispose();
						
						System.exit(0);
					}});

		/*We add the canvas*/
		jContentPane.add((Component) _canvas3d, BorderLayout.CENTER);
		this.setSize(611,343);

		/*Here the scene is created and defined parameters and child of each element*/
		/*The Geometry*/

		g = new Group();

		g.addChild(osgDB.readNodeFile("data/cow.osg"));
		_canvas3d.getOSGViewer().setSceneData(g);
		/*The keylisteners of the example*/
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));
		// Both listeners are on the canvas, so each key event reaches both of them.
		_canvas3d.addKeyListener(this);

		/*The camera manipulators*/
		_tbManip = new TrackballManipulator();
		// All manipulators are created once and reused, so switching back gives the viewer the
		// same instance.
		_driveManip = new DriveManipulator();
		_flightManip = new FlightManipulator();
		_terrainManip = new TerrainManipulator();

		
		System.out.println("Todo inicializado");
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

	/**
	 * Keys reach this listener only while the canvas has keyboard focus.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		 // VK_0 to VK_4 are the main keyboard digits. Keypad digits give other codes and fall to
		 // the default case.
		 switch(e.getKeyCode()){
		 case KeyEvent.VK_0:
//			  No manipulator
			 _canvas3d.getOSGViewer().setCameraManipulator(null);
		 break;
		 case KeyEvent.VK_1:
			 _canvas3d.getOSGViewer().setCameraManipulator(_tbManip);
			 break;
			case KeyEvent.VK_2:
				 _canvas3d.getOSGViewer().setCameraManipulator(_flightManip);
				 break;
			case KeyEvent.VK_3:
				 _canvas3d.getOSGViewer().setCameraManipulator(_driveManip);
				 break;
			case KeyEvent.VK_4:
				 _canvas3d.getOSGViewer().setCameraManipulator(_terrainManip);
				 break;
		 default:
			 break;
		 }
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

}
