/*
 * Creates OSG's terrain manipulator, type code 3, and can set the minimum camera distance on its
 * native object.
 */
package es.valtavia.ai2.libjosg.viewer.manipulator;

/**
 * OSG's terrain manipulator.
 */
public class TerrainManipulator extends CameraManipulator
{
    private native void native_setMinCameraDistance(long cptr, double distance);

    public TerrainManipulator()
    {
        super(3);
    }

    public void setMinCameraDistance(double distance)
    {
        native_setMinCameraDistance(_cptr, distance);
    }
}
