/*
 * Tests DockBar's dock toggle and its "new" button on a DockableApplet. setUp starts the applet as
 * an application and records the frame it lives in as home. undock presses the dock button and
 * returns the separate frame the applet moves to. Every frame seen is collected in frames;
 * tearDown disposes them and then drains the event queue with an empty invokeAndWait, so pending
 * window events finish before the next test.
 */
package valvadex.awt;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import valvadex.applet.ApplicationContext;
import valvadex.applet.DockableApplet;

public class DockBarTest {

  public static class App extends DockableApplet {}

  App app = new App();
  ApplicationContext context;
  /**
   * The bar's title "Undocked" and size 320×240 are what the undocked frame and each applet made
   * by "new" get.
   */
  DockBar bar = new DockBar("dock", app, "Undocked", 320, 240);
  /**
   * The dock element reports status 1 while the applet is undocked and 0 when it is docked.
   */
  SymbolImageStatusButton dock = (SymbolImageStatusButton) bar.element("dock");
  Frame home;
  List<Frame> frames = new ArrayList<Frame>();

  @Before
  public void setUp() {
    app.initApplication("app", "Docked", 300, 200);
    context = app.getApplicationContext();
    context.setSystemExitMode(ApplicationContext.NOTHING);
    home = (Frame) app.getParent();
    frames.add(home);
  }

  @After
  public void tearDown() throws Exception {
    for (Frame f : frames) f.dispose();
    EventQueue.invokeAndWait(() -> {});
  }

  Frame undock() {
    dock.action();
    Frame own = (Frame) app.getParent();
    frames.add(own);
    assertNotSame(home, own);
    assertTrue(own.isVisible());
    assertEquals("Undocked", own.getTitle());
    return own;
  }

  @Test
  public void dockAndNew() throws Exception {
    Frame own = undock();
    assertEquals(1, dock.status());
    dock.action();
    assertSame(home, app.getParent());
    assertFalse(own.isVisible());
    assertEquals(0, dock.status());
    // Docking puts the applet back into home, so home holds only the applet and its status line.
    assertEquals(2, home.getComponentCount()); // the applet and its status line, no placeholder

    ((SymbolButton) bar.element("new")).action();
    Applet other = null;
    // "new" registers a second App in the same context; the loop finds it as the one applet that
    // is not app.
    for (Enumeration e = context.getApplets(); e.hasMoreElements();) {
      Applet a = (Applet) e.nextElement();
      if (a != app) other = a;
    }
    assertTrue(other instanceof App);
    assertTrue(other.isActive());
    // The new applet is already started and shown in a frame of its own.
    Frame f = context.getAppletControl(other).getFrame();
    frames.add(f);
    assertTrue(f.isVisible());
    assertEquals("Undocked", f.getTitle());
  }
}
