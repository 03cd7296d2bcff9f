// Native half of the manipulator package: Manipulator, a group holding a selection and the dragger
// that transforms it, and ManipulatorHandler, which hands drags to the draggers; with Group.setChild
// and OSGViewer.addEventHandler, which they use, and Polyline.setWidth, which manipulator/example4 uses.
#include "josg.h"
#include <osg/LineWidth>
#include <osgManipulator/ScaleAxisDragger>
#include <osgManipulator/Selection>
#include <osgManipulator/TabBoxDragger>
#include <osgManipulator/TabPlaneTrackballDragger>
#include <osgViewer/Viewer>

using namespace osgManipulator;
typedef osgGA::GUIEventAdapter E;

JF(void, features_Polyline, setWidth)(JNIEnv *, jobject, jlong p, jfloat w) { LOCK; N(p)->getOrCreateStateSet()->setAttributeAndModes(new osg::LineWidth(w)); }
JF(jboolean, Group, setChild)(JNIEnv *, jobject, jlong p, jint i, jlong c) { LOCK; return AS<osg::Group>(p)->setChild(i, N(c)); }

// A manipulator's children: 0 the selection, 1 the dragger, whose node mask is only the top bit.
static Selection *sel(jlong p) { return static_cast<Selection *>(AS<osg::Group>(p)->getChild(0)); }
static Dragger *drg(jlong p) { return static_cast<Dragger *>(AS<osg::Group>(p)->getChild(1)); }

// type: 0 scale axis, 1 tab box, 2 tab plane trackball.
static Dragger *dragger(int type, Selection *s)
{
    Dragger *d = type == 0 ? (Dragger *)new ScaleAxisDragger : type == 1 ? (Dragger *)new TabBoxDragger : new TabPlaneTrackballDragger;
    d->setupDefaultGeometry();
    d->setNodeMask(0x80000000);
    d->addTransformUpdating(s);
    return d;
}

// The dragger around the selection's bound, as OSG's osgmanipulator example places it.
static void fit(jlong p)
{
    const osg::BoundingSphere &b = sel(p)->getBound();
    if (b.valid()) drg(p)->setMatrix(osg::Matrix::scale(osg::Vec3d(1, 1, 1) * b.radius() * 1.6) * osg::Matrix::translate(b.center()));
}

JF(jlong, manipulator_Manipulator, create)(JNIEnv *, jobject, jlong p, jint type)
{
    LOCK;
    Selection *s = new Selection;
    AS<osg::Group>(p)->getOrCreateStateSet()->setMode(GL_NORMALIZE, osg::StateAttribute::ON);
    AS<osg::Group>(p)->addChild(s);
    AS<osg::Group>(p)->addChild(dragger(type, s));
    return ref(s);
}

JF(void, manipulator_Manipulator, setDragger)(JNIEnv *, jobject, jlong p, jint type) { LOCK; AS<osg::Group>(p)->setChild(1, dragger(type, sel(p))); fit(p); }
JF(void, manipulator_Manipulator, fit)(JNIEnv *, jobject, jlong p) { LOCK; fit(p); }
JF(jboolean, manipulator_Manipulator, moved)(JNIEnv *, jobject, jlong p) { LOCK; return !sel(p)->getMatrix().isIdentity(); }
JF(void, manipulator_Manipulator, moveBy)(JNIEnv *, jobject, jlong p, jlong o) { LOCK; sel(p)->postMult(sel(o)->getMatrix()); fit(p); }

// Takes a left-button press whose nearest hit is on a dragger, and the events up to the release,
// to that dragger; returning true marks them handled, so the camera manipulator leaves them.
struct Handler : public osgGA::GUIEventHandler
{
    bool active = true;
    PointerInfo pointer;
    osg::ref_ptr<Dragger> dragger;

    bool handle(const E &ea, osgGA::GUIActionAdapter &aa)
    {
        osgViewer::View *view = dynamic_cast<osgViewer::View *>(&aa);
        osgUtil::LineSegmentIntersector::Intersections hits;
        if (ea.getEventType() == E::PUSH && ea.getButton() == E::LEFT_MOUSE_BUTTON && active && view->computeIntersections(ea, hits)) {
            pointer.reset();
            for (auto &h : hits) pointer.addIntersection(h.nodePath, h.getLocalIntersectPoint());
            for (osg::Node *n : hits.begin()->nodePath)
                if ((dragger = dynamic_cast<Dragger *>(n))) break;
        }
        if (!dragger || !(ea.getEventType() & (E::PUSH | E::DRAG | E::RELEASE))) return false;
        pointer._hitIter = pointer._hitList.begin();
        pointer.setCamera(view->getCamera());
        pointer.setMousePosition(ea.getX(), ea.getY());
        dragger->handle(pointer, ea, aa);
        if (ea.getEventType() == E::RELEASE) dragger = 0;
        return true;
    }
};

JF(jlong, manipulator_ManipulatorHandler, create)(JNIEnv *, jobject) { Handler *h = new Handler; h->ref(); return reinterpret_cast<jlong>(h); }
JF(void, manipulator_ManipulatorHandler, dispose)(JNIEnv *, jobject, jlong p) { LOCK; reinterpret_cast<Handler *>(p)->unref(); }
JF(void, manipulator_ManipulatorHandler, setActive)(JNIEnv *, jobject, jlong p, jboolean v) { LOCK; reinterpret_cast<Handler *>(p)->active = v; }

JF(void, viewer_OSGViewer, addEventHandler)(JNIEnv *, jobject, jlong p, jlong h)
{ LOCK; reinterpret_cast<osgViewer::Viewer *>(p)->addEventHandler(reinterpret_cast<Handler *>(h)); }
