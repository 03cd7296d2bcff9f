/*
 * Shows a Swing window with a 3D canvas that has no planet viewer. The window loads one model file
 * into a group and sets that group as the scene. The projection is a 45-degree perspective whose
 * aspect ratio matches the initial 611 by 343 size, with near 1 and far 10000. Closing the window
 * stops the animator, disposes of the canvas and exits, all on a separate thread.
 */
package es.valtavia.ai2.libjosg.viewer.example1;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.osgDB;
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
	private Group g;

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
		// forzamos this para que sea HW
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);

		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);
		ViewerFactory.getInstance().startAnimator();

		// 611 / 343 is about 1.78, the same width and height passed to setSize below.
		_canvas3d.getOSGViewer().setProjectionMatrixAsPerspective(45,
				611. / 343., 1, 10000);

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Shutdown runs on a new thread, off the event thread that calls windowClosing.
				// The animator is stopped before the canvas is disposed, so no more frames are
				// driven on a canvas being freed. Only then does the JVM exit.
				new Thread(new Runnable() {

					public void run() {
						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.dispose();
						System.exit(0);
					}
				}).start();
			}
		});

		jContentPane.add((Component) _canvas3d, BorderLayout.CENTER);

		this.setSize(611, 343);

		// Ejemplo de carga y mostrado de modelos

		g = new Group();

		// The model path is resolved against the working directory, and the node read from it is
		// added to the group without a check.
		g.addChild(osgDB.readNodeFile("data/cow.osg"));

		// The group, not the loaded node, becomes the scene root, so further nodes can be added
		// under g.
		_canvas3d.getOSGViewer().setSceneData(g);

		_canvas3d.addKeyListener(new ViewerStateListener(_canvas3d
				.getOSGViewer()));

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
