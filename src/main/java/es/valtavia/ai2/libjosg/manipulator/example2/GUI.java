/*
 * Opens a window around a 3D viewer canvas whose scene is an edition manager wrapped around a
 * group holding a cow and a plane placed by a transform. Keys then toggle the manipulator event
 * handler and add or remove those two nodes through the manager. The constructor runs initialize
 * once to build the scene, handlers and listeners. After that, keyReleased is the only method that
 * acts, using the fields initialize filled in.
 */
package es.valtavia.ai2.libjosg.manipulator.example2;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.PositionAttitudeTransform;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.manipulator.EditionManager;
import es.valtavia.ai2.libjosg.manipulator.ManipulatorHandler;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;
import es.valtavia.ai2.libjosg.viewer.ViewerStateListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class GUI extends JFrame implements KeyListener {
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private IViewerContainer _canvas3d;

	private ManipulatorHandler _hand;

	private EditionManager _manager;

	private Node _cow;

	private Node _airplane;

	private Group _root;

	private PositionAttitudeTransform _pat;

	int _pos = 0;

	public GUI() {
		super();
		initialize();
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// This must come before the canvas is added to jContentPane further down, because that
		// call reads the field directly and the field stays null until getJContentPane creates it.
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
		// Swing popups become heavyweight, so menus can draw over a heavyweight component such as
		// an AWT canvas.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);
		ViewerFactory.getInstance().startAnimator();
		
		// The aspect ratio 1.78134110787172 is 611/343, the frame size set below; the other
		// arguments are fovy 45, near 1 and far 10000.
		_canvas3d.getOSGViewer().setProjectionMatrixAsPerspective(45, 1.78134110787172, 1.0, 10000);
		
		this.addWindowListener(new WindowAdapter () {

			public void windowClosing(WindowEvent e) {
				// Shutdown runs on its own thread, off the event-dispatch thread, and in a fixed
				// order: stop the animator, dispose the viewer, then exit the JVM.
				new Thread(new Runnable () {
					public void run() {
						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.dispose();
						System.exit(0);
					}
				}).start();
			}
		});
		
		jContentPane.add( (Component) _canvas3d, BorderLayout.CENTER );
		this.setSize(611, 343);
		
		_cow = osgDB.readNodeFile("data/cow.osg");
		_airplane = osgDB.readNodeFile("data/cessna.osg");
		
		_root = new Group();

		_pat = new PositionAttitudeTransform();
		// The plane sits 30 units along Y from the cow, which is added untransformed to the group.
		_pat.setPosition(new Vec3(0,30,0));
		_pat.addChild(_airplane);
		
		Camera cam = new Camera();
		cam.setViewByLookAt(new Vec3(10,0,0), new Vec3(0,0,0), new Vec3(0,0,1));		

		_root.addChild(_cow);
		_root.addChild(_pat);
		
		// The viewer's scene data is the manager rather than _root, so every node passed to
		// addNode or removeNode comes from the graph the manager wraps.
		_manager = new EditionManager(_root);
		_canvas3d.getOSGViewer().setSceneData(_manager);
		
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));
		// Both key listeners get every key event from the canvas, the viewer-state one first.
		_canvas3d.addKeyListener(this);
		
		_hand = new ManipulatorHandler();
		_canvas3d.getOSGViewer().addEventHandler(_hand);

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
	
	public void keyPressed(KeyEvent e) {
	}
	
	public void keyReleased(KeyEvent e) {
		// The '.' test uses the typed character, while B, N and M compare key codes, so those
		// three work whether Shift is held or not.
		if (e.getKeyChar() == '.')
		{
			_hand.setActive(!_hand.getActive());
		}
		else if (e.getKeyCode() == KeyEvent.VK_B){
			_manager.addNode(_cow);
		}
		else if (e.getKeyCode() == KeyEvent.VK_N){
			// The transform is passed, not the plane node, so the manager gets the positioned
			// subtree.
			_manager.addNode(_pat);
		}
		else if (e.getKeyCode() == KeyEvent.VK_M){
			_manager.removeNode(_pat);
		}
	}
	
	public void keyTyped(KeyEvent e) {
	}
}
