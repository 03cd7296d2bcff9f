/*
 * Creates OSG's drive manipulator through CameraManipulator's type code 2.
 */
package es.valtavia.ai2.libjosg.viewer.manipulator;

/**
 * OSG's drive manipulator.
 */
public class DriveManipulator extends CameraManipulator
{
    public DriveManipulator()
    {
        super(2);
    }
}
