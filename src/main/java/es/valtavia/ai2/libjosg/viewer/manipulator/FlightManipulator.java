/*
 * Creates OSG's flight manipulator through CameraManipulator's type code 1.
 */
package es.valtavia.ai2.libjosg.viewer.manipulator;

/**
 * OSG's flight manipulator.
 */
public class FlightManipulator extends CameraManipulator
{
    public FlightManipulator()
    {
        super(1);
    }
}
