/*
 * Builds a Swing window around a 3D canvas viewer whose scene is a group holding a cow model
 * loaded from classpath resources, with a vertex and fragment shader program attached to it. The
 * constructor runs initialize once, which creates the viewer, starts the shared animator, installs
 * a shutdown handler, builds the program from shader sources copied out of resources, then adds
 * the canvas and sets the scene and key listeners. Key presses change lighting on the group,
 * detach the program, or change texture mode on a box shape.
 */
package es.valtavia.ai2.osgvp.core.program;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Program;
import es.valtavia.ai2.libjosg.Shader;
import es.valtavia.ai2.libjosg.UpdateNodeListener;
import es.valtavia.ai2.libjosg.features.Box;
import es.valtavia.ai2.libjosg.features.Shape;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.Util;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;
import es.valtavia.ai2.libjosg.viewer.ViewerStateListener;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class GUI extends JFrame implements KeyListener,
		UpdateNodeListener {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private IViewerContainer _canvas3d;

	private Group g;
	private Shape shape;
	private Node cow;
	private Program prog;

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

		// Heavyweight popups are used so menus are not hidden behind the native canvas component.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);

		// The animator belongs to the factory singleton, and the closing handler below stops it
		// again.
		ViewerFactory.getInstance().startAnimator();

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {

				// Shutdown runs on its own thread so the window event returns at once; it stops
				// the animator, disposes the canvas, then exits the JVM with status 0.
				new Thread(new Runnable() {
					public void run() {

						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.dispose();
						System.exit(0);
					}
				}).start();

			}
		});
		g = new Group();
		

		shape = new Box();

		// Creamos los shader y les asignamos su tipo.
		Shader shad = new Shader();
		// One shader object per stage; the type set next decides which stage each one serves.
		Shader shadfrag = new Shader();

		shad.setType(Shader.Type.VERTEX);
		shadfrag.setType(Shader.Type.FRAGMENT);

		prog = new Program();
		// Debug output of the native reference backing the program.
		System.err.println("referencia del programa" + prog.getCPtr());

		try {

			// Shaders are attached to the program first and only get their source afterwards.
			prog.addShader(shad);
			prog.addShader(shadfrag);

			// Cargamos el codigo fuente de los shaders desde los recursos

			File source = Util
					.copyFromURL(this.getClass().getResource(
							"/marble.vert"));
			// The loader takes a filesystem path, so each classpath resource is first copied to a
			// File.
			File sourcefrag = Util
					.copyFromURL(this.getClass().getResource(
							"/marble.frag"));

			shad.loadShaderSourceFromFile(source.getPath());
			shadfrag.loadShaderSourceFromFile(sourcefrag.getPath());

			

			// Debug out
			System.err.println("numshaders" + prog.getNumShaders());
			
			
			// The model is read straight from resources, and the program is applied to it with
			// mode ON.
			cow = osgDB.readNodeFileFromResources("/cow.ive");
			cow.setProgram(prog,Node.Mode.ON);
			
			
			
		} catch (FileNotFoundException e1) {
			// A missing resource only prints the trace; setup goes on with the remaining steps.
			e1.printStackTrace();
		}

		g.addChild(cow);

		g.setEnabledBlending(true);
		

		// The canvas is cast to an AWT Component and fills the centre of the BorderLayout panel.
		jContentPane.add((java.awt.Component) _canvas3d,
				java.awt.BorderLayout.CENTER);
		this.setSize(611, 343);

		// Two key listeners are registered on the canvas, this frame and a ViewerStateListener
		// bound to the same viewer, so both receive every key event.
		_canvas3d.addKeyListener(this);
		_canvas3d.getOSGViewer().setSceneData(g);
		// Ponemos el listener de estado del visor
		_canvas3d
				.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Created lazily on first call; initialize calls it first, so the panel exists before the
		// canvas is added.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new java.awt.BorderLayout());
		}
		return jContentPane;
	}

	public void keyPressed(KeyEvent e) {
		// Separate ifs, so each key code is tested on its own.
		if (e.getKeyCode() == KeyEvent.VK_0) {
			 // Key 0 turns lighting off and removes the program from the cow; key 1 only turns
			 // lighting back on and does not reattach the program.
			 g.setLightingMode(Node.Mode.OFF);
			 cow.removeProgram(prog);
		}
		if (e.getKeyCode() == KeyEvent.VK_1) {
			 g.setLightingMode(Node.Mode.ON);
		}
		if (e.getKeyCode() == KeyEvent.VK_2) {
			 shape.setTextureMode(0, Node.Mode.ON);
		}
		if (e.getKeyCode() == KeyEvent.VK_3) {
			 // Mode values are bit flags, combined with OR so OFF is applied together with
			 // OVERRIDE on texture unit 0.
			 shape.setTextureMode(0, Node.Mode.OFF | Node.Mode.OVERRIDE);
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Empty; present because the listener interface requires it.
	 */
	public void update(Node node) {
	}

}
