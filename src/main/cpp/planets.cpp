// Native half of es.valtavia.ai2.libjosg.planets: an ellipsoid of quadtree tiles that raise their
// events to the Java Planet, and the planet viewer's own window and HUD camera.
#include "josg.h"
#include <osg/CoordinateSystemNode>
#include <osg/Geometry>
#include <osg/PositionAttitudeTransform>
#include <osg/TexEnvCombine>
#include <osg/Texture2D>
#include <osgDB/ReadFile>
#include <osgUtil/CullVisitor>
#include <osgViewer/Viewer>

struct Tile;
struct Layer { osg::Vec4d extent; int level; }; // extent: min lon, min lat, max lon, max lat

struct Planet : public osg::PositionAttitudeTransform
{
    jobject java = 0;
    double re = 6378137, rp = 6356752.3142;
    float factor = 1;
    std::vector<Layer> layers[2]; // texture, heightfield
    int zoom = 0;                 // deepest level drawn in the last frame
    osg::Vec3d eye;               // the eye of the last frame, in the planet's frame

    ~Planet() { if (java) josgEnv()->DeleteGlobalRef(java); }
    void event(int kind, Tile *tile);
    void traverse(osg::NodeVisitor &nv) override
    {
        if (osgUtil::CullVisitor *cv = nv.asCullVisitor()) { eye = cv->getEyeLocal(); zoom = 0; }
        osg::PositionAttitudeTransform::traverse(nv);
    }
};

static const int SIDE = 17; // vertices along a tile's side

// Child 0 is the tile's own geometry, children 1 to 4 its quarters once it has split.
struct Tile : public osg::Group
{
    Planet *planet;
    int level;
    double lon0, lat0, lon1, lat1;
    std::vector<char> state[2]; // per layer: 0 no data, 1 requested, 2 data
    std::vector<float> heights = std::vector<float>(SIDE * SIDE, 0.f);
    osg::ref_ptr<osg::Geometry> geometry = new osg::Geometry;
    bool split = false;

    Tile(Planet *p, int l, double x0, double y0, double x1, double y1) : planet(p), level(l), lon0(x0), lat0(y0), lon1(x1), lat1(y1)
    {
        osg::Geode *geode = new osg::Geode;
        geode->addDrawable(geometry);
        addChild(geode);
        osg::DrawElementsUShort *triangles = new osg::DrawElementsUShort(GL_TRIANGLES);
        for (int j = 0; j + 1 < SIDE; j++)
            for (int i = 0; i + 1 < SIDE; i++) {
                int k = j * SIDE + i;
                for (int v : { k, k + 1, k + SIDE + 1, k, k + SIDE + 1, k + SIDE }) triangles->push_back(v);
            }
        geometry->addPrimitiveSet(triangles);
        build();
    }

    void build()
    {
        osg::EllipsoidModel em(planet->re, planet->rp);
        osg::Vec3Array *v = new osg::Vec3Array, *n = new osg::Vec3Array;
        osg::Vec2Array *t = new osg::Vec2Array;
        for (int j = 0; j < SIDE; j++)
            for (int i = 0; i < SIDE; i++) {
                double s = i / (SIDE - 1.0), r = j / (SIDE - 1.0), x, y, z;
                em.convertLatLongHeightToXYZ(osg::DegreesToRadians(lat0 + r * (lat1 - lat0)),
                    osg::DegreesToRadians(lon0 + s * (lon1 - lon0)), heights[j * SIDE + i], x, y, z);
                v->push_back(osg::Vec3(x, y, z));
                n->push_back(em.computeLocalUpVector(x, y, z));
                t->push_back(osg::Vec2(s, r));
            }
        geometry->setVertexArray(v);
        geometry->setNormalArray(n, osg::Array::BIND_PER_VERTEX);
        for (int unit = 0; unit < 8; unit++) geometry->setTexCoordArray(unit, t);
        geometry->dirtyBound();
    }

