package es.valtavia.ai2.libjosg.ephemeris;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec3;

/**
 * A sky around a centre: a sky dome (a sphere seen from inside) and a star field (fixed points on
 * a sphere). While it moves with the eye point it is centred on the eye each frame; while its date
 * and time are automatic the star field turns with the current time of day.
 */
public class EphemerisModel extends Node
{
    public static class EphemerisMembers {
        /**
         * Bit flags: SKY_DOME | STAR_FIELD is 3 and draws both.
         */
        public final static int SKY_DOME = 0x1;
        public final static int STAR_FIELD = 0x2;
    }

    private native long native_createEphemerisModel();
    private native void native_setMembers(long cptr, int members);
    private native void native_setSkyDomeCenter(long cptr, double x, double y, double z);
    private native void native_setSkyDomeRadius(long cptr, double radius);
    private native void native_setMoveWithEyePoint(long cptr, boolean value);
    private native void native_setAutoDateTime(long cptr, boolean value);

    public EphemerisModel()
    {
        // Node's constructor leaves _cptr at 0, so setCPtr has nothing to release here.
        setCPtr(native_createEphemerisModel());
    }

    /**
     * The parts drawn, EphemerisMembers' values joined with |.
     */
    public void setMembers(int members) { native_setMembers(_cptr, members); }

    /**
     * Components go over as doubles, with no narrowing to float.
     */
    public void setSkyDomeCenter(Vec3 center) { native_setSkyDomeCenter(_cptr, center.x(), center.y(), center.z()); }
    public void setSkyDomeRadius(double radius) { native_setSkyDomeRadius(_cptr, radius); }
    /**
     * While true, the centre given to setSkyDomeCenter is replaced each frame by the eye point.
     */
    public void setMoveWithEyePoint(boolean value) { native_setMoveWithEyePoint(_cptr, value); }
    public void setAutoDateTime(boolean value) { native_setAutoDateTime(_cptr, value); }
}
