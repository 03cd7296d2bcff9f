// Native half of es.valtavia.ai2.libjosg.ephemeris.EphemerisModel: a unit sky dome and star field
// scaled to the radius and placed, each frame, at the centre or at the eye.
#include "josg.h"
#include <ctime>
#include <osg/Geode>
#include <osg/MatrixTransform>
#include <osg/Point>
#include <osg/ShapeDrawable>
#include <osgUtil/CullVisitor>

struct Ephemeris : public osg::MatrixTransform
{
    osg::Vec3d center;
    double radius = 1;
    bool move = false, autoTime = true;

    Ephemeris()
    {
        osg::Geode *dome = new osg::Geode;
        osg::ShapeDrawable *sphere = new osg::ShapeDrawable(new osg::Sphere(osg::Vec3(), 1));
        sphere->setColor(osg::Vec4(0.35, 0.6, 0.95, 1));
        dome->addDrawable(sphere);
        osg::Geometry *points = new osg::Geometry;
        osg::Vec3Array *v = new osg::Vec3Array;
        srand(1);
        while (v->size() < 2000) {
            osg::Vec3 p(rand() * 2.0 / RAND_MAX - 1, rand() * 2.0 / RAND_MAX - 1, rand() * 2.0 / RAND_MAX - 1);
            if (p.length() > 0.1 && p.length() <= 1) v->push_back(p / p.length());
        }
        points->setVertexArray(v);
        osg::Vec4Array *white = new osg::Vec4Array;
        white->push_back(osg::Vec4(1, 1, 1, 1));
        points->setColorArray(white, osg::Array::BIND_OVERALL);
        points->addPrimitiveSet(new osg::DrawArrays(GL_POINTS, 0, v->size()));
        osg::Geode *stars = new osg::Geode;
        stars->addDrawable(points);
        stars->getOrCreateStateSet()->setAttribute(new osg::Point(2));
        addChild(dome);
        addChild(stars);
        getOrCreateStateSet()->setMode(GL_LIGHTING, osg::StateAttribute::OFF);
        setCullingActive(false); // the cull places it, so it is never culled before
    }

    void traverse(osg::NodeVisitor &nv) override
    {
        if (osgUtil::CullVisitor *cv = nv.asCullVisitor()) {
            osg::Vec3d at = move ? osg::Vec3d(cv->getEyeLocal()) * getMatrix() : center;
            double turn = 0;
            if (autoTime) {
                time_t now = time(0);
                tm *t = gmtime(&now);
                turn = (t->tm_hour * 3600 + t->tm_min * 60 + t->tm_sec) * 2 * osg::PI / 86400;
            }
            setMatrix(osg::Matrix::scale(radius, radius, radius) * osg::Matrix::rotate(turn, osg::Z_AXIS) * osg::Matrix::translate(at));
        }
        osg::MatrixTransform::traverse(nv);
    }
};

#define EPH(ret, name) JF(ret, ephemeris_EphemerisModel, name)
static Ephemeris *E(jlong p) { return AS<Ephemeris>(p); }

EPH(jlong, createEphemerisModel)(JNIEnv *, jobject) { LOCK; return ref(new Ephemeris); }
EPH(void, setMembers)(JNIEnv *, jobject, jlong p, jint m)
{
    LOCK;
    E(p)->getChild(0)->setNodeMask(m & 0x1 ? ~0u : 0u);
    E(p)->getChild(1)->setNodeMask(m & 0x2 ? ~0u : 0u);
}
EPH(void, setSkyDomeCenter)(JNIEnv *, jobject, jlong p, jdouble x, jdouble y, jdouble z) { LOCK; E(p)->center.set(x, y, z); }
EPH(void, setSkyDomeRadius)(JNIEnv *, jobject, jlong p, jdouble r) { LOCK; E(p)->radius = r; }
EPH(void, setMoveWithEyePoint)(JNIEnv *, jobject, jlong p, jboolean v) { LOCK; E(p)->move = v; }
EPH(void, setAutoDateTime)(JNIEnv *, jobject, jlong p, jboolean v) { LOCK; E(p)->autoTime = v; }
