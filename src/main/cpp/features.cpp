// Native half of Node's state, Program, Shader, Image, Texture2D, Geode, Geometry, and the features:
// shapes, points, polylines, polygons and their extrusions.
#include "josg.h"
#include <osg/BlendFunc>
#include <osg/Geode>
#include <osg/LightModel>
#include <osg/MatrixTransform>
#include <osg/Point>
#include <osg/Program>
#include <osg/ShapeDrawable>
#include <osg/Texture2D>
#include <osgDB/ReadFile>
#include <osgUtil/SmoothingVisitor>

// Objects other than nodes travel to Java as osg::Referenced*.
template <class T> T *R(jlong p) { return static_cast<T *>(reinterpret_cast<osg::Referenced *>(p)); }
static jlong ref(osg::Referenced *r) { if (r) r->ref(); return reinterpret_cast<jlong>(r); }
static osg::StateSet *SS(jlong p) { return N(p)->getOrCreateStateSet(); }

// The components of a Java Vec3 or Vec4.
static double F(JNIEnv *e, jobject v, const char *f) { return e->GetDoubleField(v, e->GetFieldID(e->GetObjectClass(v), f, "D")); }
static osg::Vec3 V3(JNIEnv *e, jobject v) { return osg::Vec3(F(e, v, "_x"), F(e, v, "_y"), F(e, v, "_z")); }
static osg::Vec4 V4(JNIEnv *e, jobject v) { return osg::Vec4(V3(e, v), F(e, v, "_w")); }

JF(void, Referenced, dispose)(JNIEnv *, jobject, jlong p) { LOCK; if (p) R<osg::Referenced>(p)->unref(); }

// Modes are OSG's StateAttribute values (Node.Mode).
JF(void, Node, setLightingMode)(JNIEnv *, jobject, jlong p, jint m) { LOCK; SS(p)->setMode(GL_LIGHTING, m); }
JF(void, Node, setTextureMode)(JNIEnv *, jobject, jlong p, jint unit, jint m) { LOCK; SS(p)->setTextureMode(unit, GL_TEXTURE_2D, m); }
JF(void, Node, setEnabledBlending)(JNIEnv *, jobject, jlong p, jboolean v)
{ LOCK; SS(p)->setAttributeAndModes(new osg::BlendFunc, v ? osg::StateAttribute::ON : osg::StateAttribute::OFF); }
JF(void, Node, setTwoSidedLighting)(JNIEnv *, jobject, jlong p, jboolean v)
{ LOCK; osg::LightModel *m = new osg::LightModel; m->setTwoSided(v); SS(p)->setAttribute(m); }
JF(void, Node, setProgram)(JNIEnv *, jobject, jlong p, jlong prog, jint m) { LOCK; SS(p)->setAttributeAndModes(R<osg::Program>(prog), m); }
JF(void, Node, removeProgram)(JNIEnv *, jobject, jlong p, jlong prog) { LOCK; SS(p)->removeAttribute(R<osg::Program>(prog)); }
JF(void, Node, setTexture2D)(JNIEnv *, jobject, jlong p, jlong t, jint unit, jint m)
{ LOCK; SS(p)->setTextureAttributeAndModes(unit, R<osg::Texture2D>(t), m); }
JF(jlong, Node, getTextureAttribute)(JNIEnv *, jobject, jlong p, jint unit)
{ LOCK; return ref(dynamic_cast<osg::Texture2D *>(SS(p)->getTextureAttribute(unit, osg::StateAttribute::TEXTURE))); }
JF(jint, Node, getNumTextureStages)(JNIEnv *, jobject, jlong p) { LOCK; return SS(p)->getNumTextureAttributeLists(); }

JF(jlong, Program, createProgram)(JNIEnv *, jclass) { LOCK; return ref(new osg::Program); }
JF(jboolean, Program, addShader)(JNIEnv *, jobject, jlong p, jlong s) { LOCK; return R<osg::Program>(p)->addShader(R<osg::Shader>(s)); }
JF(jint, Program, getNumShaders)(JNIEnv *, jobject, jlong p) { LOCK; return R<osg::Program>(p)->getNumShaders(); }
JF(jlong, Shader, createShader)(JNIEnv *, jclass) { LOCK; return ref(new osg::Shader); }
JF(void, Shader, setType)(JNIEnv *, jobject, jlong p, jint t) { LOCK; R<osg::Shader>(p)->setType((osg::Shader::Type)t); }
JF(jboolean, Shader, loadShaderSourceFromFile)(JNIEnv *e, jobject, jlong p, jstring path)
{ LOCK; return R<osg::Shader>(p)->loadShaderSourceFromFile(str(e, path)); }

