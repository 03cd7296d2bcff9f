/*
 * Opens a window showing 1000 randomly placed, randomly coloured points in a 3D viewer and lets
 * number keys change how they are drawn. initialize builds the content pane and the viewer, fills
 * one Point node, puts it under a Group that becomes the scene data, and registers the frame as
 * the canvas's key listener. Because the points field holds that same node, keyPressed changes
 * exactly what is being rendered.
 */
package es.valtavia.ai2.osgvp.features.points;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;
import es.valtavia.ai2.libjosg.features.Point;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;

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
	private Group g;
	
	private Point points;
	/**
	 * This is the default constructor
	 */
	public GUI() {
		super();
		initialize();
	}

	/**
	 * 
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
		// Turn off lightweight popups so they are drawn as heavyweights.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		

		// Create the new viewer.
		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);
		ViewerFactory.getInstance().startAnimator();
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				// Stopping the animator, disposing the viewer and exiting run on a new thread, not
				// on the AWT event thread that delivers windowClosing.
				new Thread(new Runnable() {
					public void run() {
						ViewerFactory.getInstance().stopAnimator();

						_canvas3d.dispose();
						System.exit(0);
					}
				}).start();
			}
		});
		// Uses the field directly, which relies on getJContentPane having already created it at
		// the start of initialize.
		jContentPane.add((Component)_canvas3d, BorderLayout.CENTER);
		this.setSize(611, 343);
		g = new Group();
	
		System.out.println("punto sin crear");
		this.points = new Point();
		
		System.out.println("punto creado");
		
		this.points.setPointSize(2);
		this.points.setEnabledSmoothing(true);
		Vec3 position1;
		Vec4 color1;
		
		
		for(int i = 0; i < 1000 ; i++){
			// Each coordinate is Math.random()*10, so every point lies in the cube from 0 up to
			// but not including 10 on each axis. Colour channels are random in [0,1), and alpha is
			// fixed at 1.0.
			position1 = new Vec3(Math.random()*10,Math.random()*10,Math.random()*10);
			color1 = new Vec4(Math.random(),Math.random(),Math.random(),1.0);
			
			
			this.points.addPoint(position1, color1);
		}
		
		
		g.addChild(this.points);
		_canvas3d.getOSGViewer().setSceneData(g);
		_canvas3d.addKeyListener(this);
		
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

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_1){
			this.points.setPointSize(5);
		}

		if (e.getKeyCode() == KeyEvent.VK_2){
			this.points.setPointSize(10);
		}

		if (e.getKeyCode() == KeyEvent.VK_3){
			this.points.setPointSize(1);
		}
		
		if (e.getKeyCode() == KeyEvent.VK_4){
			this.points.setLightingMode(Node.Mode.OFF);
	
		}
		
		if (e.getKeyCode() == KeyEvent.VK_5){
			this.points.setLightingMode(Node.Mode.ON);
		};
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

}
