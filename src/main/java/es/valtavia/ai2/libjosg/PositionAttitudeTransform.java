/*
 * Wraps a native transform that places its children by position, scale and an angle-axis rotation,
 * caching each last value set so the getters answer without a native call.
 */
package es.valtavia.ai2.libjosg;

public class PositionAttitudeTransform extends Group
{
    /**
     * _angle stays 0 and _axis null until setAttitude is called.
     */
    float _angle;
    Vec3 _position;
    Vec3 _scale;
    Vec3 _axis;
    
    private native long native_createPositionAttitudeTransform();
    private native void native_setPosition(long cptr,float x,float y,float z);
    private native void native_setScale(long cptr,float x,float y,float z);
    private native void native_setAttitude(long cptr,float angle,float x,float y,float z);
    
    public PositionAttitudeTransform()
    {
		super();
		// This releases the group made by Group's constructor and puts the transform in its place,
		// so later native calls address the transform.
		setCPtr(native_createPositionAttitudeTransform());
		_position = new Vec3();
		// The cache starts at unit scale, (1,1,1), which getScale reports before any setScale.
		_scale = new Vec3(1.0,1.0,1.0);
    }
    
    public void setPosition(Vec3 position)
    {
    	// Components are narrowed to float for the native call, while the field keeps the caller's
    	// own object, so getPosition returns it unnarrowed.
    	native_setPosition(getCPtr(),(float)position.x(),(float)position.y(),(float)position.z());
    	_position = position;
    }
    
    public void setScale(Vec3 scale)
    {
    	native_setScale(getCPtr(),(float)scale.x(),(float)scale.y(),(float)scale.z());
    	_scale = scale;
    }
    
    public void setAttitude(float angle, Vec3 axis)
    {
    	native_setAttitude(getCPtr(),angle,(float)axis.x(),(float)axis.y(),(float)axis.z());
    	_angle = angle;
    	_axis = axis;
    }
    
    public Vec3 getPosition()
    {
    	return _position;
    }
    
    public Vec3 getScale()
    {
    	return _scale;
    }
    
    public float getAttitudeAngle()
    {
    	return _angle;
    }
    
    public Vec3 getAttitudeAxis()
    {
    	return _axis;
    }
}
