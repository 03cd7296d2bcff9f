package es.valtavia.ai2.libjosg.viewer.example4;

import es.valtavia.ai2.libjosg.EventHandler;
import es.valtavia.ai2.libjosg.osgDB;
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
 * A javax.swing.JFrame that creates a simple scene with a single geometry.
 * The frame itself is registered as an EventHandler of the viewer, so its
 * handle() method is called by the viewer.*/

public class GUI extends JFrame implements EventHandler {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	/*The Canvas where the scene is drawn*/
	private IViewerContainer _canvas3d;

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

		// The viewer must exist before the canvas is added and the handler is registered on it.
		_canvas3d=ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER, null);
		ViewerFactory.getInstance().startAnimator();

		/*A windowlistener to exit the application correctly*/
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
				new Thread(
				/* Shut down from a separate thread */
				new Runnable() {
					public void run() {
						{
							// The animator is stopped before the canvas is disposed, and the
							// process exits only after both return.
							ViewerFactory.getInstance().stopAnimator();
							_canvas3d.dispose();
							
							System.exit(0);
						}
					}
				}).start();
			}});

		jContentPane.add((Component) _canvas3d, BorderLayout.CENTER);
		this.setSize(611,343);

		/*Here the scene is created and defined parameters and child of each element*/
//		The Geometry
		_canvas3d.getOSGViewer().setSceneData(osgDB.readNodeFile("data/cow.osg"));
		
		//The EventHandler

		_canvas3d.getOSGViewer().addEventHandler(this);
		// The frame is passed as the handler, so handle() on this object is what the viewer calls.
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
	 * Called by the viewer through the registered event handler. */
	@Override
	public void handle() {
		// This prints on every call, so the amount of output follows how often the viewer calls
		// it.
		System.out.println("ViewerUpdateHanlder Working");
	}


}
