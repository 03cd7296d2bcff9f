// Native half of es.valtavia.ai2.libjosg.viewer.OSGViewer: one osgViewer::Viewer, single threaded,
// embedded in the GL drawable of its container.
#include "josg.h"
#include <osg/PolygonMode>
#include <osgGA/TrackballManipulator>
#include <osgViewer/Viewer>

struct JViewer : public osgViewer::Viewer
{
    bool projected = false; // a projection was set before the window had its size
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
