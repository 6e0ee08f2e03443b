/*
 * Checks that DialogFrame's modal setVisible blocks its caller until the window closes, and that
 * closing it replaces an earlier OK status with cancel and disposes the dialog.
 */
package valvadex.awt;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class DialogFrameTest {

    @Test
    public void closingTheWindowCancelsEvenAfterOkAndDisposes() throws Exception {
        Frame owner = new Frame();
        try {
            DialogFrame dialog = new DialogFrame("test", owner);
            dialog.setBounds(50, 50, 200, 100);
            // The latch is counted down only after setVisible returns, so a count still at 1
            // proves the modal show is blocking.
            CountDownLatch returned = new CountDownLatch(1);
            // shown on the event thread, so the close is handled by the modal loop itself
            EventQueue.invokeLater(() -> { dialog.setVisible(true); returned.countDown(); });
            // Polls for up to 250 × 20 ms = 5 s for the dialog to appear.
            for (int i = 0; i < 250 && !dialog.isShowing(); i++) Thread.sleep(20);
            assertTrue(dialog.isShowing());
            assertEquals("modal show blocks", 1, returned.getCount());

            // OK is set before the close so the assertion below can see the close overwrite it
            // with DIALOG_CANCEL.
            dialog.setStatus(DialogFrame.DIALOG_OK);
            Toolkit.getDefaultToolkit().getSystemEventQueue()
                .postEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            assertTrue("closing ends the modal show", returned.await(5, TimeUnit.SECONDS));
            assertEquals(DialogFrame.DIALOG_CANCEL, dialog.status());
            assertFalse("closing disposes", dialog.isDisplayable());
        } finally {
            owner.dispose();
        }
    }
}
