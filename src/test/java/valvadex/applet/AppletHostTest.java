/*
 * Tests an applet hosted by the AppletHost frame that starts a child applet inside itself. The
 * child must be placed in the host, shown and started; its status text must reach the host frame's
 * label; both applets must be listed and found by name in the shared applet context. Closing the
 * frame must stop the child before the host's destroy runs. The shared log records the life cycle
 * calls in order.
 */
package valvadex.applet;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import org.junit.Test;

/** Job 19: an applet in the stand-in browser host (stubs/AppletHost) hosts a child applet. */
public class AppletHostTest
{
static StringBuffer log=new StringBuffer();

public static class Child extends ApplicationApplet
{
public void init() { log.append("init "); }
public void start() { log.append("start "); }
public void stop() { log.append("stop "); super.stop(); }
public void destroy() { log.append("destroy "); super.destroy(); }
}

public static class Host extends ApplicationApplet
{
Child child=new Child();
public void init()
{
initApplet();
getApplicationContext().setSystemExitMode(ApplicationContext.NOTHING);
startApplet(child,"child",this,-1);
}
public void destroy() { log.append("| "); super.destroy(); }
}

@Test
public void hostsAChildInTheBrowsersContext() throws Exception
{
Host host=new Host();
// The stand-in lives in the default package, so it is reached by name.
Frame browser=(Frame)Class.forName("AppletHost").getConstructor(Applet.class,String[].class)
  .newInstance(host,new String[] { "name=host" });
try
  {
  // An empty task run through invokeAndWait makes the test wait until the events queued before it,
  // such as those from showing the frame, have been handled.
  EventQueue.invokeAndWait(new Runnable() { public void run() {} });
  assertSame(host,host.child.getParent());
  assertTrue(host.child.isShowing());
  assertEquals("init start ",log.toString());

  host.child.showStatus("child status");
  Label status=null;
  Component[] c=browser.getComponents();
  for (int i=0;i<c.length;i++) { if (c[i] instanceof Label) { status=(Label)c[i]; } }
  assertEquals("child status",status.getText());

  AppletContext context=host.child.getAppletContext();
  Enumeration e=context.getApplets();
  assertSame(host,e.nextElement());
  assertSame(host.child,e.nextElement());
  assertFalse(e.hasMoreElements());
  assertSame(host,context.getApplet("host"));
  assertSame(host.child,context.getApplet("child"));

  browser.dispatchEvent(new WindowEvent(browser,WindowEvent.WINDOW_CLOSING));
  // The child's stop comes first. The host's destroy then logs its bar before calling
  // super.destroy, and the child's destroy is logged inside that call.
  assertEquals("init start stop | destroy ",log.toString());
  }
finally { browser.dispose(); }
}
}
