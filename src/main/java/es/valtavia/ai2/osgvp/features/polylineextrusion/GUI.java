/*
 * Builds a six-vertex coloured polyline, extrudes it along +z by 10 units and shows it in a 3D
 * viewer next to a sphere marker at the origin. Everything is set up once in initialize, and no
 * fields keep the scene nodes. After setup, the only key input goes to the ViewerStateListener
 * attached to the canvas.
 */
package es.valtavia.ai2.osgvp.features.polylineextrusion;

import es.valtavia.ai2.libjosg.Geode;
import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.Vec4;
import es.valtavia.ai2.libjosg.features.Polyline;
import es.valtavia.ai2.libjosg.features.PolylineExtruder;
import es.valtavia.ai2.libjosg.features.ShapePoint;
import es.valtavia.ai2.libjosg.features.Sphere;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;
import es.valtavia.ai2.libjosg.viewer.ViewerStateListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class GUI extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private IViewerContainer _canvas3d;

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
				// A garbage collection is requested on the event thread before the shutdown thread
				// starts.
				System.gc();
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
		Group g = new Group();
		Geode ge = new Geode();
		Polyline shape = new Polyline();
		Vec4 color = new Vec4(1.0,0.0,0.0,1.0);
		Vec4 color1 = new Vec4(1.0,1.0,0.0,1.0);
		Vec4 color2 = new Vec4(1.0,0.0,1.0,1.0);
		// Only the third vertex leaves the z = 0 plane, so the strip is not flat. The per-vertex
		// colours cycle among red, yellow and magenta.
		shape.addVertex(new Vec3(0.0,0.0,0.0), color);
		shape.addVertex(new Vec3(5.0,0.0,0.0), color1);
		shape.addVertex(new Vec3(5.0,5.0,5.0), color2);
		shape.addVertex(new Vec3(5.0,10.0,0.0), color1);
		shape.addVertex(new Vec3(0.0,5.0,0.0), color);
		shape.addVertex(new Vec3(-5.0,5.0,0.0), color2);
		
		PolylineExtruder extruder = new PolylineExtruder();
		
		ShapePoint cero = new ShapePoint();
		Sphere sphera = new Sphere();
		cero.setShape(sphera);
		// The marker sits at (0,0,0), the same position as the polyline's first vertex.
		cero.addPoint(new Vec3(0.0,0.0,0.0), new Vec4(1.0,0.0,1.0,1.0));
		g.addChild(cero);
		// The extruder gets direction vector (0,0,1) and distance 10, and the drawable it returns
		// goes into the Geode.
		ge.addDrawable(extruder.extrude(shape,new Vec3(0.0,0.0,1.0),10.0));
		ge.setTwoSidedLighting(true);
		g.addChild(ge);
		// This call comes after extrude and reads the vertex array back from the extruder for
		// console output.
		System.out.println("geometry"+ extruder.getGeometry().getVertexArray().toString());
		_canvas3d.getOSGViewer().setSceneData(g);
		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d.getOSGViewer()));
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
}
