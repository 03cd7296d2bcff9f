// Native half of es.valtavia.ai2.libjosg.viewer.OSGViewer: one osgViewer::Viewer, single threaded,
// embedded in the GL drawable of its container.
#include "josg.h"
#include <osg/PolygonMode>
#include <osgGA/DriveManipulator>
#include <osgGA/FlightManipulator>
#include <osgGA/TerrainManipulator>
#include <osgGA/TrackballManipulator>
#include <osgUtil/LineSegmentIntersector>
#include <osgUtil/PolytopeIntersector>
#include <osgViewer/Viewer>
#include <osgViewer/ViewerEventHandlers>

struct JViewer : public osgViewer::Viewer
{
    bool projected = false; // a projection was set before the window had its size
    int stats = 0;          // presses of the statistics key, sent once the window exists
};

static JViewer *V(jlong p) { return reinterpret_cast<JViewer *>(p); }
static osgViewer::GraphicsWindow *W(jlong p) { return dynamic_cast<osgViewer::GraphicsWindow *>(V(p)->getCamera()->getGraphicsContext()); }
static osg::StateSet *S(jlong p) { return V(p)->getCamera()->getOrCreateStateSet(); }

JF(jlong, viewer_OSGViewer, create)(JNIEnv *, jobject)
{
    LOCK;
    JViewer *v = new JViewer;
    v->ref();
    v->setThreadingModel(osgViewer::Viewer::SingleThreaded);
    v->setCameraManipulator(new osgGA::TrackballManipulator);
    return reinterpret_cast<jlong>(v);
}

JF(void, viewer_OSGViewer, dispose)(JNIEnv *, jobject, jlong p) { LOCK; V(p)->unref(); }

// First call embeds the viewer in a window of that size; later calls resize it.
JF(void, viewer_OSGViewer, embed)(JNIEnv *, jobject, jlong p, jint w, jint h)
{
    LOCK;
    osgViewer::GraphicsWindow *gw = W(p);
    if (!gw) {
        osg::Matrixd projection = V(p)->getCamera()->getProjectionMatrix();
        gw = V(p)->setUpViewerAsEmbeddedInWindow(0, 0, w, h);
        if (V(p)->projected) V(p)->getCamera()->setProjectionMatrix(projection);
        gw->getEventQueue()->getCurrentEventState()->setMouseYOrientation(osgGA::GUIEventAdapter::Y_INCREASING_UPWARDS);
        V(p)->setKeyEventSetsDone(0);
        V(p)->setQuitEventSetsDone(false);
        V(p)->setStartTick(V(p)->getStartTick()); // the window's events on the viewer's clock
        for (; V(p)->stats > 0; V(p)->stats--) gw->getEventQueue()->keyPress('s');
    }
    gw->resized(0, 0, w, h);
    gw->getEventQueue()->windowResize(0, 0, w, h);
}

JF(void, viewer_OSGViewer, frame)(JNIEnv *, jobject, jlong p) { LOCK; V(p)->frame(); }

// type: 0 press, 1 release, 2 motion, 3 wheel (button holds the rotation); y grows upwards.
JF(void, viewer_OSGViewer, mouse)(JNIEnv *, jobject, jlong p, jint type, jint x, jint y, jint button)
{
    LOCK;
    if (!W(p)) return;
    osgGA::EventQueue *q = W(p)->getEventQueue();
    if (type == 0) q->mouseButtonPress(x, y, button);
    else if (type == 1) q->mouseButtonRelease(x, y, button);
    else if (type == 2) q->mouseMotion(x, y);
    else q->mouseScroll(button < 0 ? osgGA::GUIEventAdapter::SCROLL_UP : osgGA::GUIEventAdapter::SCROLL_DOWN);
}

JF(void, viewer_OSGViewer, key)(JNIEnv *, jobject, jlong p, jboolean down, jint key)
{
    LOCK;
    if (!W(p)) return;
    if (down) W(p)->getEventQueue()->keyPress(key);
    else W(p)->getEventQueue()->keyRelease(key);
}

JF(void, viewer_OSGViewer, setSceneData)(JNIEnv *, jobject, jlong p, jlong node) { LOCK; V(p)->setSceneData(N(node)); }

