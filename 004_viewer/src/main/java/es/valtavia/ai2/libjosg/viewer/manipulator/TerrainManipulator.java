package es.valtavia.ai2.libjosg.viewer.manipulator;

/**
 * OSG's terrain manipulator.
 */
public class TerrainManipulator extends CameraManipulator
{
    public TerrainManipulator()
    {
        super(3);
    }
}
