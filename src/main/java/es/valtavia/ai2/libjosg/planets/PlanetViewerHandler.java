/*
 * Actions can be queued from any thread. handle, which OSGViewer.frame calls once a frame, runs
 * them on the thread drawing frames.
 */
package es.valtavia.ai2.libjosg.planets;

import es.valtavia.ai2.libjosg.ActionCommand;
import es.valtavia.ai2.libjosg.EventHandler;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs each action added once, on the viewer's next frame.
 */
public class PlanetViewerHandler implements EventHandler
{
    private ConcurrentLinkedQueue<ActionCommand> _actions = new ConcurrentLinkedQueue<ActionCommand>();

    public void addAction(ActionCommand action)
    {
        _actions.add(action);
    }

    public void handle()
    {
        ActionCommand action;
        // poll removes each action as it is read, so each runs once; one queued during this loop
        // also runs in this pass.
        while ((action = _actions.poll()) != null)
            action.execute();
    }
}