JF(void, viewer_OSGViewer, setProjectionMatrixAsPerspective)(JNIEnv *, jobject, jlong p, jdouble fovy, jdouble aspect, jdouble zNear, jdouble zFar)
{
    LOCK;
    V(p)->getCamera()->setProjectionMatrixAsPerspective(fovy, aspect, zNear, zFar);
    V(p)->projected = true;
}

JF(void, viewer_OSGViewer, setPolygonMode)(JNIEnv *, jobject, jlong p, jint mode)
{ LOCK; S(p)->setAttribute(new osg::PolygonMode(osg::PolygonMode::FRONT_AND_BACK, (osg::PolygonMode::Mode)mode)); }

JF(void, viewer_OSGViewer, setEnabledLighting)(JNIEnv *, jobject, jlong p, jboolean v)
{ LOCK; S(p)->setMode(GL_LIGHTING, v ? osg::StateAttribute::ON : osg::StateAttribute::OFF); }

// Off overrides the textures set below; on lets them apply again.
JF(void, viewer_OSGViewer, setEnabledTexture)(JNIEnv *, jobject, jlong p, jboolean v)
{
    LOCK;
    for (int unit = 0; unit < 8; unit++)
        if (v) S(p)->removeTextureMode(unit, GL_TEXTURE_2D);
        else S(p)->setTextureMode(unit, GL_TEXTURE_2D, osg::StateAttribute::OFF | osg::StateAttribute::OVERRIDE);
}

// The view also becomes the manipulator's home, so that setting the scene keeps it.
JF(void, viewer_OSGViewer, setViewByLookAt)(JNIEnv *, jobject, jlong p, jdouble ex, jdouble ey, jdouble ez,
    jdouble cx, jdouble cy, jdouble cz, jdouble ux, jdouble uy, jdouble uz)
{
    LOCK;
    osg::Vec3d eye(ex, ey, ez), center(cx, cy, cz), up(ux, uy, uz);
    V(p)->getCamera()->setViewMatrixAsLookAt(eye, center, up);
    if (osgGA::CameraManipulator *m = V(p)->getCameraManipulator()) {
        m->setAutoComputeHomePosition(false);
        m->setHomePosition(eye, center, up);
        m->home(0.0);
    }
}

JF(jdoubleArray, viewer_OSGViewer, getViewByLookAt)(JNIEnv *e, jobject, jlong p)
{
    LOCK;
    osg::Vec3d v[3];
    if (osgGA::StandardManipulator *m = dynamic_cast<osgGA::StandardManipulator *>(V(p)->getCameraManipulator()))
        m->getTransformation(v[0], v[1], v[2]);
    else
        V(p)->getCamera()->getViewMatrixAsLookAt(v[0], v[1], v[2]);
    jdoubleArray r = e->NewDoubleArray(9);
    e->SetDoubleArrayRegion(r, 0, 9, v[0].ptr());
    return r;
}

JF(void, viewer_OSGViewer, setCameraManipulator)(JNIEnv *, jobject, jlong p, jlong m)
{ LOCK; V(p)->setCameraManipulator(reinterpret_cast<osgGA::CameraManipulator *>(m)); }

// OSG's statistics handler, switched on as its key 's' would: type times, once embedded.
JF(void, viewer_OSGViewer, showStats)(JNIEnv *, jobject, jlong p, jint type)
{
    LOCK;
    V(p)->addEventHandler(new osgViewer::StatsHandler);
    V(p)->stats = type;
}

JF(void, viewer_Camera, setViewMatrix)(JNIEnv *e, jobject, jlong p, jdoubleArray m)
{
    LOCK;
    jdouble v[16];
    e->GetDoubleArrayRegion(m, 0, 16, v);
    static_cast<osg::Camera *>(N(p))->setViewMatrix(osg::Matrixd(v));
}

static osg::Vec3d world(const osgUtil::LineSegmentIntersector::Intersection &h) { return h.getWorldIntersectPoint(); }
static osg::Vec3d world(const osgUtil::PolytopeIntersector::Intersection &h)
{ return h.matrix.valid() ? h.localIntersectionPoint * *h.matrix : h.localIntersectionPoint; }

