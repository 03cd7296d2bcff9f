/*
 * Runs a viewer as a selection editor: a cow and three placed copies of one plane model sit under
 * an edition manager. A left click picks a node and wraps the selection change in a command
 * object, which is executed and then recorded in _commands. Keys undo or redo the newest recorded
 * command, group or ungroup through the manager, or swap the dragger type. The constructor runs
 * initialize once to wire everything; after that, mouseClicked and keyReleased share _commands and
 * _manager.
 */
package es.valtavia.ai2.libjosg.manipulator.example3;

import es.valtavia.ai2.libjosg.ActionCommand;
import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.PositionAttitudeTransform;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.manipulator.AddSelectionCommand;
import es.valtavia.ai2.libjosg.manipulator.EditionManager;
import es.valtavia.ai2.libjosg.manipulator.Manipulator;
import es.valtavia.ai2.libjosg.manipulator.ManipulatorHandler;
import es.valtavia.ai2.libjosg.manipulator.RemoveAllSelectionCommand;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.Intersection;
import es.valtavia.ai2.libjosg.viewer.Intersections;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;
import es.valtavia.ai2.libjosg.viewer.ViewerStateListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class GUI extends JFrame implements KeyListener,MouseListener{
	
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private IViewerContainer _canvas3d;

	private ManipulatorHandler _hand;

	private EditionManager _manager;

	private Node _cow;

	private Node _airplane;

	private Group _root;

	private PositionAttitudeTransform _pat;
	private PositionAttitudeTransform _pat2;
	private PositionAttitudeTransform _pat3;

	int _pos = 0;

	/**
	 * Holds executed selection commands in click order and grows by one on every left click. Only
	 * the last element is ever undone or redone, and nothing is ever removed.
	 */
	Vector<ActionCommand> _commands = new  Vector<ActionCommand>();
	
	public GUI() {
		super();
		initialize();
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// This must come before the canvas is added further down, which reads the jContentPane
		// field directly; the field stays null until getJContentPane creates it.
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);
		ViewerFactory.getInstance().startAnimator();
		
		// The aspect ratio 1.78134110787172 equals 611/343, the frame size set below.
		_canvas3d.getOSGViewer().setProjectionMatrixAsPerspective(45, 1.78134110787172, 1.0, 10000);
		
		this.addWindowListener(new WindowAdapter () {

			public void windowClosing(WindowEvent e) {
				// Shutdown runs off the event-dispatch thread, stopping the animator, then
				// disposing the viewer, then exiting.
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
		_pat.setPosition(new Vec3(0,80,0));
		_pat.addChild(_airplane);
		_pat.setNodeName("Avion1");

		_pat2 = new PositionAttitudeTransform();
		_pat2.setPosition(new Vec3(0,-80,0));
		// All three transforms take the same _airplane node as their child, so one loaded model is
		// drawn at (0,80,0), (0,-80,0) and (0,80,60).
		_pat2.addChild(_airplane);
		_pat2.setNodeName("Avion2");

		_pat3 = new PositionAttitudeTransform();
		_pat3.setPosition(new Vec3(0,80,60));
		_pat3.addChild(_airplane);
		_pat3.setNodeName("Avion3");

		// This local group holds the three planes, so _root has just two children: the cow and
		// this group.
		Group _cessnas = new Group();
		
		Camera cam = new Camera();
		cam.setViewByLookAt(new Vec3(10,0,0), new Vec3(0,0,0), new Vec3(0,0,1));

		_cessnas.addChild(_pat);
		_cessnas.addChild(_pat2);
		_cessnas.addChild(_pat3);
		_root.addChild(_cow);
		_root.addChild(_cessnas);
		
		// The manager wraps _root and becomes the scene data, so group, ungroup and the selection
		// commands all act on this graph.
		_manager = new EditionManager(_root);
		_canvas3d.getOSGViewer().setSceneData(_manager);
		
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));
		_canvas3d.addKeyListener(this);
		
		_hand = new ManipulatorHandler();
		_canvas3d.getOSGViewer().addEventHandler(_hand);
		
		// Mouse clicks reach this class only through this listener on the canvas.
		_canvas3d.addMouseListener(this);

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
		else if (e.getKeyCode() == KeyEvent.VK_B){
			// With an empty history B does nothing. Otherwise it undoes the newest command without
			// removing it, so pressing B again calls undo on that same command.
			if (!_commands.isEmpty()) {
				_commands.lastElement().undo();
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_N){
			if (!_commands.isEmpty()) {
				// Redo also targets only the newest command, which stays in the vector afterwards.
				_commands.lastElement().redo();
			}
		}
		else if (e.getKeyCode() == KeyEvent.VK_G){
			_manager.group();
		}
		else if (e.getKeyCode() == KeyEvent.VK_U){
			_manager.ungroup();
		}
		else if (e.getKeyCode() == KeyEvent.VK_DELETE){
			// The Delete key switches the manager's dragger type, and no key here switches it
			// back.
			_manager.changeDragger(Manipulator.DraggerType.TABPLANE_TRACKBALL_DRAGGER);
		}
	}
	
	public void keyTyped(KeyEvent e) {
	}
	
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1){
			// Picks from _root at the click's pixel coordinates and passes the manipulator
			// node-mask constant to filter which nodes the pick considers.
			Intersections polytopeHits = _canvas3d.getOSGViewer().rayPick(_root,e.getX(),e.getY(),Manipulator.NEG_MANIPULATOR_NODEMASK);
			if (polytopeHits.containsIntersections())
			{
				Intersection hit = polytopeHits.getFirstIntersection();
				// Index 1 of the hit's node path is taken, so the selection is the node one level
				// below the path's first entry, not the leaf geometry that was hit.
				Node nodeHit = hit.getNodePath().get(1);
				System.out.println("Polytope with 20 pixel with Picks:" + nodeHit.className());
				AddSelectionCommand addCommand = new AddSelectionCommand(nodeHit,_manager);
				// The command is executed before it is added, so every entry in _commands is a
				// command that has already run once.
				addCommand.execute();
				_commands.add(addCommand);				
			}
			else
			{
				// A click that hits nothing clears the whole selection, and that clearing is
				// recorded like any other command, so B can undo it.
				RemoveAllSelectionCommand removeAllCommand = new RemoveAllSelectionCommand(_manager);
				removeAllCommand.execute();
				_commands.add(removeAllCommand);
			}
		}
		else if (e.getButton() == MouseEvent.BUTTON3){
		}
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {
	}
	
	public void mouseReleased(MouseEvent e) {
	}
}
