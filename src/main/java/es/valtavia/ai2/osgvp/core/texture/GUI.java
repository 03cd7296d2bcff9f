/*
 * Shows a textured sphere in a Swing 3D canvas, nested under two named groups, with two images
 * loaded from classpath resources. The constructor calls initialize once to create the viewer,
 * start the shared animator, install a shutdown handler, load the images, attach texture tex to
 * stage 0 of the sphere and set the scene. Key presses then force lighting on the inner group or
 * texturing on the sphere with OVERRIDE, and swap which of the two images tex shows, printing
 * texture details to standard error.
 */
package es.valtavia.ai2.osgvp.core.texture;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Image;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Texture2D;
import es.valtavia.ai2.libjosg.UpdateNodeListener;
import es.valtavia.ai2.libjosg.features.Sphere;
import es.valtavia.ai2.Util;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;
import es.valtavia.ai2.libjosg.viewer.ViewerStateListener;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class GUI extends JFrame implements KeyListener,UpdateNodeListener {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	
	private IViewerContainer _canvas3d;

	private Group g;

	private Group g1;

	/**
	 * Wall-clock time in milliseconds captured when the frame is constructed.
	 */
	long _bigbang = System.currentTimeMillis();

	private Sphere sphera;

	private Texture2D tex;

	private Texture2D tex1;
	
	/**
	 * The two images that keys 4 and 5 switch into tex.
	 */
	private Image im;
	
	private Image im2;
	

	/**
	 * This method initializes 
	 * 
	 */
	public GUI() {
		super();
		initialize();
	}
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {


		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");

		
		// Heavyweight popups so menus are not hidden behind the native canvas.
		javax.swing.JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		
		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER,null);

		ViewerFactory.getInstance().startAnimator();


		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				
				// Stops the animator, disposes the canvas and exits on a separate thread, leaving
				// the window event to return at once.
				new Thread(new Runnable()
				{
					public void run() 
					{
						
						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.dispose();
						System.exit(0);	
					}
				}).start();
			
			}
		});
		g = new Group();

		tex=new Texture2D();
		
		tex1=new Texture2D();

		sphera = new Sphere();
		
		
		
		try {
			
			
			// Image takes a filesystem path, so each resource is copied to a File first.
			File texture=Util.copyFromURL(this.getClass().getResource("/test.jpg"));
			im=new Image(texture.getPath());
			
			File texture1=Util.copyFromURL(this.getClass().getResource("/earth.gif"));
			im2=new Image(texture1.getPath());
			
		} 
		catch (FileNotFoundException e1) {
			// On a missing resource only the trace is printed and setup continues.
			e1.printStackTrace();
		}
		
		// Stage 0 of the sphere gets tex enabled; the images are assigned to tex and tex1 on the
		// next lines.
		sphera.setTexture2D(tex, 0, Node.Mode.ON);
		tex.setImage(im);
		tex1.setImage(im2);
	
		
		//Creamos un segundo nodo y lo metemos en el primero

		g1=new Group();
		// Hierarchy is g, then g1, then the sphere; the names set below label these three nodes.
		g1.addChild(sphera);
		g.addChild(g1);

		g.setNodeName("raiz");
		g1.setNodeName("primer hijo");
		sphera.setNodeName("esfera");
		
		
		// Debug print of the sphere's texture stage vector.
		System.err.println("Vector de stages de textura"+ sphera.getTextureAttributeVector().toString());
		

		jContentPane.add((java.awt.Component) _canvas3d, java.awt.BorderLayout.CENTER);
		this.setSize(611, 343);


	    
		// This frame and a ViewerStateListener both listen for keys on the canvas.
		_canvas3d.addKeyListener(this);
		_canvas3d.getOSGViewer().setSceneData(g);
		//Ponemos el listener de estado del visor
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Created once on first call and reused afterwards.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new java.awt.BorderLayout());
		}
		return jContentPane;
	}
	

	public void keyPressed(KeyEvent e) {
		
		if (e.getKeyCode() == KeyEvent.VK_0) {
			// OVERRIDE is ORed into the mode, applied on g1, the group that contains the sphere.
			g1.setLightingMode(Node.Mode.OFF|Node.Mode.OVERRIDE);
		}
		if (e.getKeyCode() == KeyEvent.VK_1) {
			g1.setLightingMode(Node.Mode.ON|Node.Mode.OVERRIDE);
		}
		if (e.getKeyCode() == KeyEvent.VK_2) {
			// Keys 2 and 3 switch texture stage 0 of the sphere on or off, each with OVERRIDE.
			sphera.setTextureMode(0,Node.Mode.ON|Node.Mode.OVERRIDE);
		}
		if (e.getKeyCode() == KeyEvent.VK_3) {
			sphera.setTextureMode(0,Node.Mode.OFF|Node.Mode.OVERRIDE);
		}
		if (e.getKeyCode() == KeyEvent.VK_4) {
			// Key 4 puts im back into tex and prints the image path at stage 0 and the number of
			// texture stages; key 5 does the same with im2, without the stage count.
			tex.setImage(im);
			System.err.println("getTexture"+sphera.getTextureAttribute(0).getImageFilePath());
			System.err.println("getNumStages"+ sphera.getNumTextureStages());
		}
		if (e.getKeyCode() == KeyEvent.VK_5) {
			tex.setImage(im2);
			System.err.println("getTexture"+sphera.getTextureAttribute(0).getImageFilePath());
		}
	}
	public void keyReleased(KeyEvent e) {

	}
	public void keyTyped(KeyEvent e) {

	}


	/**
	 * Empty; required by the listener interface.
	 */
	public void update(Node node) {

	}
	
}
