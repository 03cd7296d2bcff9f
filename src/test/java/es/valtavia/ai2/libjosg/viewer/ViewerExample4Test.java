/*
 * Checks that viewer example 4's update handler prints its message more than 10 more times in one
 * second.
 */
package es.valtavia.ai2.libjosg.viewer;

import static es.valtavia.ai2.GuiHelper.*;
import static org.junit.Assert.assertTrue;

import es.valtavia.ai2.libjosg.viewer.example4.MainGUI;

import org.junit.Test;

public class ViewerExample4Test
{
    @Test
    public void theHandlerIsCalledEveryFrame()
    {
        start(() -> MainGUI.main(null));
        // Each split gives one more piece than there are messages, so the difference still counts
        // only the new ones.
        int before = out().split("ViewerUpdateHanlder Working").length;
        pause(1000);
        assertTrue(out().split("ViewerUpdateHanlder Working").length > before + 10);
    }
}
