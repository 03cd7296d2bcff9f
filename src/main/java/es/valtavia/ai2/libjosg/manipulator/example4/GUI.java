/*
 * Shows a manipulator as the entire scene, holding a thick line between two random points. Keys
 * add cow copies under it, switch its dragger, write its selection to a file, or put a plane in
 * its first child slot. No edition manager is involved here: keyReleased calls _manip directly,
 * and _pos carries the next cow offset from one press to the next.
 */
package es.valtavia.ai2.libjosg.manipulator.example4;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.PositionAttitudeTransform;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.features.Polyline;
import es.valtavia.ai2.libjosg.manipulator.Manipulator;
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

	private Manipulator _manip;

	private Node _cow;

	/**
	 * Holds the Y offset of the most recent cow copy. It is raised by 10 before each use, so
	 * copies land at y = 10, 20, 30 and so on.
	 */
	int _pos = 0;

	private Polyline lines;
	
	public GUI() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// This must come before the canvas is added further down, since that call reads the
		// jContentPane field, which is only created here.
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);
		ViewerFactory.getInstance().startAnimator();
		
		// The aspect ratio 1.78134110787172 is 611/343, matching the frame size set below.
		_canvas3d.getOSGViewer().setProjectionMatrixAsPerspective(45, 1.78134110787172, 1.0, 10000);
		
		this.addWindowListener(new WindowAdapter () {

			public void windowClosing(WindowEvent e) {
				// Shutdown runs on a separate thread: stop the animator, dispose the viewer, then
				// exit.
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
		
		Camera cam = new Camera();
		cam.setViewByLookAt(new Vec3(10,0,0), new Vec3(0,0,0), new Vec3(0,0,1));
		
		_manip = new Manipulator(Manipulator.DraggerType.SCALE_AXIS_DRAGGER);
		
		// Math.random() lies in [0,1), so x falls in [-15,-5) and y and z fall in [0,10). For
		// example, 0.5 gives x = -10.
		Vec3 origen = new Vec3(Math.random()*10-15,Math.random()*10,Math.random()*10);
		Vec3 destino = new Vec3(Math.random()*10-15,Math.random()*10,Math.random()*10);
		lines = new Polyline(origen,destino);
		lines.setWidth(3);
		
		_manip.addChild(lines);
		
		// The manipulator itself is the scene data. The camera built above is installed on the
		// viewer, with the eye at (10,0,0), looking at the origin, Z up.
		_canvas3d.getOSGViewer().setSceneData(_manip);
		_canvas3d.getOSGViewer().setCamera(cam);
		
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));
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
		if (e.getKeyChar() == '.')
		{
			_hand.setActive(!_hand.getActive());
		}
		else if (e.getKeyCode() == KeyEvent.VK_M){
			// Each press wraps the same _cow node in a new transform, so every copy shares one
			// model and differs only by offset.
			PositionAttitudeTransform pat = new PositionAttitudeTransform();
			_pos += 10;
			pat.setPosition(new Vec3(0,_pos,0));
			pat.addChild(_cow);
			_manip.addChild(pat);
			System.out.println(_manip.getNumChildren());
		}
		else if (e.getKeyCode() == KeyEvent.VK_B){
			_manip.setDragger(Manipulator.DraggerType.TABBOX_DRAGGER);
		}
		else if (e.getKeyCode() == KeyEvent.VK_N){
			// Writes the manipulator's current selection to a fixed absolute path, and each press
			// overwrites the previous file.
			osgDB.writeNodeFile(_manip.getSelection(),"/home/demo/Desktop/transformed.osg");
		}
		else if (e.getKeyCode() == KeyEvent.VK_X){
			// Each press reads the plane model from disk again and places it in child slot 0.
			_manip.setChild(0,osgDB.readNodeFile("data/cessna.osg"));
		}
	}
	
	public void keyTyped(KeyEvent e) {
	}
}
