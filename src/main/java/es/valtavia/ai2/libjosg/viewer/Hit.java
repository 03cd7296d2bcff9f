package es.valtavia.ai2.libjosg.viewer;

/**
 * What OSGViewer.pick found: the name of the nearest named node hit, "" when nothing was hit.
 */
public class Hit
{
    private String _name;

    /**
     * Built only within the package; no hit gives an empty name, not null.
     */
    Hit(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
