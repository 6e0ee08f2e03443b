/*
 * Canvas that routes ObjectEvents to a chain of ObjectListeners built with
 * ValvadexEventMulticaster, passes every other event to normal Canvas handling, and can deliver an
 * event later from its own thread.
 */
package valvadex.awt;

import valvadex.core.event.ObjectEvent;
import valvadex.core.event.ObjectListener;

import java.awt.AWTEvent;
import java.awt.Canvas;

/**
 * A Canvas for objects that can be manipulated.
 */

public class ValvadexCanvas extends Canvas {
    /**
     * Transient, so listeners are not serialized with the canvas.
     */
    private transient ObjectListener _objectListener = null;

    protected void processEvent(AWTEvent e)
	{

	    // Returning keeps ObjectEvents out of Canvas processing.
	    if (e instanceof ObjectEvent) {
		processObjectEvent((ObjectEvent)e);
		return;
	    }
	    super.processEvent(e);
	}

    /**
     * Returns at once; delivery happens on a new DispatchThread after delay milliseconds, and
     * never without a notify when delay is 0.
     */
    public void dispatchEvent(AWTEvent e,int delay)
	{
	    new DispatchThread(this,e,delay).start();
	}

    public synchronized void removeObjectListener(ObjectListener l)
	{
	    _objectListener = ValvadexEventMulticaster.remove(_objectListener, l);
	}

    protected void processObjectEvent(ObjectEvent e)
	{
	    // With no listener the event is dropped; IDs outside the five cases are ignored too.
	    if (_objectListener == null) 
		return;

	    switch(e.getID()) 
	    {
	    case ObjectEvent.ACTION_PERFORMED:
		_objectListener.actionPerformed(e);
		break;
	    case ObjectEvent.DO_MODIFICATION:
		_objectListener.doModification(e);
		break;
	    case ObjectEvent.FINISH_MODIFICATION:
		_objectListener.finishModification(e);
		break;
	    case ObjectEvent.START_MODIFICATION:
		_objectListener.startModification(e);
		break;
	    case ObjectEvent.CANCEL_MODIFICATION:
		_objectListener.cancelModification(e);
		break;
	    }
	}

    public synchronized void addObjectListener(ObjectListener l)
	{
	    // dispatchEvent hands events to processEvent only once event delivery is turned on
	    enableEvents(0);
	    _objectListener = ValvadexEventMulticaster.add(_objectListener, l);
	}
}
