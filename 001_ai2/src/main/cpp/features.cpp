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
