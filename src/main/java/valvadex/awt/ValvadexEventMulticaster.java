package valvadex.awt;

import valvadex.core.event.ObjectEvent;
import valvadex.core.event.ObjectListener;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**
 * The ValvadexEventMulticaster class implements a handy list of ObjectListener.
 */

public class ValvadexEventMulticaster extends AWTEventMulticaster implements ObjectListener {

    /**
     * Each callback goes to a before b, so listeners run in the order they were added.
     */
    public void doModification(ObjectEvent e) {
        ((ObjectListener)a).doModification(e);
        ((ObjectListener)b).doModification(e);
    }

    protected ValvadexEventMulticaster(EventListener a, EventListener b) {
        super(a,b);
    }

    // The chain must consist of ValvadexEventMulticasters so it can be cast to ObjectListener
    public static ObjectListener add(ObjectListener a, ObjectListener b) {
        // The first listener is returned unwrapped, and a chain is built only once there are two.
        if (a == null) return b;
        if (b == null) return a;
        return new ValvadexEventMulticaster(a,b);
    }

    // Rebuilds the remaining chain with ValvadexEventMulticasters instead of plain ones
    protected EventListener remove(EventListener oldl) {
        // Listeners are matched by identity, not equals.
        if (oldl == a) return b;
        if (oldl == b) return a;
        EventListener a2 = removeInternal(a, oldl);
        EventListener b2 = removeInternal(b, oldl);
        // Returning this when nothing was removed keeps the chain unchanged.
        if (a2 == a && b2 == b) return this;
        return add((ObjectListener)a2, (ObjectListener)b2);
    }

    public void finishModification(ObjectEvent e) {
        ((ObjectListener)a).finishModification(e);
        ((ObjectListener)b).finishModification(e);
    }

    public void cancelModification(ObjectEvent e) {
        ((ObjectListener)a).cancelModification(e);
        ((ObjectListener)b).cancelModification(e);
    }

    public void actionPerformed(ObjectEvent e) {
        ((ObjectListener)a).actionPerformed(e);
        ((ObjectListener)b).actionPerformed(e);
    }

    /**
     * The cast holds because removal rebuilds through add, so the result is null, a single
     * listener or a ValvadexEventMulticaster.
     */
    public static ObjectListener remove(ObjectListener l, ObjectListener oldl) {
        return (ObjectListener)removeInternal(l,oldl);
    }

    public void startModification(ObjectEvent e) {
        ((ObjectListener)a).startModification(e);
        ((ObjectListener)b).startModification(e);
    }
}
