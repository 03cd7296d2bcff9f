package es.valtavia.ai2;

import es.valtavia.ai2.libjosg.viewer.IViewerContainer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import javax.swing.SwingUtilities;

/**
 * Starts an example's GUI as its main does, then reads what it prints and draws, and sends it
 * keys and clicks as AWT events.
 */
public class GuiHelper
{
    /**
     * Collects every byte written to System.out once this class is loaded. Output printed earlier
     * is not captured.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static {
        final PrintStream console = System.out;
        // Each byte goes to both OUT and the original console, so the console still shows
        // everything. Autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            public synchronized void write(int b) { OUT.write(b); console.write(b); }
        }, true));
    }

    /** Everything printed to System.out since the helper was first used. */
    public static synchronized String out()
    {
        return OUT.toString();
    }

    /** Runs main and returns the window it shows, once it has drawn a few frames. */
    public static Frame start(Runnable main)
    {
        out();
        main.run();
        // Fixed 4 s wait for the window to show and draw. A slower start leaves no visible frame
        // and fails below.
        pause(4000);
        // Takes the first visible frame the JVM knows of, which can be one left open by an earlier
        // test in the same JVM.
        for (Frame f : Frame.getFrames())
            if (f.isVisible()) return f;
        throw new AssertionError("no window shown");
    }

    /** The viewer containers in the window, in layout order. */
    public static List<Component> canvases(Container c)
    {
        List<Component> found = new ArrayList<Component>();
        // Depth first. A viewer container is not searched further.
        for (Component child : c.getComponents()) {
            if (child instanceof IViewerContainer) found.add(child);
            else if (child instanceof Container) found.addAll(canvases((Container) child));
        }
        return found;
    }

    public static Component canvas(Container c)
    {
        // Throws IndexOutOfBoundsException when the tree holds no viewer.
        return canvases(c).get(0);
    }

    public static BufferedImage capture(Component c)
    {
        try {
            // Robot reads the screen, so the component must be showing and uncovered. When it is
            // not showing, the error becomes an AssertionError.
            Point p = c.getLocationOnScreen();
            return new Robot().createScreenCapture(new Rectangle(p, c.getSize()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Pixels whose 0xRRGGBB value passes the test. */
    public static int count(BufferedImage image, IntPredicate rgb)
    {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (rgb.test(image.getRGB(x, y) & 0xFFFFFF)) n++;
        return n;
    }

    /** Pixels that differ between two captures of the same size. */
    public static int changed(BufferedImage a, BufferedImage b)
    {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++)
            for (int x = 0; x < a.getWidth(); x++)
                if (a.getRGB(x, y) != b.getRGB(x, y)) n++;
        return n;
    }

    public static boolean red(int rgb) { return (rgb >> 16 & 255) > 150 && (rgb >> 8 & 255) < 100 && (rgb & 255) < 100; }

    /** Orange like the placeholder texture, data/test.jpg. */
    public static boolean orange(int rgb)
    {
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        // Example (200, 120, 30): g lies between 80 and 160, b is under 50, so it counts as
        // orange.
        return r > 100 && g > r * 0.4 && g < r * 0.8 && b < r / 4;
    }

    /** Presses and releases a key on the component. */
    public static void key(Component c, int code, char ch)
    {
        long now = System.currentTimeMillis();
        send(new KeyEvent(c, KeyEvent.KEY_PRESSED, now, 0, code, ch),
             new KeyEvent(c, KeyEvent.KEY_RELEASED, now, 0, code, ch));
    }

    /** Presses and releases a mouse button at (x, y) of the component, as a click. */
    public static void click(Component c, int x, int y, int button)
    {
        // Any button other than BUTTON1 gets the BUTTON3 mask.
        int mask = button == MouseEvent.BUTTON1 ? MouseEvent.BUTTON1_DOWN_MASK : MouseEvent.BUTTON3_DOWN_MASK;
        long now = System.currentTimeMillis();
        send(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, mask, x, y, 1, false, button),
             new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, button),
             new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, button));
    }

    /** A left-button drag from (x0, y0) to (x1, y1), in steps. */
    public static void drag(Component c, int x0, int y0, int x1, int y1)
    {
        long now = System.currentTimeMillis();
        int m = MouseEvent.BUTTON1_DOWN_MASK;
        // Uses dispatch, not send, so the steps follow without the one-second wait. Only the
        // release waits.
        dispatch(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, m, x0, y0, 1, false, MouseEvent.BUTTON1));
        for (int i = 1; i <= 10; i++) {
            pause(50);
            // Integer steps. At i = 10 the point is exactly (x1, y1); from 305 to 385 each step
            // adds 8.
            dispatch(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, now + i, m, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0, false, 0));
        }
        send(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now + 11, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
    }

    /** Dispatches the events on the event thread, then waits for a few frames. */
    public static void send(AWTEvent... events)
    {
        dispatch(events);
        pause(1000);
    }

    private static void dispatch(final AWTEvent... events)
    {
        try {
            // When called on the event thread, invokeAndWait throws an Error, which this catch
            // does not turn into an AssertionError.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (AWTEvent e : events) ((Component) e.getSource()).dispatchEvent(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void pause(long ms)
    {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test.
            throw new AssertionError(e);
        }
    }
}