JF(jlong, Image, createImage)(JNIEnv *e, jclass, jstring path) { LOCK; return ref(osgDB::readRefImageFile(str(e, path)).release()); }
JF(jlong, Texture2D, createTexture2D)(JNIEnv *, jclass) { LOCK; return ref(new osg::Texture2D); }
JF(void, Texture2D, setImage)(JNIEnv *, jobject, jlong p, jlong i) { LOCK; R<osg::Texture2D>(p)->setImage(R<osg::Image>(i)); }
JF(jstring, Texture2D, getImageFilePath)(JNIEnv *e, jobject, jlong p)
{ LOCK; return e->NewStringUTF(R<osg::Texture2D>(p)->getImage()->getFileName().c_str()); }

JF(jlong, Geode, createGeode)(JNIEnv *, jobject) { LOCK; return ref(new osg::Geode); }
JF(jboolean, Geode, addDrawable)(JNIEnv *, jobject, jlong p, jlong d) { LOCK; return AS<osg::Geode>(p)->addDrawable(AS<osg::Drawable>(d)); }
JF(jfloatArray, Geometry, getVertexArray)(JNIEnv *e, jobject, jlong p)
{
    LOCK;
    osg::Array *v = AS<osg::Geometry>(p)->getVertexArray();
    jfloatArray r = e->NewFloatArray(v->getNumElements() * 3);
    e->SetFloatArrayRegion(r, 0, v->getNumElements() * 3, (const jfloat *)v->getDataPointer());
    return r;
}

JF(jlong, features_Box, createBox)(JNIEnv *, jobject) { LOCK; return ref(new osg::ShapeDrawable(new osg::Box(osg::Vec3(), 1))); }
JF(jlong, features_Sphere, createSphere)(JNIEnv *, jobject) { LOCK; return ref(new osg::ShapeDrawable(new osg::Sphere(osg::Vec3(), 1))); }
JF(void, features_ShapePoint, addPoint)(JNIEnv *e, jobject, jlong p, jlong shape, jobject v, jobject c)
{
    LOCK;
    osg::ShapeDrawable *d = new osg::ShapeDrawable(AS<osg::ShapeDrawable>(shape)->getShape());
    d->setColor(V4(e, c));
    osg::MatrixTransform *t = new osg::MatrixTransform(osg::Matrix::translate(V3(e, v)));
    t->addChild(d);
    AS<osg::Group>(p)->addChild(t);
}

// Points, polylines, polygons and extrusions: a geometry with a colour per vertex.
typedef osg::Vec3Array V3A;
static V3A *VA(jlong p) { return static_cast<V3A *>(AS<osg::Geometry>(p)->getVertexArray()); }
static osg::Vec4Array *CA(jlong p) { return static_cast<osg::Vec4Array *>(AS<osg::Geometry>(p)->getColorArray()); }
static osg::Geometry *geometry(V3A *v, osg::Vec4Array *c)
{
    osg::Geometry *g = new osg::Geometry;
    g->setVertexArray(v);
    g->setColorArray(c, osg::Array::BIND_PER_VERTEX);
    return g;
}

// The unit normal of a plane polygon, by the right-hand rule of its vertices (Newell's method).
static osg::Vec3 normal(const V3A &v)
{
    osg::Vec3 n;
    for (size_t i = 0; i < v.size(); i++) n += v[i] ^ v[(i + 1) % v.size()];
    n.normalize();
    return n;
}

// The features draw all their vertices with one DrawArrays; a polygon has one normal, points and
// lines have none and are not lit.
static jlong feature(GLenum mode)
{
    LOCK;
    osg::Geometry *g = geometry(new V3A, new osg::Vec4Array);
    g->addPrimitiveSet(new osg::DrawArrays(mode));
    if (mode == GL_POLYGON) g->setNormalArray(new V3A(1), osg::Array::BIND_OVERALL);
    else g->getOrCreateStateSet()->setMode(GL_LIGHTING, osg::StateAttribute::OFF);
    return ref(g);
}
static void changed(jlong p)
{
    osg::Geometry *g = AS<osg::Geometry>(p);
    static_cast<osg::DrawArrays *>(g->getPrimitiveSet(0))->setCount(VA(p)->size());
    if (g->getNormalArray()) (*static_cast<V3A *>(g->getNormalArray()))[0] = normal(*VA(p));
    g->dirtyGLObjects();
    g->dirtyBound();
}
static void add(JNIEnv *e, jlong p, jobject v, jobject c)
{
    LOCK;
    VA(p)->push_back(V3(e, v));
    CA(p)->push_back(V4(e, c));
    changed(p);
}

