/*
 * Creates OSG's trackball manipulator through CameraManipulator's type code 0.
 */
package es.valtavia.ai2.libjosg.viewer.manipulator;

/**
 * OSG's trackball manipulator.
 */
public class TrackballManipulator extends CameraManipulator
{
    public TrackballManipulator()
    {
        super(0);
    }
}