// Hands each hit, nearest first, to found.add(path, x, y, z).
template <class I> static void report(JNIEnv *e, jobject found, osgUtil::Intersector *picker)
{
    jmethodID add = e->GetMethodID(e->GetObjectClass(found), "add", "([JDDD)V");
    for (auto &hit : static_cast<I *>(picker)->getIntersections()) {
        osg::Vec3d w = world(hit);
        jlongArray path = e->NewLongArray(hit.nodePath.size());
        for (size_t i = 0; i < hit.nodePath.size(); i++) {
            jlong n = ref(hit.nodePath[i]);
            e->SetLongArrayRegion(path, i, 1, &n);
        }
        e->CallVoidMethod(found, add, path, w.x(), w.y(), w.z());
        e->DeleteLocalRef(path);
    }
}

// Starts below the camera, as the visitor does at a camera: the picker in the node's own frame.
struct PickVisitor : public osgUtil::IntersectionVisitor
{
    PickVisitor(osgUtil::Intersector *picker) : osgUtil::IntersectionVisitor(picker) {}
    void start(osg::Node *node) { push_clone(); node->accept(*this); }
};

// kind 0: a ray through pixel (x, y); 1: a polytope over the area from (x, y) to (x + w, y + h).
// Pixels are AWT's (y down); the paths start at the node picked, or at the scene.
JF(void, viewer_OSGViewer, pick)(JNIEnv *e, jobject, jlong p, jobject found, jint kind, jlong root, jdouble x, jdouble y,
    jdouble w, jdouble h, jint mask)
{
    LOCK;
    osg::Camera *cam = V(p)->getCamera();
    osg::Node *node = root ? N(root) : V(p)->getSceneData();
    if (!node || !cam->getViewport()) return;
    double top = cam->getViewport()->height();
    osg::ref_ptr<osgUtil::Intersector> picker;
    if (kind == 0) picker = new osgUtil::LineSegmentIntersector(osgUtil::Intersector::WINDOW, x, top - y);
    else picker = new osgUtil::PolytopeIntersector(osgUtil::Intersector::WINDOW, x, top - y - h, x + w, top - y);
    PickVisitor iv(picker.get());
    iv.setTraversalMask(mask);
    iv.pushWindowMatrix(cam->getViewport());
    iv.pushProjectionMatrix(new osg::RefMatrix(cam->getProjectionMatrix()));
    iv.pushViewMatrix(new osg::RefMatrix(cam->getViewMatrix()));
    // The transforms above the node, leaving out the viewer's camera.
    osg::Matrixd model;
    osg::NodePathList paths = node->getParentalNodePaths();
    if (!paths.empty())
        for (size_t i = 0; i + 1 < paths[0].size(); i++)
            if (paths[0][i]->asTransform() && !dynamic_cast<osg::Camera *>(paths[0][i]))
                paths[0][i]->asTransform()->computeLocalToWorldMatrix(model, 0);
    iv.pushModelMatrix(new osg::RefMatrix(model));
    iv.start(node);
    if (kind == 0) report<osgUtil::LineSegmentIntersector>(e, found, picker.get());
    else report<osgUtil::PolytopeIntersector>(e, found, picker.get());
}

// type: 0 trackball, 1 flight, 2 drive, 3 terrain.
JF(jlong, viewer_manipulator_CameraManipulator, create)(JNIEnv *, jclass, jint type)
{
    osgGA::CameraManipulator *m;
    if (type == 0) m = new osgGA::TrackballManipulator;
    else if (type == 1) m = new osgGA::FlightManipulator;
    else if (type == 2) m = new osgGA::DriveManipulator;
    else m = new osgGA::TerrainManipulator;
    m->ref();
    return reinterpret_cast<jlong>(m);
}

JF(void, viewer_manipulator_TerrainManipulator, setMinCameraDistance)(JNIEnv *, jobject, jlong p, jdouble d)
{ LOCK; static_cast<osgGA::TerrainManipulator *>(reinterpret_cast<osgGA::CameraManipulator *>(p))->setMinimumDistance(d); }

JF(void, viewer_manipulator_CameraManipulator, dispose)(JNIEnv *, jobject, jlong p)
{ LOCK; if (p) reinterpret_cast<osgGA::CameraManipulator *>(p)->unref(); }
