package es.valtavia.ai2.libjosg.viewer.example3;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec2;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.Intersections;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Class that creates a very basic scene to show how intersection tests are done.
 *
 *MouseListeners must be added to the viewContainer. A left click tests a ray and a
 *20 pixel polytope at the clicked pixel of the screen and prints the class name of the
 *last node in the node path of the first hit, and the hit point of the ray.
 *Two right clicks define a selection area; the first intersected object in that area
 *is printed the same way.
 * */
public class GUI extends JFrame implements MouseListener{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/*The Canvas where the scene is drawn*/
	private IViewerContainer _canvas3d;
	/*The root group. All the scene must be connected from here*/
	private Group g;
	/*Flag to know if the first click has been done in the canvas and it's needed to know it after that*/
	private boolean _clicked;
	/*The first click position, needed to create the selection area*/
	private Vec2 firstClick = new Vec2();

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

		/*A window listener to exit the application correctly*/
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
				new Thread(
				/* Shut down from a separate thread */
				new Runnable() {
					public void run() {
						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.dispose();
						
						System.exit(0);
					}
				}).start();
			}});

		/*We add the canvas*/
		jContentPane.add((Component) _canvas3d, BorderLayout.CENTER);
		this.setSize(611,343);

		/*Here the scene is created and defined parameters and child of each element*/

		g = new Group();

		g.addChild(osgDB.readNodeFile("data/cow.osg"));

		Camera cam2 = new Camera();
		cam2.setViewByLookAt(new Vec3(10.0, 0.0, 5.0),new Vec3(0.0, 0.0, 0.0),new Vec3(0.0, 0.0, 1.0));
		_canvas3d.getOSGViewer().setCamera(cam2);
		// The eye is read back through the viewer rather than from cam2.
		Camera cam=_canvas3d.getOSGViewer().getCamera();
		System.err.println("parï¿½metros de la camara eyex"+cam.getEye().x());
		System.err.println("parï¿½metros de la camara eyey"+cam.getEye().y());
		System.err.println("parï¿½metros de la camara eyez "+cam.getEye().z());
		// The scene is set only after the camera is set and printed.
		_canvas3d.getOSGViewer().setSceneData(g);

		/*If a listener listens for MouseEvents it also listens for mouseClicked that's the method used*/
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

	/**
	 * AWT reports a click only for a press and release without movement, so a drag never picks.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		/*Left Click*/
		if(e.getButton()==MouseEvent.BUTTON1) {

			System.out.println("Picked At:"+e.getX()+","+e.getY());
			// Both picks use the raw event pixel, which is relative to the canvas because the
			// listener is on the canvas.
			Intersections rayI=_canvas3d.getOSGViewer().rayPick(e.getX(), e.getY());
			// The ray and polytope results are checked separately, so a hit by only one of them
			// prints only its own line.
			if(rayI.containsIntersections()) {
				// The node path runs from the root down, so lastElement is the deepest node that
				// was hit, not g.
				Node nodehit=rayI.getFirstIntersection().getNodePath().lastElement();
				System.out.println("Ray Picks:"+nodehit.className()+" at "+rayI.getFirstIntersection().getIntersectionPoint());
			}
			// 20.0f is the polytope size in pixels around the clicked point.
			Intersections polytopeIntersections = _canvas3d.getOSGViewer().polytopePick(e.getX(), e.getY(), 20.0f);
			if(polytopeIntersections.containsIntersections()){
				Node nodehit= polytopeIntersections.getFirstIntersection().getNodePath().lastElement();
				System.out.println("Polytope with 20 pixel with Picks:"+nodehit.className());
				System.out.println("............................................................");

			}
		}
		/*Right Click - two clicks define the selection area*/
		else if(e.getButton()==MouseEvent.BUTTON3) {
			// The state lives across clicks. Left clicks in between neither use nor reset it.
			if(!_clicked) {
				firstClick.setX(e.getX());
				firstClick.setY(e.getY());
				System.out.println("Picked At:"+e.getX()+","+e.getY());
				_clicked=true;
			}
			else {			
				Rectangle2D rect = new Rectangle2D.Float();
				// The rectangle starts as a zero-size point at the first click, and add grows it
				// to cover the second, so any two corners work. For example, (100,80) then
				// (40,120) gives a minimum of (40,80), a width of 60 and a height of 40.
				rect.setRect(firstClick.x(), firstClick.y(), 0, 0);
				rect.add(e.getX(), e.getY());
				// Clicking the same pixel twice passes a width and height of 0. The minimum corner
				// is cast to int.
				Intersections polytopeIntersections =  _canvas3d.getOSGViewer().computePolytopeIntersections(g, (int)rect.getMinX(),(int) rect.getMinY(), (float)rect.getWidth(), (float)rect.getHeight() ,-1);
				if(polytopeIntersections.containsIntersections()){
					Node nodehit =  polytopeIntersections.getFirstIntersection().getNodePath().lastElement();
					System.out.println("Polytope with 20 pixel with Picks:"+nodehit.className());
					System.out.println("............................................................");

				}
				// This resets even when nothing was hit, so the next right click starts a new
				// area.
				_clicked=false;
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}


}
