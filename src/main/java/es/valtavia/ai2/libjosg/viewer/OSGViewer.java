package es.valtavia.ai2.libjosg.viewer;

import es.valtavia.ai2.libjosg.EventHandler;
import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;
import es.valtavia.ai2.libjosg.manipulator.ManipulatorHandler;
import es.valtavia.ai2.libjosg.viewer.manipulator.CameraManipulator;

import java.util.Vector;

/**
 * One osgViewer::Viewer, single threaded, whose default camera manipulator is a trackball that
 * frames the whole scene. A viewer container embeds it in its GL drawable.
 */
public class OSGViewer
{
    /**
     * OpenGL's own polygon mode values, passed to the native side unchanged.
     */
    public static class PolygonModeType {
        public final static int GL_POINT = 0x1B00;
        public final static int GL_LINE  = 0x1B01;
        public final static int GL_FILL  = 0x1B02;
    }

    public static class StatisticsType {
        public final static int STAT_FRAMERATE = 1;
    }

    static {
        new Node(); // loads libjosg
    }

    /**
     * Becomes 0 on dispose; pick, embed, frame, mouse and key then do nothing.
     */
    protected long _cptr;
    private Vector<EventHandler> _handlers = new Vector<EventHandler>();

    private native long native_create();
    private native void native_dispose(long cptr);
    private native void native_embed(long cptr, int width, int height);
    private native void native_frame(long cptr);
    private native void native_mouse(long cptr, int type, int x, int y, int button);
    private native void native_key(long cptr, boolean down, int key);
    private native void native_setSceneData(long cptr, long node);
    private native void native_setProjectionMatrixAsPerspective(long cptr, double fovy, double aspect, double zNear, double zFar);
    private native void native_setPolygonMode(long cptr, int mode);
    private native void native_setEnabledLighting(long cptr, boolean value);
    private native void native_setEnabledTexture(long cptr, boolean value);
    private native void native_setViewByLookAt(long cptr, double eyeX, double eyeY, double eyeZ, double centerX,
            double centerY, double centerZ, double upX, double upY, double upZ);
    private native double[] native_getViewByLookAt(long cptr);
    private native void native_setCameraManipulator(long cptr, long manipulator);
    private native void native_showStats(long cptr, int type);
    private native void native_addEventHandler(long cptr, long handler);
    private native void native_pick(long cptr, Intersections found, int kind, long node, double x, double y,
            double width, double height, int mask);

    public OSGViewer()
    {
        _cptr = native_create();
    }

    public void setSceneData(Node node)
    {
        native_setSceneData(_cptr, node == null ? 0 : node.getCPtr());
    }

    public void setProjectionMatrixAsPerspective(double fovy, double aspect, double zNear, double zFar)
    {
        native_setProjectionMatrixAsPerspective(_cptr, fovy, aspect, zNear, zFar);
    }

    /**
     * One of PolygonModeType's values.
     */
    public void setPolygonMode(int mode)
    {
        native_setPolygonMode(_cptr, mode);
    }

    public void setEnabledLighting(boolean value)
    {
        native_setEnabledLighting(_cptr, value);
    }

    public void setEnabledTexture(boolean value)
    {
        native_setEnabledTexture(_cptr, value);
    }

    /**
     * Sets the view; it holds under the camera manipulator, which takes it as its home.
     */
    public void setCamera(Camera camera)
    {
        Vec3 e = camera.getEye(), c = camera.getCenter(), u = camera.getUp();
        native_setViewByLookAt(_cptr, e.x(), e.y(), e.z(), c.x(), c.y(), c.z(), u.x(), u.y(), u.z());
    }

