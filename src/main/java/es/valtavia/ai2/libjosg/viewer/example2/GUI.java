package es.valtavia.ai2.libjosg.viewer.example2;

import es.valtavia.ai2.libjosg.AutoTransform;
import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.osgDB;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 *  Class that creates a scene with four AutoTransforms holding the cow model.
 *  They use the NO_ROTATION and ROTATE_TO_CAMERA modes, fixed rotations around
 *  the Z axis, scaling and translation. The last transform holds another one inside.*/

public class GUI extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	/*The Canvas where the scene is drawn*/
	private IViewerContainer _canvas3d;
	/*The root group. All the scene must be connected from here*/
	private Group g;


	/**
	 * This is the default constructor
	 */
	public GUI() {
		// The whole scene is built here, before the caller makes the frame visible.
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// This must come before the canvas is added, because that step uses jContentPane directly.
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
//		Heavyweight popups so menus are shown over the 3D canvas
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		// The viewer is created first, since adding the canvas, setting the camera and setting the
		// scene all go through _canvas3d.
		_canvas3d=ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);
		ViewerFactory.getInstance().startAnimator();

		/*A window listener to exit the application correctly*/
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
				// System.exit runs only after stopAnimator and dispose both return, in that order,
				// so a step that blocks keeps the process alive.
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
		/*Transform without rotation*/
		AutoTransform at;
		/*Transform rotated 90 degrees around Z*/
		AutoTransform at2;
		/*Transform rotated 180 degrees around Z*/
		AutoTransform at3;
		/*Transform rotating to the camera, holding at2*/
		AutoTransform at4;

		g = new Group();

		at  = new AutoTransform();
		at2 = new AutoTransform();
		at3 = new AutoTransform();
		at4 = new AutoTransform();

		// The file is read once per transform. at4 gets no model of its own and shows a cow only
		// through at2.
		at.addChild(osgDB.readNodeFile("data/cow.osg"));
		at2.addChild(osgDB.readNodeFile("data/cow.osg"));
		at3.addChild(osgDB.readNodeFile("data/cow.osg"));

		//		NO ROTATION MODE
		at.setAutoRotateMode(AutoTransform.AutoRotateMode.NO_ROTATION);
		//		Rotation around Z
		at2.setRotation(90.0f, new Vec3(0.0, 0.0,1.0));
		//		Rotation around Z

		at3.setRotation(180.0f, new Vec3(0.0, 0.0,1.0));
		//		ROTATE_TO_CAMERA MODE
		at4.addChild(at2);

		// at4 holds at2, so inside at4 the scale 0.2 and position (0,0,2) of at2 apply first, then
		// the position and camera-facing mode of at4.
		at4.setAutoRotateMode(AutoTransform.AutoRotateMode.ROTATE_TO_CAMERA);
		//		Change scale
		at.setScale(new Vec3(0.8,1.0,0.8));

		//		Translate the transforms
		at.setPosition(new Vec3(0.0,0.0, -2.0));
		// Along the path through at4, this offset adds to the (0,0,2) of at2.
		at4.setPosition(new Vec3(2.0,0.0, 2.0));

		at2.setScale(new Vec3(0.2,0.2,0.2));
		at3.setScale(new Vec3(0.2,0.2,0.2));

		//		Translate the transforms
		at2.setPosition(new Vec3(0.0,0.0, 2.0));
		at3.setPosition(new Vec3(-2.0,0.0, 2.0));

		/*We add the transforms to the group*/

		g.addChild(at2);
		g.addChild(at3);
		g.addChild(at);
		// at2 was added directly and also under at4, so it can be reached by two paths and its cow
		// is drawn at both places.
		g.addChild(at4);

		Camera cam = new Camera();
		// The eye is 10 units out on +Y looking at the origin with Z up, so X offsets spread the
		// cows sideways and Z offsets spread them vertically.
		cam.setViewByLookAt(new Vec3(0.0, 10.0, 0.0), new Vec3(0.0, 0.0, 0.0), new Vec3(0.0, 0.0, 1.0));
		_canvas3d.getOSGViewer().setCamera(cam);
		_canvas3d.getOSGViewer().setSceneData(g);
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

}
