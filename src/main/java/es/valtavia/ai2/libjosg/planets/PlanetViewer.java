package es.valtavia.ai2.libjosg.planets;

import es.valtavia.ai2.libjosg.Group;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.viewer.Camera;
import es.valtavia.ai2.libjosg.viewer.OSGViewer;
import es.valtavia.ai2.libjosg.viewer.manipulator.TerrainManipulator;

/**
 * A viewer of one active planet, driven by OSG's terrain manipulator, with a HUD camera in its
 * scene. It shows in a viewer container, or in a window of its own with run().
 */
public class PlanetViewer extends OSGViewer
{
    private Group _root = new Group();
    private Planet _active;
    private TerrainManipulator _manipulator = new TerrainManipulator();
    private PlanetViewerHandler _handler;
    private Camera _hud;

    private native long native_createHUD();
    private native void native_realize(long cptr);
    private native boolean native_done(long cptr);

    public PlanetViewer()
    {
        // The native HUD camera pointer is shared by the scene node and the Camera wrapper, so
        // setViewMatrix on getCameraHUD acts on the camera in the scene.
        long hud = native_createHUD();
        _root.addChild(new Node(hud));
        _hud = new Camera(hud);
        setCameraManipulator(_manipulator);
    }

    /**
     * The first planet added is shown.
     */
    public void addPlanet(Planet planet)
    {
        if (_active == null) activePlanet(planet);
    }

    /**
     * Shows that planet in place of the other; the scene is set with the first one.
     */
    public void activePlanet(Planet planet)
    {
        // Removing the previous planet first leaves _root with the HUD and exactly one planet.
        if (_active != null) _root.removeChild(_active);
        _root.addChild(planet);
        _active = planet;
        // The scene is set on every switch, but it is always the same _root group.
        setSceneData(_root);
    }

    public TerrainManipulator getCustomTerrainManipulator()
    {
        return _manipulator;
    }

    public PlanetViewerHandler getOrCreatePlanetViewerHandler()
    {
        // Created and registered once, so repeated calls never add a second handler to the viewer.
        if (_handler == null) {
            _handler = new PlanetViewerHandler();
            addEventHandler(_handler);
        }
        return _handler;
    }

    public Camera getCameraHUD()
    {
        return _hud;
    }

    /**
     * Opens the viewer's own window and draws frames until Esc or closing the window.
     */
    public void run()
    {
        native_realize(_cptr);
        // native_done is checked before each frame, so a window already closed draws no frame.
        while (!native_done(_cptr))
            frame();
    }
}
