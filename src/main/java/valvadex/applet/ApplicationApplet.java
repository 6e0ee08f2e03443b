package valvadex.applet;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;

/**
 * Applet that can run either in a browser or as an application with its own
 * {@link ApplicationContext}.
 */
public class ApplicationApplet extends Applet
{
public static final byte NOTHING             =AppletControl.NOTHING;
public static final byte HIDE_WINDOW         =AppletControl.HIDE_WINDOW;
public static final byte STOP_APPLET         =AppletControl.STOP_APPLET;
public static final byte DESTROY_APPLET      =AppletControl.DESTROY_APPLET;
public static final byte STOP_ALL_APPLETS    =AppletControl.STOP_ALL_APPLETS;
public static final byte DESTROY_ALL_APPLETS =AppletControl.DESTROY_ALL_APPLETS;
/**
 * no menus 
 */
public static final byte NO_MENU               =AppletFrame.NO_MENU;
/**
 * Flag for the "Exit" menu item
 */
public static final byte ADD_APPLET_EXIT       =AppletFrame.ADD_APPLET_EXIT;
/**
 * Flag for the "Close" menu item
 */
public static final byte ADD_APPLET_CLOSE      =AppletFrame.ADD_APPLET_CLOSE;
/**
 * Flag for the "New Window" menu item
*/
public static final byte ADD_APPLET_NEW_APPLET =AppletFrame.ADD_APPLET_NEW_APPLET;
private ApplicationContext _context=null;
/**
 * When running in a browser, stops all applets of the own context.
 */
public void stop()
{
// Only a browser-hosted applet passes stop on to its own context.
if (!isApplet()) { return; }
if (_context==null) { return; }
ApplicationContext c=_context;
_context=null; // detached while the applets are stopped
c.stopAllApplets();
// While the context is detached, getApplicationContext() returns null here, so startApplet and
// setStopMode calls made during the stop are ignored.
_context=c;
}
/**
 * Start running as an application.
 * No effect if a context already exists.
 */
final public void initApplication(String name,String title,int width,int height)
{
// Creates a standalone context, then registers, initializes and starts this applet in its own
// window.
if (_context!=null) { return; }
_context=new ApplicationContext();
_context.startApplet(name,this,width,height,title);
}
public final void initApplet()
{
// Inside a browser this wraps the browser's context so that child applets can be hosted; it does
// nothing when already run by an ApplicationContext.
if (_context!=null || getAppletContext() instanceof ApplicationContext) { return; }
_context=new ApplicationContext(this);
}
/** Sets the close mode of this applet,
 * with no effect if not running as an application
 * @see setExitMode
 */
public void setCloseMode(int mode)
{
if (isApplet()) { return; }
getApplicationContext().getAppletControl(this).setCloseMode((byte)mode);
}
/** Sets the exit mode of this applet,
 * with no effect if not running as an application
 * @see setCloseMode
 */
public void setExitMode(int mode)
{
if (isApplet()) { return; }
getApplicationContext().getAppletControl(this).setExitMode((byte)mode);
}
/** returns the exit mode, or -1 if not running as application. */
public byte getExitMode()
{
// -1 lies outside the valid modes 0..CLOSE_EXIT_MAX_ID.
if (isApplet()) { return ((byte)-1); }
return getApplicationContext().getAppletControl(this).getExitMode();
}
/** returns the close mode, or -1 if not running as application. */
public byte getCloseMode()
{
if (isApplet()) { return ((byte)-1); }
return getApplicationContext().getAppletControl(this).getCloseMode();
}
/**
 * registers, initializes and starts an applet inside the given container
 */
public void startApplet(Applet a,String name,Container container,int position)
{
ApplicationContext context=getApplicationContext();
if (context==null) { return; }
// The order matters: the context ignores init and start for applets that are not registered, and
// start for applets that are not initialized.
context.registerApplet(a,name);
context.initApplet(a,container,position);
context.startApplet(a);
}
/**
 * registers, initializes and starts an applet in its own window
 */
public void startApplet(Applet a,String name,String title,int width,int height)
{
ApplicationContext context=getApplicationContext();
if (context==null) { return; }
context.startApplet(name,a,width,height,title);
}
/**
 * When running in a browser, destroys all applets of the own context.
 */
public void destroy()
{
if (!isApplet()) { return; }
if (_context==null) { return; }
ApplicationContext c=_context;
_context=null; // detached while the applets are destroyed
c.destroyAllApplets();
_context=c;
}
public void onCreateNewAppletInstance(Applet new_instance)
{
}
public final boolean isApplet()
{
// An applet counts as browser-hosted whenever its context is anything other than an
// ApplicationContext.
if (getAppletContext() instanceof ApplicationContext) { return false; }
return true;
}
public void showStatus(String s)
{
if (isApplet()) { super.showStatus(s); return; }
getApplicationContext().getAppletControl(this).showStatus(s);
}
public AppletFrame getAppletFrame()
{
if (getParent() instanceof AppletFrame) { return (AppletFrame) getParent(); }
return null;
}
/** Creates and starts a new instance of this applet class.
 * Copies the exit and close modes and the frame settings of this applet,
 * calls onCreateNewAppletInstance before starting.
 * Returns null when the class has no public no-argument constructor.
 */
public  Applet createNewAppletInstance(String name,int width,int height)
{
Applet a=null;
try { a=(Applet)getClass().newInstance(); }
catch (Exception e ) { return null; }
ApplicationContext c=getApplicationContext();
Frame f=null;
if (getParent() instanceof Frame) { f=(Frame)getParent(); }
c.registerApplet(a,"");
AppletControl ac=c.getAppletControl(a);
// In a browser this applet has no modes to copy.
if (!isApplet())
{
ac.setExitMode(getExitMode());
ac.setCloseMode(getCloseMode());
}
AppletFrame af=ac.getFrame() instanceof AppletFrame ? (AppletFrame)ac.getFrame() : null;
if (af!=null && f!=null)
{ af.applySettings(f); }
// This hook runs before initApplet and startApplet, so it sees a registered but uninitialized
// instance.
onCreateNewAppletInstance(a);
c.initApplet(a,name,width,height);
c.startApplet(a); 
return a;
}
public Applet createNewAppletInstance()
{
String s="";
// Defaults are the parent frame's title (or "" without one) and this applet's current size.
if (getParent() instanceof Frame) { s=((Frame)getParent()).getTitle(); }
Dimension d=getSize();
return createNewAppletInstance(s,d.width,d.height);
}
public final void setStopMode(byte mode)
{
if (getApplicationContext()==null) { return; }
getApplicationContext().setStopMode(this,mode);
}
public final ApplicationContext getApplicationContext()
{
// The applet's own context takes priority over the one hosting it; the result is null in a browser
// before initApplet().
if (_context != null) { return _context; }
if (getAppletContext() instanceof ApplicationContext) { return (ApplicationContext)getAppletContext(); }
return null;
}
}
