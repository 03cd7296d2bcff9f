/*
 * Shows three yellow quadrilaterals, each extruded by 10 units, in a lit 3D viewer and lets number
 * keys change their lighting, drawing type and one vertex. initialize reuses one PolygonExtruder:
 * each extrude call is followed by getGeometry, whose result goes into a shared Geode, and each
 * Polygon is also added to the Group used as scene data. _rect, _rect2 and g keep the nodes that
 * keyPressed changes after setup.
 */
package es.valtavia.ai2.osgvp.features.polygonextrusion;

import es.valtavia.ai2.libjosg.Geode;
import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;
import es.valtavia.ai2.libjosg.features.Polygon;
import es.valtavia.ai2.libjosg.features.PolygonExtruder;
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
	/**
	 * _rect and _rect2 refer to the first two polygons. The third has no field, so key handling
	 * never touches it.
	 */
	private Polygon _rect;
	private Polygon _rect2;
	private Group g;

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
				// Shutdown runs on its own thread rather than on the AWT event thread that
				// delivers windowClosing.
				new Thread(new Runnable() {
					public void run() {
						ViewerFactory.getInstance().stopAnimator();

						_canvas3d.dispose();
						System.exit(0);
					}
				}).start();
			}
		});
		jContentPane.add((Component)_canvas3d, BorderLayout.CENTER);
		this.setSize(611, 343);
		g = new Group();
		Vec4 color = new Vec4(1.0,1.0,0.0,1.0);
		PolygonExtruder pol = new PolygonExtruder();	
		Polygon shape = new Polygon();
		_rect = shape;
		// This first face lies in the plane x = 2 and spans 0 to 5 in both y and z.
		shape.addVertex(new Vec3(2.0,0.0,0.0),color);
		shape.addVertex(new Vec3(2.0,0.0,5.0),color);
		shape.addVertex(new Vec3(2.0,5.0,5.0),color);
		shape.addVertex(new Vec3(2.0,5.0,0.0),color);
		Geode ge = new Geode();
		pol.extrude(shape,10.0);
		
		// The geometry is fetched straight after extruding, before the same extruder is reused for
		// the next shape.
		ge.addDrawable(pol.getGeometry());
		g.addChild(ge);
		
		g.addChild(shape);
		
		/* extrude a complete face */
		Polygon shape2 = new Polygon();
		_rect2 = shape2;
		// This face lies in the plane z = 0 and spans x from 10 to 15 and y from 0 to 5.
		shape2.addVertex(new Vec3(10.0,0.0,0.0),color);
		shape2.addVertex(new Vec3(15.0,0.0,0.0),color);
		shape2.addVertex(new Vec3(15.0,5.0,0.0),color);
		shape2.addVertex(new Vec3(10.0,5.0,0.0),color);
		g.addChild(shape2);
		pol.extrude(shape2,10.0);
		ge.addDrawable(pol.getGeometry());
		
				
		Polygon shape3 = new Polygon();
		// This face lies in the plane y = 0 and spans x from -25 to -20 and z from 0 to 5.
		shape3.addVertex(new Vec3(-20.0,0.0,0.0),color);
		shape3.addVertex(new Vec3(-20.0,0.0,5.0),color);
		shape3.addVertex(new Vec3(-25.0,0.0,5.0),color);
		shape3.addVertex(new Vec3(-25.0,0.0,0.0),color);
		
		
		g.addChild(shape3);
		pol.extrude(shape3,10.0);
		ge.addDrawable(pol.getGeometry());
		
		
		
		_canvas3d.getOSGViewer().setEnabledLighting(true);
		_canvas3d.getOSGViewer().setSceneData(g);
		_canvas3d.addKeyListener(this);
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));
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
	
		if (e.getKeyCode() == KeyEvent.VK_3){
			// Keys 3 and 4 combine OFF or ON with PROTECTED and apply it to the first polygon
			// only. Keys 5 and 6 set plain ON or OFF on the whole group.
			this._rect.setLightingMode(Node.Mode.OFF | Node.Mode.PROTECTED);
			System.out.println("OFF");
		}
		
		if (e.getKeyCode() == KeyEvent.VK_4){
			this._rect.setLightingMode(Node.Mode.ON | Node.Mode.PROTECTED);
			System.out.println("ON");
		}
		
		if (e.getKeyCode() == KeyEvent.VK_1){
			this._rect2.setType(Polygon.PolygonType.POINT_POLYGON);
		}

		if (e.getKeyCode() == KeyEvent.VK_2){
			this._rect2.setType(Polygon.PolygonType.EMPTY_POLYGON);
		}
		
		if (e.getKeyCode() == KeyEvent.VK_5){
			this.g.setLightingMode(Node.Mode.ON);
			System.out.println("ON");
		}
		if (e.getKeyCode() == KeyEvent.VK_6){
			this.g.setLightingMode(Node.Mode.OFF);
			System.out.println("OFF");
		}
		
		if (e.getKeyCode() == KeyEvent.VK_7){
			// Keys 7 and 8 move vertex 0 of the second polygon, which starts at (10,0,0), to
			// (-6,0,5) or (-5,0,5). Pressing them in turn shifts that vertex back and forth by one
			// unit in x.
			this._rect2.setVertexPosition(0,new Vec3(-6.0,0.0,5.0));
			System.out.println("VertexPos");
		}
		
		if (e.getKeyCode() == KeyEvent.VK_8){
			this._rect2.setVertexPosition(0,new Vec3(-5.0,0.0,5.0));
			System.out.println("VertexPos2");
		}

	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

}
