// Native half of es.valtavia.ai2.libjosg.features.Text: an osgText::Text.
#include "josg.h"
#include <osgText/Text>

typedef osgText::Text T;
#define TEXT(ret, name) JF(ret, features_Text, name)

TEXT(jlong, createText)(JNIEnv *, jobject) { LOCK; return ref(new T); }
TEXT(void, setText)(JNIEnv *e, jobject, jlong p, jstring s) { LOCK; AS<T>(p)->setText(str(e, s), osgText::String::ENCODING_UTF8); }
TEXT(void, setFont)(JNIEnv *e, jobject, jlong p, jstring s) { LOCK; AS<T>(p)->setFont(str(e, s)); }
TEXT(void, setCharacterSize)(JNIEnv *, jobject, jlong p, jfloat s) { LOCK; AS<T>(p)->setCharacterSize(s); }
TEXT(void, setPosition)(JNIEnv *, jobject, jlong p, jdouble x, jdouble y, jdouble z) { LOCK; AS<T>(p)->setPosition(osg::Vec3(x, y, z)); }
TEXT(void, setColor)(JNIEnv *, jobject, jlong p, jboolean backdrop, jdouble r, jdouble g, jdouble b, jdouble a)
{
    LOCK;
    if (backdrop) AS<T>(p)->setBackdropColor(osg::Vec4(r, g, b, a));
    else AS<T>(p)->setColor(osg::Vec4(r, g, b, a));
}
TEXT(void, setEnum)(JNIEnv *, jobject, jlong p, jint which, jint v)
{
    LOCK;
    T *t = AS<T>(p);
    if (which == 0) t->setBackdropType((T::BackdropType)v);
    else if (which == 1) t->setCharacterSizeMode((T::CharacterSizeMode)v);
    else if (which == 2) t->setAlignment((T::AlignmentType)v);
    else if (which == 3) t->setLayout((T::Layout)v);
    else t->setAxisAlignment((T::AxisAlignment)v);
}
