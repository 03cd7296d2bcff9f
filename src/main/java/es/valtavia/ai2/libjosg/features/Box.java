package es.valtavia.ai2.libjosg.features;

/**
 * A cube of side 1.
 */
public class Box extends Shape
{
    private native long native_createBox();

    public Box()
    {
        // Node's constructor leaves _cptr at 0, so nothing is released before the box is attached.
        setCPtr(native_createBox());
    }
}
