/*
 * Wraps a native text node: the constructor creates it, and every setter forwards to native code
 * through the stored pointer. Both colours go through one native call, whose flag tells the
 * backdrop colour from the text colour. The five enum setters share another call, whose selector
 * chooses which property the value sets.
 */
package es.valtavia.ai2.libjosg.features;

import es.valtavia.ai2.libjosg.Node;
import es.valtavia.ai2.libjosg.Vec4;

/**
 * A text (osgText::Text); the constants have OSG's values.
 */
public class Text extends Node
{
    /**
     * The nested constants are passed as plain ints, with no check that a value belongs to the
     * setter it is given to.
     */
    public static class BackdropType {
        public final static int OUTLINE = 8;
    }
    public static class CharacterSizeMode {
        public final static int SCREEN_COORDS = 1;
    }
    public static class AlignmentType {
        public final static int CENTER_CENTER = 4;
        public final static int RIGHT_CENTER = 7;
        public final static int CENTER_BASE_LINE = 10;
    }
    public static class Layout {
        public final static int VERTICAL = 2;
    }
    public static class AxisAlignment {
        public final static int SCREEN = 6;
    }

    private native long native_createText();
    private native void native_setText(long cptr, String text);
    private native void native_setFont(long cptr, String font);
    private native void native_setCharacterSize(long cptr, float size);
    private native void native_setPosition(long cptr, double x, double y, double z);
    private native void native_setColor(long cptr, boolean backdrop, double r, double g, double b, double a);
    // which: 0 backdrop type, 1 character size mode, 2 alignment, 3 layout, 4 axis alignment
    private native void native_setEnum(long cptr, int which, int value);

    public Text()
    {
        setCPtr(native_createText());
    }

    public void setText(String text) { native_setText(_cptr, text); }

    /**
     * A font file that can't be read leaves OSG's default font.
     */
    public void setFont(String font) { native_setFont(_cptr, font); }

    public void setCharacterSize(float size) { native_setCharacterSize(_cptr, size); }
    public void setPosition(double x, double y, double z) { native_setPosition(_cptr, x, y, z); }
    /**
     * The Vec4 is read as red, green, blue and alpha from x, y, z and w.
     */
    public void setColor(Vec4 c) { native_setColor(_cptr, false, c.x(), c.y(), c.z(), c.w()); }
    public void setBackdropColor(double r, double g, double b, double a) { native_setColor(_cptr, true, r, g, b, a); }
    /**
     * Selector 0, as in the comment on native_setEnum; each setter below uses the next selector,
     * so they must stay in step with that comment.
     */
    public void setBackdropType(int type) { native_setEnum(_cptr, 0, type); }
    public void setCharacterSizeMode(int mode) { native_setEnum(_cptr, 1, mode); }
    public void setAlignment(int alignment) { native_setEnum(_cptr, 2, alignment); }
    public void setLayout(int layout) { native_setEnum(_cptr, 3, layout); }
    public void setAxisAlignment(int axis) { native_setEnum(_cptr, 4, axis); }
}
