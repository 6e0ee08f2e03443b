/*
 * Delivers one AWT event to a component on its own thread after waiting the given milliseconds.
 */
package valvadex.awt;

import java.awt.AWTEvent;
import java.awt.Component;

public class DispatchThread extends Thread
{
    private AWTEvent _event;
    private Component _component;
    private int _delay;

    public DispatchThread(Component component,AWTEvent event,int delay)
    {
	super();
	_event=event;
	_component=component;
	_delay=delay;
    }

    public synchronized void run()
    {
	if (_component==null || _event==null)
	    return;

	// run is synchronized so this wait on the thread's own monitor is legal; a delay of 0 waits
	// until notified.
	try {
	    wait(_delay);
	} catch (Exception e)
	{
	}

	System.out.println ("Deliver Event "+_event);

	_component.dispatchEvent(_event);
    }
}
