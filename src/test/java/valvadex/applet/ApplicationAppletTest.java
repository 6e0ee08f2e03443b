/*
 * Tests an ApplicationApplet run as an application in its own AppletFrame. A second
 * initApplication is ignored, and the status text goes to the frame's second component. The first
 * menu's New Window, Close and Exit items must act by the close and exit modes. The Counting
 * applet counts its life cycle calls so that each step can be checked.
 */
package valvadex.applet;

import static org.junit.Assert.*;

import java.awt.Label;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Collections;
import org.junit.Test;

public class ApplicationAppletTest {
  /** Counts its life cycle calls; public with a no-argument constructor for New Window. */
  public static class Counting extends ApplicationApplet {
    int inits, starts, stops, destroys;
    public void init() { inits++; }
    public void start() { starts++; }
    public void stop() { stops++; super.stop(); }
    public void destroy() { destroys++; super.destroy(); }
  }

  /**
   * Fires the item's action directly, as a click would. Index 0 is New Window, 1 is Close and 2 is
   * Exit, in the order setMenus added them.
   */
  static void click(AppletFrame f, int index) {
    MenuItem m = f.getMenuBar().getMenu(0).getItem(index);
    m.dispatchEvent(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, m.getActionCommand()));
  }

  @Test
  public void runsInItsFrameAndTheMenuActsByTheModes() {
    Counting a = new Counting();
    a.initApplication("a", "Demo", 300, 200);
    ApplicationContext ctx = a.getApplicationContext();
    ctx.setSystemExitMode(ApplicationContext.NOTHING);
    AppletFrame fa = a.getAppletFrame(), fb = null;
    try {
      a.initApplication("again", "Again", 100, 100); // ignored: a context exists already
      assertSame(ctx, a.getApplicationContext());
      assertEquals("Demo", fa.getTitle());
      assertTrue(fa.isShowing());
      assertEquals(1, a.inits);
      assertEquals(1, a.starts);
      a.showStatus("ready");
      assertEquals("ready", ((Label) fa.getComponent(1)).getText());

      fa.setMenus(ApplicationApplet.ADD_APPLET_NEW_APPLET | ApplicationApplet.ADD_APPLET_CLOSE
          | ApplicationApplet.ADD_APPLET_EXIT);
      a.setCloseMode(ApplicationApplet.HIDE_WINDOW);
      a.setExitMode(ApplicationApplet.DESTROY_ALL_APPLETS);
      click(fa, 0); // New Window
      java.util.List<?> all = Collections.list(ctx.getApplets());
      assertEquals(2, all.size());
      // The new applet comes second in the context's list: a fresh Counting that carries the
      // creator's title and modes.
      Counting b = (Counting) all.get(1);
      fb = b.getAppletFrame();
      assertEquals("Demo", fb.getTitle());
      assertTrue(fb.isShowing());
      assertEquals(1, b.starts);
      assertEquals(ApplicationApplet.HIDE_WINDOW, b.getCloseMode());
      assertEquals(ApplicationApplet.DESTROY_ALL_APPLETS, b.getExitMode());

      fb.dispatchEvent(new WindowEvent(fb, WindowEvent.WINDOW_CLOSING)); // close mode HIDE_WINDOW
      assertFalse(fb.isVisible());
      // Hiding the window does not stop the applet.
      assertEquals(0, b.stops);

      a.setCloseMode(ApplicationApplet.STOP_APPLET);
      click(fa, 1); // Close
      assertFalse(fa.isVisible());
      // Close under STOP_APPLET stops only a, leaving b running in its hidden frame.
      assertEquals(1, a.stops);
      assertEquals(0, b.stops);

      click(fa, 2); // Exit: DESTROY_ALL_APPLETS
      // DESTROY_ALL_APPLETS reaches b too: it is stopped and destroyed, as a is destroyed.
      assertEquals(1, a.destroys);
      assertEquals(1, b.stops);
      assertEquals(1, b.destroys);
    } finally {
      fa.dispose();
      if (fb != null) fb.dispose();
    }
  }
}
