/*
 * Shows one planet in a 3D canvas viewer, with four text labels, in a window. While the mouse
 * drags, one label shows the planet's zoom and position. initialize builds everything in a fixed
 * order: the content pane, the viewer, the close handler, the animator, the planet as scene data,
 * the labels, the listeners and then the camera. The frame is its own tile, mouse-motion and key
 * listener, so drags update the label text and the W key toggles wireframe mode. Closing the
 * window disposes the planet, the labels and the viewer on a new thread.
 */
package es.valtavia.ai2.libjosg.planets.test;

import es.valtavia.ai2.libjosg.Vec4;
import es.valtavia.ai2.libjosg.features.Text;
import es.valtavia.ai2.libjosg.planets.Planet;
import es.valtavia.ai2.libjosg.planets.TileEvent;
import es.valtavia.ai2.libjosg.planets.TileListener;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;
import es.valtavia.ai2.libjosg.viewer.OSGViewer;
import es.valtavia.ai2.libjosg.viewer.ViewerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class GUI extends JFrame implements TileListener, MouseMotionListener, KeyListener {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private IViewerContainer _canvas3d;
	private Planet _planet = null;

	private Text _text2d1 = new Text();
	private Text _text2d2 = new Text();
	private Text _text2d3 = new Text();
	private Text _text3d1 = new Text();

	/**
	 * Wireframe toggle state used by keyPressed: 0 means the viewer was last set to filled mode
	 * (or is still at its default) and 1 means line mode.
	 */
	private int _polmode = 0;

	/**
	 * This is the default constructor
	 */
	public GUI() {
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
		// Popups are made heavyweight so they can draw over a native drawing component such as the
		// canvas added below.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		this.setSize(611, 343);
		this
				.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// The viewer must exist before the close handler, the add to the content pane and the
		// listener registrations below use _canvas3d.
		_canvas3d = ViewerFactory.getInstance().createViewer(ViewerFactory.VIEWER_TYPE.CANVAS_VIEWER);
		// Escuchador de cierre de ventana, para parar animator.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Disposal runs off the Swing event thread. The planet and labels are disposed
				// first, then the shared animator is stopped, and only then is the viewer
				// disposed.
				new Thread(new Runnable() {
					public void run() {
						_planet.dispose();
						_text2d1.dispose();
						_text2d2.dispose();
						_text2d3.dispose();
						_text3d1.dispose();

						ViewerFactory.getInstance().stopAnimator();
						_canvas3d.getOSGViewer().dispose();
					}
				}).start();
			}
		});
		// Ponemos canvas3d en el centro.
		jContentPane.add((Component) _canvas3d, BorderLayout.CENTER);

		ViewerFactory.getInstance().startAnimator();

		_planet = new Planet();
		_planet.createPlanet();
		_canvas3d.getOSGViewer().setSceneData(_planet);

		_text2d1.setCharacterSize(20);
		_text2d1.setColor(new Vec4(1, 1, 0, 1));
		_text2d1.setText("Texto en 0,0 con outline");
		_text2d1.setPosition(0, 0, 0);
		_text2d1.setBackdropType(Text.BackdropType.OUTLINE);
		_text2d1.setCharacterSizeMode(Text.CharacterSizeMode.SCREEN_COORDS);

		_text2d2.setCharacterSize(15);
		_text2d2.setColor(new Vec4(0, 0, 0, 1));
		_text2d2.setText("Texto Vertical");
		_text2d2.setPosition(100, 100, 0);
		_text2d2.setAlignment(Text.AlignmentType.CENTER_CENTER);
		_text2d2.setLayout(Text.Layout.VERTICAL);
		_text2d2.setBackdropType(Text.BackdropType.OUTLINE);
		_text2d2.setBackdropColor(1, 1, 1, 1);

		_text2d3.setCharacterSize(20);
		_text2d3.setColor(new Vec4(1, 1, 1, 1));
		_text2d3.setText("");
		// Right-centre aligned, 10 pixels in from the right edge at half height; with the initial
		// 611x343 size that is (601, 171).
		_text2d3.setPosition(this.getWidth() - 10, this.getHeight() / 2, 0);
		_text2d3.setBackdropType(Text.BackdropType.OUTLINE);
		_text2d3.setAlignment(Text.AlignmentType.RIGHT_CENTER);

		_text3d1.setFont("fonts/times.ttf");
		// Size and position are in scene units: the label sits on the z axis at 6,500,000, which
		// is the axis the camera below uses as up.
		_text3d1.setCharacterSize(3000000);
		_text3d1.setColor(new Vec4(0, 1, 0, 1));
		_text3d1.setPosition(0, 0, 6500000);
		_text3d1.setAxisAlignment(Text.AxisAlignment.SCREEN);
		_text3d1.setAlignment(Text.AlignmentType.CENTER_BASE_LINE);
		_text3d1.setText("Polo norte");

		_planet.setTileListener(this);

		// Keeps _text2d3 pinned to the frame's right edge; a resize to 800x400 moves it to (790,
		// 200).
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent evt) {
				_text2d3.setPosition(evt.getComponent().getWidth() - 10,
						evt.getComponent().getHeight() / 2, 0);
			}
		});
		_canvas3d.addMouseMotionListener(this);
		_canvas3d.addKeyListener(this);
		
		Camera cam = new Camera();
		// Eye at (3 x equatorial radius, 0, 0), looking at the origin with (0, 0, 1) as up.
		cam.setViewByLookAt(_planet.getRadiusEquatorial() * 3, 0, 0, 0, 0, 0, 0,
				0, 1);
		_canvas3d.getOSGViewer().setCamera(cam);
		

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Created lazily; initialize calls this first so the canvas can later be added at CENTER.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
		}
		return jContentPane;
	}

	/**
	 * Tile events are accepted but ignored here.
	 */
	public void requestPerformed(TileEvent evt) {
	}

	public void mouseDragged(MouseEvent e) {
		String cad;
		// Reads the planet's state on every drag event and builds four newline-separated lines for
		// the right-edge label.
		cad = "Zoom: " + _planet.getZoom() + "\n";
		cad += "Latitude: " + _planet.getLatitude() + "\n";
		cad += "Longitude: " + _planet.getLongitude() + "\n";
		cad += "Altitude: " + _planet.getAltitude() + "\n";

		_text2d3.setText(cad);
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		// Only W acts. Each press flips between line and fill mode, and _polmode records which
		// mode was set last.
		if (e.getKeyCode() == KeyEvent.VK_W) {
			switch (_polmode) {
			case 0:
				_canvas3d.getOSGViewer().setPolygonMode(OSGViewer.PolygonModeType.GL_LINE);
				_polmode = 1;
				break;
			case 1:
				_canvas3d.getOSGViewer().setPolygonMode(OSGViewer.PolygonModeType.GL_FILL);
				_polmode = 0;
				break;
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

}
