// Native half of the core classes: Node, Group, PositionAttitudeTransform, AutoTransform, Optimizer, osgDB.
#include "josg.h"
#include <osg/AutoTransform>
#include <osg/PositionAttitudeTransform>
#include <osgDB/ReadFile>
#include <osgDB/WriteFile>
#include <osgUtil/Optimizer>

static JavaVM *vm;
extern "C" JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *) { vm = jvm; return JNI_VERSION_1_6; }
JavaVM *josgVM() { return vm; }
std::recursive_mutex &josgMutex() { static std::recursive_mutex m; return m; }

std::string str(JNIEnv *e, jstring s)
{
    const char *c = e->GetStringUTFChars(s, 0);
    std::string r(c);
    e->ReleaseStringUTFChars(s, c);
    return r;
}

JF(void, Node, dispose)(JNIEnv *, jobject, jlong p) { LOCK; if (p) N(p)->unref(); }
JF(void, Node, setName)(JNIEnv *e, jobject, jlong p, jstring s) { LOCK; N(p)->setName(str(e, s)); }
JF(jstring, Node, getName)(JNIEnv *e, jobject, jlong p) { LOCK; return e->NewStringUTF(N(p)->getName().c_str()); }
JF(void, Node, setEnabledNode)(JNIEnv *, jobject, jlong p, jboolean v) { LOCK; N(p)->setNodeMask(v ? ~0u : 0u); }
JF(jstring, Node, className)(JNIEnv *e, jobject, jlong p) { LOCK; return e->NewStringUTF(N(p)->className()); }

JF(jlong, Group, createGroup)(JNIEnv *, jobject) { LOCK; return ref(new osg::Group); }
JF(jboolean, Group, addChild)(JNIEnv *, jobject, jlong p, jlong c) { LOCK; return AS<osg::Group>(p)->addChild(N(c)); }
JF(jboolean, Group, removeChild)(JNIEnv *, jobject, jlong p, jlong c) { LOCK; return AS<osg::Group>(p)->removeChild(N(c)); }

typedef osg::PositionAttitudeTransform PAT;
JF(jlong, PositionAttitudeTransform, createPositionAttitudeTransform)(JNIEnv *, jobject) { LOCK; return ref(new PAT); }
JF(void, PositionAttitudeTransform, setPosition)(JNIEnv *, jobject, jlong p, jfloat x, jfloat y, jfloat z)
{ LOCK; AS<PAT>(p)->setPosition(osg::Vec3d(x, y, z)); }
JF(void, PositionAttitudeTransform, setScale)(JNIEnv *, jobject, jlong p, jfloat x, jfloat y, jfloat z)
{ LOCK; AS<PAT>(p)->setScale(osg::Vec3d(x, y, z)); }
JF(void, PositionAttitudeTransform, setAttitude)(JNIEnv *, jobject, jlong p, jfloat a, jfloat x, jfloat y, jfloat z)
{ LOCK; AS<PAT>(p)->setAttitude(osg::Quat(osg::DegreesToRadians(a), osg::Vec3d(x, y, z))); }

typedef osg::AutoTransform AT;
JF(jlong, AutoTransform, createAutoTransform)(JNIEnv *, jobject) { LOCK; return ref(new AT); }
JF(void, AutoTransform, setAutoRotateMode)(JNIEnv *, jobject, jlong p, jint m) { LOCK; AS<AT>(p)->setAutoRotateMode((AT::AutoRotateMode)m); }
JF(void, AutoTransform, setRotation)(JNIEnv *, jobject, jlong p, jfloat a, jfloat x, jfloat y, jfloat z)
{ LOCK; AS<AT>(p)->setRotation(osg::Quat(osg::DegreesToRadians(a), osg::Vec3d(x, y, z))); }
JF(void, AutoTransform, setPosition)(JNIEnv *, jobject, jlong p, jfloat x, jfloat y, jfloat z) { LOCK; AS<AT>(p)->setPosition(osg::Vec3d(x, y, z)); }
JF(void, AutoTransform, setScale)(JNIEnv *, jobject, jlong p, jfloat x, jfloat y, jfloat z) { LOCK; AS<AT>(p)->setScale(osg::Vec3d(x, y, z)); }

// Optimizer's Java option bits, in order from 0x1, and the OSG flag each stands for.
typedef osgUtil::Optimizer O;
static const unsigned OPTIONS[] = { O::FLATTEN_STATIC_TRANSFORMS, O::REMOVE_REDUNDANT_NODES,
    O::REMOVE_LOADED_PROXY_NODES, O::COMBINE_ADJACENT_LODS, O::SHARE_DUPLICATE_STATE, O::MERGE_GEOMETRY,
    O::CHECK_GEOMETRY, O::SPATIALIZE_GROUPS, O::COPY_SHARED_NODES, O::TRISTRIP_GEOMETRY,
    O::TESSELLATE_GEOMETRY, O::OPTIMIZE_TEXTURE_SETTINGS, O::MERGE_GEODES, O::FLATTEN_BILLBOARDS };
JF(jlong, Optimizer, createOptimizer)(JNIEnv *, jobject) { return reinterpret_cast<jlong>(new O); }
JF(void, Optimizer, disposeOptimizer)(JNIEnv *, jobject, jlong p) { delete reinterpret_cast<O *>(p); }
JF(void, Optimizer, optimize)(JNIEnv *, jobject, jlong p, jlong n) { LOCK; reinterpret_cast<O *>(p)->optimize(N(n)); }
JF(void, Optimizer, optimizeOptions)(JNIEnv *, jobject, jlong p, jlong n, jint o)
{
    LOCK;
    unsigned flags = 0;
    for (unsigned i = 0; i < sizeof(OPTIONS) / sizeof(*OPTIONS); i++)
        if (o & (1 << i)) flags |= OPTIONS[i];
    reinterpret_cast<O *>(p)->optimize(N(n), flags);
}

JF(jlong, osgDB, readNodeFile)(JNIEnv *e, jclass, jstring path) { LOCK; return ref(osgDB::readRefNodeFile(str(e, path)).release()); }
JF(jboolean, osgDB, writeNodeFile)(JNIEnv *e, jclass, jlong n, jstring path) { LOCK; return osgDB::writeNodeFile(*N(n), str(e, path)); }