    /**
     * The current view.
     */
    public Camera getCamera()
    {
        // Nine values: eye, center and up, three each, in that order.
        double[] v = native_getViewByLookAt(_cptr);
        Camera camera = new Camera();
        camera.setViewByLookAt(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
        return camera;
    }

    /**
     * With null no manipulator moves the view.
     */
    public void setCameraManipulator(CameraManipulator manipulator)
    {
        native_setCameraManipulator(_cptr, manipulator == null ? 0 : manipulator.getCPtr());
    }

    /**
     * Shows OSG's statistics of that type over the scene.
     */
    public void showStats(int type)
    {
        native_showStats(_cptr, type);
    }

    /**
     * The handler is called once a frame; a ManipulatorHandler also gets the mouse events before
     * the camera manipulator.
     */
    public void addEventHandler(EventHandler handler)
    {
        // Only a ManipulatorHandler is given to the native viewer; other handlers get no events,
        // just the call each frame.
        _handlers.add(handler);
        if (handler instanceof ManipulatorHandler)
            native_addEventHandler(_cptr, ((ManipulatorHandler) handler).getCPtr());
    }

    // Picks take the canvas' AWT pixels; a mask of -1 takes every node.
    public Intersections rayPick(int x, int y)
    {
        // A ray has no area, so width and height go as 0, and null picks the whole scene.
        return pick(0, null, x, y, 0, 0, -1);
    }

    public Intersections rayPick(Node node, int x, int y, int mask)
    {
        return pick(0, node, x, y, 0, 0, mask);
    }

    /**
     * A polytope of size pixels centred on (x, y).
     */
    public Intersections polytopePick(int x, int y, float size)
    {
        // The corner is moved back half the size: x 100, y 50 and size 20 cover (90, 40) to (110,
        // 60).
        return pick(1, null, x - size / 2, y - size / 2, size, size, -1);
    }

    /**
     * A polytope over the area from (x, y) to (x + width, y + height).
     */
    public Intersections computePolytopeIntersections(Node node, int x, int y, float width, float height, int mask)
    {
        // Unlike polytopePick, (x, y) is the corner here, not the centre.
        return pick(1, node, x, y, width, height, mask);
    }

    /**
     * The nearest named node on the path of the nearest hit of a ray.
     */
    public Hit pick(int x, int y)
    {
        Intersections found = rayPick(x, y);
        // Only the nearest hit is searched; named nodes on farther hits are not looked at.
        if (found.containsIntersections()) {
            Vector<Node> path = found.getFirstIntersection().getNodePath();
            // Walks from the drawable up towards the root, so the deepest named node wins.
            for (int i = path.size() - 1; i >= 0; i--)
                if (!path.get(i).getNodeName().isEmpty()) return new Hit(path.get(i).getNodeName());
        }
        // Both no hit and no named node on the path end here.
        return new Hit("");
    }

    // kind 0: a ray; 1: a polytope. The node null picks the whole scene.
    private synchronized Intersections pick(int kind, Node node, double x, double y, double width, double height, int mask)
    {
        // Synchronized with frame, events and dispose, so a pick never overlaps a frame or comes
        // after the pointer is freed; after dispose it returns no hits.
        Intersections found = new Intersections();
        if (_cptr != 0) native_pick(_cptr, found, kind, node == null ? 0 : node.getCPtr(), x, y, width, height, mask);
        return found;
    }

    /**
     * Frees the native viewer; later frames and events are ignored.
     */
    public synchronized void dispose()
    {
        // Repeat calls do nothing, since the pointer is 0 after the first.
        if (_cptr != 0) native_dispose(_cptr);
        _cptr = 0;
    }

    // Called by the container: the first call embeds the viewer in a window of that size.
    synchronized void embed(int width, int height)
    {
        if (_cptr != 0) native_embed(_cptr, width, height);
    }

    protected synchronized void frame()
    {
        if (_cptr == 0) return;
        native_frame(_cptr);
        // Handlers run after the native frame while the lock is held; Java locks are reentrant, so
        // a handler may pick on this viewer.
        for (EventHandler handler : _handlers)
            handler.handle();
    }

    synchronized void mouse(int type, int x, int y, int button)
    {
        if (_cptr != 0) native_mouse(_cptr, type, x, y, button);
    }

    synchronized void key(boolean down, int key)
    {
        if (_cptr != 0) native_key(_cptr, down, key);
    }
}