JF(jlong, features_Point, createPoint)(JNIEnv *, jobject) { return feature(GL_POINTS); }
JF(void, features_Point, addPoint)(JNIEnv *e, jobject, jlong p, jobject v, jobject c) { add(e, p, v, c); }
JF(void, features_Point, setPointColor)(JNIEnv *e, jobject, jlong p, jint i, jobject c)
{ LOCK; if ((size_t)i < CA(p)->size()) { (*CA(p))[i] = V4(e, c); changed(p); } }
// The point's osg::Point, made on first use.
static osg::Point *P(jlong p)
{
    osg::Point *a = static_cast<osg::Point *>(SS(p)->getAttribute(osg::StateAttribute::POINT));
    if (!a) SS(p)->setAttribute(a = new osg::Point);
    return a;
}
JF(void, features_Point, setPointSize)(JNIEnv *, jobject, jlong p, jfloat s) { LOCK; P(p)->setSize(s); }
JF(void, features_Point, setDistanceAttenuation)(JNIEnv *e, jobject, jlong p, jobject v) { LOCK; P(p)->setDistanceAttenuation(V3(e, v)); }
JF(void, features_Point, setEnabledSmoothing)(JNIEnv *, jobject, jlong p, jboolean v)
{ LOCK; SS(p)->setMode(GL_POINT_SMOOTH, v ? osg::StateAttribute::ON : osg::StateAttribute::OFF); }

JF(jlong, features_Polyline, createPolyline)(JNIEnv *, jobject, jint mode) { return feature(mode); }
JF(void, features_Polyline, addVertex)(JNIEnv *e, jobject, jlong p, jobject v, jobject c) { add(e, p, v, c); }
JF(void, features_Polygon, setType)(JNIEnv *, jobject, jlong p, jint t)
{ LOCK; static_cast<osg::DrawArrays *>(AS<osg::Geometry>(p)->getPrimitiveSet(0))->setMode(t); changed(p); }
JF(void, features_Polygon, setVertexPosition)(JNIEnv *e, jobject, jlong p, jint i, jobject v) { LOCK; (*VA(p))[i] = V3(e, v); changed(p); }

// The n vertices, then the same moved by d; colours repeated.
static osg::Geometry *swept(jlong p, const osg::Vec3 &d)
{
    V3A *v = new V3A(*VA(p));
    osg::Vec4Array *c = new osg::Vec4Array(*CA(p));
    for (const osg::Vec3 &x : *VA(p)) v->push_back(x + d);
    c->insert(c->end(), CA(p)->begin(), CA(p)->end());
    return geometry(v, c);
}

// Bottom and top, then a quad a side, each with its own outward normal.
JF(jlong, features_PolygonExtruder, extrude)(JNIEnv *, jclass, jlong p, jdouble length)
{
    LOCK;
    const V3A &v = *VA(p);
    unsigned n = v.size();
    osg::Vec3 up = normal(v), d = up * length, caps[] = { -up, up };
    osg::Geometry *g = swept(p, d);
    V3A *normals = new V3A(2, caps);
    g->addPrimitiveSet(new osg::DrawArrays(GL_POLYGON, 0, n));
    g->addPrimitiveSet(new osg::DrawArrays(GL_POLYGON, n, n));
    for (unsigned i = 0; i < n; i++) {
        unsigned j = (i + 1) % n;
        GLuint quad[] = { i, j, n + j, n + i };
        g->addPrimitiveSet(new osg::DrawElementsUInt(GL_QUADS, 4, quad));
        osg::Vec3 side = (v[j] - v[i]) ^ d;
        side.normalize();
        normals->push_back(side);
    }
    g->setNormalArray(normals, osg::Array::BIND_PER_PRIMITIVE_SET);
    return ref(g);
}

// A quad strip through each vertex and its moved copy, with smoothed normals.
JF(jlong, features_PolylineExtruder, extrude)(JNIEnv *e, jclass, jlong p, jobject direction, jdouble length)
{
    LOCK;
    osg::Vec3 d = V3(e, direction);
    d.normalize();
    osg::Geometry *g = swept(p, d * length);
    unsigned n = VA(p)->size();
    osg::DrawElementsUInt *strip = new osg::DrawElementsUInt(GL_QUAD_STRIP);
    for (unsigned i = 0; i < n; i++) { strip->push_back(i); strip->push_back(n + i); }
    g->addPrimitiveSet(strip);
    osgUtil::SmoothingVisitor::smooth(*g);
    return ref(g);
}