    void setState(int kind, size_t layer, char s)
    {
        if (state[kind].size() <= layer) state[kind].resize(layer + 1, 0);
        state[kind][layer] = s;
    }

    // One request for each layer over this tile that has no data yet.
    void request()
    {
        for (int k = 0; k < 2; k++)
            for (size_t i = 0; i < planet->layers[k].size(); i++) {
                Layer l = planet->layers[k][i];
                if ((i < state[k].size() && state[k][i]) || level < l.level || lon1 <= l.extent[0] || lat1 <= l.extent[1]
                    || lon0 >= l.extent[2] || lat0 >= l.extent[3]) continue;
                setState(k, i, 1);
                planet->event(1 + k, this);
            }
    }

    // The cull decides from the eye's distance whether the quarters or the tile itself are drawn.
    void traverse(osg::NodeVisitor &nv) override
    {
        if (osgUtil::CullVisitor *cv = nv.asCullVisitor()) {
            double size = planet->re * osg::DegreesToRadians(lat1 - lat0);
            split = level < 20 && cv->getDistanceToEyePoint(getBound().center(), false) < 3 * size * planet->factor;
            if (split && getNumChildren() == 1) {
                double mx = (lon0 + lon1) / 2, my = (lat0 + lat1) / 2;
                double quarters[4][4] = { { lon0, lat0, mx, my }, { mx, lat0, lon1, my }, { lon0, my, mx, lat1 }, { mx, my, lon1, lat1 } };
                for (auto &q : quarters) {
                    Tile *t = new Tile(planet, level + 1, q[0], q[1], q[2], q[3]);
                    addChild(t);
                    planet->event(0, t);
                }
            }
            if (!split) {
                planet->zoom = std::max(planet->zoom, level);
                request();
            }
        }
        if (!split) getChild(0)->accept(nv);
        else for (unsigned i = 1; i < getNumChildren(); i++) getChild(i)->accept(nv);
    }
};

// Hands the event to the Java planet's tileEvent(kind, tile); the tile gets a reference for its wrapper.
void Planet::event(int kind, Tile *tile)
{
    JNIEnv *e = josgEnv();
    static jmethodID m = e->GetMethodID(e->GetObjectClass(java), "tileEvent", "(IJ)V");
    e->CallVoidMethod(java, m, kind, ::ref(tile));
    if (e->ExceptionCheck()) { e->ExceptionDescribe(); e->ExceptionClear(); }
}

static Planet *PL(jlong p) { return AS<Planet>(p); }

JF(jlong, planets_Planet, create)(JNIEnv *e, jobject self)
{
    LOCK;
    Planet *p = new Planet;
    p->java = e->NewGlobalRef(self);
    return ref(p);
}

JF(void, planets_Planet, build)(JNIEnv *, jobject, jlong p, jdouble re, jdouble rp)
{
    LOCK;
    PL(p)->re = re;
    PL(p)->rp = rp;
    PL(p)->removeChildren(0, PL(p)->getNumChildren());
    for (int i = 0; i < 4; i++)
        for (int j = 0; j < 2; j++) {
            Tile *t = new Tile(PL(p), 0, -180 + 90 * i, -90 + 90 * j, -90 + 90 * i, 90 * j);
            PL(p)->addChild(t);
            PL(p)->event(0, t);
        }
}

JF(void, planets_Planet, addLayer)(JNIEnv *, jobject, jlong p, jint kind, jdouble x0, jdouble y0, jdouble x1, jdouble y1, jint level)
{ LOCK; PL(p)->layers[kind].push_back({ osg::Vec4d(x0, y0, x1, y1), level }); }

