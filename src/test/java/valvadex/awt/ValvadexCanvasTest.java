/*
 * Checks how ValvadexCanvas dispatches ObjectEvents. Each id from 2100 to 2104 reaches its
 * matching callback (start, do, finish, cancel, action), and every registered listener hears each
 * event in registration order. After the middle listener is removed, the two-argument
 * dispatchEvent must return before delivering and deliver only after about the delay. log is
 * synchronized because delayed delivery comes from another thread.
 */
package valvadex.awt;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import valvadex.core.event.ObjectEvent;
import valvadex.core.event.ObjectListener;

public class ValvadexCanvasTest {

    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    /** Logs "name:method:id" for every callback. */
    private ObjectListener listener(String name) {
        return new ObjectListener() {
            void hear(String m, ObjectEvent e) { log.add(name + ":" + m + ":" + e.getID()); }
            public void startModification(ObjectEvent e) { hear("start", e); }
            public void doModification(ObjectEvent e) { hear("do", e); }
            public void finishModification(ObjectEvent e) { hear("finish", e); }
            public void cancelModification(ObjectEvent e) { hear("cancel", e); }
            public void actionPerformed(ObjectEvent e) { hear("action", e); }
        };
    }

    @Test
    public void eventsReachTheMatchingMethodOfEveryListenerAtOnceOrDelayed() throws Exception {
        ValvadexCanvas canvas = new ValvadexCanvas();
        ObjectListener b = listener("b");
        canvas.addObjectListener(listener("a"));
        canvas.addObjectListener(b);
        canvas.addObjectListener(listener("c"));
        String[] methods = {"start", "do", "finish", "cancel", "action"};
        List<String> expected = new ArrayList<>();
        // id − 2100 indexes methods; for example, 2101 maps to "do", which is DO_MODIFICATION, as
        // the delayed dispatch below shows.
        for (int id = 2100; id <= 2104; id++) {
            canvas.dispatchEvent(new ObjectEvent(canvas, id));
            for (String n : new String[] {"a", "b", "c"}) expected.add(n + ":" + methods[id - 2100] + ":" + id);
        }
        assertEquals(expected, log);

        // removing the middle of three rebuilds the chain; the removed listener hears nothing
        canvas.removeObjectListener(b);
        log.clear();
        long start = System.nanoTime();
        canvas.dispatchEvent(new ObjectEvent(canvas, ObjectEvent.DO_MODIFICATION), 200);
        assertTrue("dispatchEvent(e, delay) must return at once", log.isEmpty());
        for (int i = 0; i < 100 && log.size() < 2; i++) Thread.sleep(20);
        // The lower bound of 150 ms leaves slack below the 200 ms delay for timer granularity.
        assertTrue("delivered only after the delay", System.nanoTime() - start >= 150_000_000L);
        assertEquals(Arrays.asList("a:do:2101", "c:do:2101"), log);
    }
}
