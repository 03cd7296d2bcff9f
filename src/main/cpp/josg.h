// Shared pieces of the native library libjosg: JNI entry names, the scene lock, pointers.
#ifndef JOSG_H
#define JOSG_H

#include <jni.h>
#include <mutex>
#include <string>
#include <osg/Node>

// JNI entry of native_<name> in es.valtavia.ai2.libjosg.<cls> (cls with '_' for '.').
#define JF(ret, cls, name) extern "C" JNIEXPORT ret JNICALL Java_es_valtavia_ai2_libjosg_##cls##_native_1##name

// Scene changes and frames are serialized on one recursive mutex.
std::recursive_mutex &josgMutex();
#define LOCK std::lock_guard<std::recursive_mutex> josg_lock(josgMutex())

// The JavaVM cached in JNI_OnLoad, for calls back into Java.
JavaVM *josgVM();
inline JNIEnv *josgEnv() { JNIEnv *e = 0; josgVM()->GetEnv((void **)&e, JNI_VERSION_1_6); return e; }

// Node pointers travel to Java as osg::Node*; each Java wrapper holds one reference.
inline osg::Node *N(jlong p) { return reinterpret_cast<osg::Node *>(p); }
template <class T> T *AS(jlong p) { return static_cast<T *>(N(p)); }
inline jlong ref(osg::Node *n) { if (n) n->ref(); return reinterpret_cast<jlong>(n); }

std::string str(JNIEnv *e, jstring s);

#endif
