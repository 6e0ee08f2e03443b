/*
 * Tests ToolTipper on a real frame. It adds itself, hidden, as the frame's first component. It
 * picks up ToolTip components added later, even inside nested panels. On mouse movement it sends
 * getStatusTip text to the applet's showStatus, and it shows the tool tip only after the pointer
 * has rested for the sleep time. Tipped records which thread asked for its tip, so the test can
 * check that thread is a daemon. StatusApplet keeps statuses in a synchronized list because they
 * may arrive from other threads. mouse dispatches each event on the event thread and waits for it.
 */
package valvadex.awt;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ToolTipperTest {

    static class Tipped extends Canvas implements ToolTip {
        volatile Thread asker;
        public String getToolTip(int x, int y) { asker = Thread.currentThread(); return "tip " + x; }
        public String getStatusTip(int x, int y) { return "status " + x + "," + y; }
    }

    static class StatusApplet extends Applet {
        /**
         * Synchronized because showStatus may be called off the test thread while the test reads
         * the list.
         */
        final List<String> status = Collections.synchronizedList(new ArrayList<>());
        public void showStatus(String s) { status.add(s); }
    }

    private static void mouse(Canvas c, int id, int x, int y) throws Exception {
        EventQueue.invokeAndWait(() -> c.dispatchEvent(
            new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 0, false)));
    }

    @Test
    public void restingPointerShowsTheTipAndStatusGoesToTheApplet() throws Exception {
        Frame frame = new Frame();
        try {
            Panel panel = new Panel(null);
            panel.setBounds(0, 0, 300, 200);
            Tipped tipped = new Tipped();
            tipped.setBounds(40, 30, 100, 40);
            frame.setLayout(null);
            frame.add(panel);
            frame.setBounds(30, 40, 300, 200);
            StatusApplet applet = new StatusApplet();
            ToolTipper tipper = new ToolTipper(frame, applet);
            tipper.setSleeptime(500);
            panel.add(tipped);      // added later, into a nested container
            EventQueue.invokeAndWait(() -> frame.setVisible(true));
            // The tipper was created before the frame was shown and has put itself at index 0 of
            // the frame.
            assertSame(tipper, frame.getComponent(0));
            assertFalse(tipper.isVisible());

            long moved = System.currentTimeMillis();
            mouse(tipped, MouseEvent.MOUSE_MOVED, 10, 5);
            assertEquals(Collections.singletonList("status 10,5"), applet.status);
            // Polls for up to 5 s, after which the elapsed time must be at least the 500 ms sleep
            // time.
            for (int i = 0; i < 250 && !tipper.isVisible(); i++) Thread.sleep(20);
            assertTrue("tip shows once the pointer rests", tipper.isVisible());
            assertTrue("not before the sleep time", System.currentTimeMillis() - moved >= 500);
            // lower right of the pointer, 20 below it, in the frame's coordinates
            assertEquals(new java.awt.Point(40 + 10, 30 + 5 + 20), tipper.getLocation());
            assertTrue("the tipper doesn't keep the program running", tipped.asker.isDaemon());

            mouse(tipped, MouseEvent.MOUSE_EXITED, 10, 5);
            // Leaving a component clears the applet's status with an empty string.
            assertEquals("", applet.status.get(applet.status.size() - 1));
            for (int i = 0; i < 250 && tipper.isVisible(); i++) Thread.sleep(20);
            assertFalse("leaving hides the tip", tipper.isVisible());

            // in the lower left corner the tip moves up, then right, and stays up
            tipper.setToolTipAlignment(ToolTipper.TOOLTIP_LOWER_LEFT);
            Tipped corner = new Tipped();
            // The corner component fills the bottom-left of the 200-high panel, from y 170 to 200.
            corner.setBounds(0, 170, 50, 30);
            EventQueue.invokeAndWait(() -> panel.add(corner));
            mouse(corner, MouseEvent.MOUSE_MOVED, 5, 25);
            for (int i = 0; i < 250 && !tipper.isVisible(); i++) Thread.sleep(20);
            // The pointer is at frame point (0 + 5, 170 + 25) = (5, 195). The tip moves above it
            // by 20 plus its own height and keeps x at 5.
            assertEquals(new java.awt.Point(5, 195 - 20 - tipper.getHeight()), tipper.getLocation());
        } finally {
            frame.dispose();
        }
    }
}