// kind 0: the image as the layer's texture; 1: the image's grey values as heights.
JF(void, planets_Planet, setData)(JNIEnv *e, jobject, jlong p, jlong tile, jstring path, jint kind, jint layer)
{
    LOCK;
    static osg::ref_ptr<osgDB::Options> cache = new osgDB::Options;
    cache->setObjectCacheHint(osgDB::Options::CACHE_IMAGES);
    Tile *t = dynamic_cast<Tile *>(N(tile));
    osg::ref_ptr<osg::Image> image = osgDB::readRefImageFile(str(e, path), cache.get());
    if (!t || !image) return;
    if (kind == 0) {
        osg::Texture2D *texture = new osg::Texture2D(image.get());
        texture->setWrap(osg::Texture::WRAP_S, osg::Texture::CLAMP_TO_EDGE);
        texture->setWrap(osg::Texture::WRAP_T, osg::Texture::CLAMP_TO_EDGE);
        t->getChild(0)->getOrCreateStateSet()->setTextureAttributeAndModes(layer, texture);
    } else {
        for (int j = 0; j < SIDE; j++)
            for (int i = 0; i < SIDE; i++)
                t->heights[j * SIDE + i] = image->getColor(osg::Vec2(i / (SIDE - 1.0), j / (SIDE - 1.0))).r() * PL(p)->re / 1000;
        t->build();
    }
    t->setState(kind, layer, 2);
}

// The layer's texture weighs opacity over what the units below gave.
JF(void, planets_Planet, setTextureOpacityLayer)(JNIEnv *, jobject, jlong p, jint layer, jfloat opacity)
{
    LOCK;
    osg::TexEnvCombine *c = new osg::TexEnvCombine;
    c->setCombine_RGB(osg::TexEnvCombine::INTERPOLATE);
    c->setSource0_RGB(osg::TexEnvCombine::TEXTURE);
    c->setSource1_RGB(osg::TexEnvCombine::PREVIOUS);
    c->setSource2_RGB(osg::TexEnvCombine::CONSTANT);
    c->setOperand2_RGB(osg::TexEnvCombine::SRC_ALPHA);
    c->setConstantColor(osg::Vec4(1, 1, 1, opacity));
    PL(p)->getOrCreateStateSet()->setTextureAttribute(layer, c);
}

JF(void, planets_Planet, setSubdivisionFactor)(JNIEnv *, jobject, jlong p, jfloat f) { LOCK; PL(p)->factor = f; }

// zoom, latitude and longitude in degrees, altitude in metres.
JF(jdoubleArray, planets_Planet, getView)(JNIEnv *e, jobject, jlong p)
{
    LOCK;
    double v[4] = { double(PL(p)->zoom) };
    osg::EllipsoidModel(PL(p)->re, PL(p)->rp).convertXYZToLatLongHeight(PL(p)->eye.x(), PL(p)->eye.y(), PL(p)->eye.z(), v[1], v[2], v[3]);
    v[1] = osg::RadiansToDegrees(v[1]);
    v[2] = osg::RadiansToDegrees(v[2]);
    jdoubleArray r = e->NewDoubleArray(4);
    e->SetDoubleArrayRegion(r, 0, 4, v);
    return r;
}

JF(jlong, planets_PlanetViewer, createHUD)(JNIEnv *, jobject)
{
    LOCK;
    osg::Camera *hud = new osg::Camera;
    hud->setReferenceFrame(osg::Transform::ABSOLUTE_RF);
    hud->setProjectionMatrixAsOrtho2D(0, 1, 0, 1);
    hud->setClearMask(GL_DEPTH_BUFFER_BIT);
    hud->setAllowEventFocus(false);
    hud->getOrCreateStateSet()->setMode(GL_LIGHTING, osg::StateAttribute::OFF);
    return ref(hud);
}

static osgViewer::Viewer *PV(jlong p) { return reinterpret_cast<osgViewer::Viewer *>(p); }

JF(void, planets_PlanetViewer, realize)(JNIEnv *, jobject, jlong p)
{
    LOCK;
    if (!PV(p)->getCamera()->getGraphicsContext()) PV(p)->setUpViewInWindow(50, 50, 800, 600);
    PV(p)->realize();
}

JF(jboolean, planets_PlanetViewer, done)(JNIEnv *, jobject, jlong p) { LOCK; return PV(p)->done(); }
