/*
 * Tests ApplicationContext's registry and applet lifecycle. initApplication on a host Counting
 * applet brings up the context and the host's frame; further applets are then started either
 * embedded in the host or in frames of their own. The assertions check visibility, lookup by name,
 * registration order and the start, stop and destroy counts that Counting keeps. Exit mode NOTHING
 * is set as soon as the context exists, so stopping or destroying applets cannot end the test JVM.
 * Each frame that gets created is disposed in a finally block.
 */
package valvadex.applet;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Panel;
import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import valvadex.applet.ApplicationAppletTest.Counting;

public class ApplicationContextTest {
  @Test
  public void hostsAppletsEmbeddedAndInTheirOwnFrames() throws Exception {
    // Counting counts each lifecycle call it receives (inits, starts, stops, destroys), and the
    // assertions below read those counts.
    Counting host = new Counting(), e = new Counting(), w = new Counting();
    host.initApplication("host", "Host", 300, 200);
    ApplicationContext ctx = host.getApplicationContext();
    ctx.setSystemExitMode(ApplicationContext.NOTHING);
    AppletFrame fh = host.getAppletFrame(), fw = null;
    try {
      // The embedded start and the validate run together on the event thread, so the host's layout
      // has given e a size before isShowing and getWidth are checked.
      EventQueue.invokeAndWait(() -> { // embedded in the host applet, whose FlowLayout sizes it
        host.startApplet(e, "emb", host, -1);
        fh.validate();
      });
      assertTrue(e.isShowing());
      assertTrue(e.getWidth() > 0);
      host.startApplet(w, "win", "Win", 200, 100); // in its own frame
      fw = w.getAppletFrame();
      assertTrue(fw.isShowing());
      assertEquals("Win", fw.getTitle());
      assertSame(e, ctx.getApplet("emb"));
      // getApplets lists applets in the order they were registered: the host first, then e, then
      // w.
      assertEquals(Arrays.asList(host, e, w), Collections.list(ctx.getApplets()));
      // no status line of its own: to the context, which has no host here (AppletHostTest has one)
      e.showStatus("busy");
      e.resize(e.getWidth() + 1, 20); // embedded: no frame to resize
      // The code base resolves against the working directory, so a relative name such as x.gif
      // ends up in user.dir.
      assertEquals(new File(System.getProperty("user.dir"), "x.gif"),
          new File(new URL(e.getCodeBase(), "x.gif").getPath()));

      ctx.stopApplet(e);
      assertFalse(e.isVisible());
      ctx.startApplet(e);
      assertTrue(e.isVisible());
      // One stop comes from stopApplet. One start comes from host.startApplet and the second from
      // ctx.startApplet.
      assertEquals(1, e.stops);
      assertEquals(2, e.starts);
      ctx.destroyApplet(w);
      assertEquals(1, w.stops);
      assertEquals(1, w.destroys);
      assertFalse(fw.isVisible());
      assertFalse(fw.isDisplayable());
      // Unregistering a started applet stops it a second time (stops becomes 2), destroys it and
      // removes it from its parent, after which lookup by name returns null.
      ctx.unregisterApplet(e);
      assertNull(e.getParent());
      assertEquals(2, e.stops);
      assertEquals(1, e.destroys);
      assertNull(ctx.getApplet("emb"));
      assertEquals(Arrays.asList(host, w), Collections.list(ctx.getApplets()));
    } finally {
      fh.dispose();
      if (fw != null) fw.dispose();
    }
  }

  /**
   * Checks the preconditions that make lifecycle calls no-ops: no start before init, no init
   * before registration, and at most one init. Also checks how a stop mode makes one applet's stop
   * or destroy spread to the others.
   */
  @Test
  public void orderRulesAndStopModes() {
    Counting host = new Counting(), a = new Counting(), u = new Counting();
    host.initApplication("host", "Host", 100, 100);
    ApplicationContext ctx = host.getApplicationContext();
    ctx.setSystemExitMode(ApplicationContext.NOTHING);
    AppletFrame f = host.getAppletFrame();
    try {
      Panel p = new Panel();
      p.add(new Panel());
      ctx.registerApplet(a, "a");
      ctx.startApplet(a); // not initialized: ignored
      ctx.initApplet(u, p, -1); // not registered: ignored
      // Position 0 inserts a ahead of the panel that is already in p, so p ends up with two
      // components and a first.
      ctx.initApplet(a, p, 0);
      ctx.initApplet(a, p, 0); // at most once
      ctx.startApplet(a);
      assertEquals(Arrays.asList(1, 1, 0, a, 2),
          Arrays.asList(a.inits, a.starts, u.inits, p.getComponent(0), p.getComponentCount()));
      // With STOP_ALL on the host, stopping the host also stops every other registered applet, so
      // a.stops becomes 1.
      host.setStopMode(ApplicationContext.STOP_ALL);
      ctx.stopApplet(host); // stops every applet; exit mode NOTHING keeps the JVM running
      assertEquals(1, a.stops);
      // With DESTROY_ALL on a, destroying a also destroys the host, so host.destroys becomes 1.
      ctx.setStopMode(a, ApplicationContext.DESTROY_ALL);
      ctx.destroyApplet(a);
      assertEquals(1, host.destroys);
    } finally {
      f.dispose();
    }
  }
}
