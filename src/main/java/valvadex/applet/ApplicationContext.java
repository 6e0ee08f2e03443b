/*
 * Acts as the AppletContext for applets run standalone, or nested inside a host applet. Each
 * applet is held as an AppletItem with its own stub. Lifecycle goes register, init, start, stop,
 * destroy, and two counters track how many applets are initialized and how many are running. When
 * there is no host context, the JVM exits once the exit mode is reached and the relevant counter
 * drops to zero. When a host context exists, documents, status, audio, streams and lookups are
 * passed to it first.
 */
package valvadex.applet;

import valvadex.core.ConcatEnumeration;
import valvadex.core.KeyValueHolder;
import valvadex.core.List;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/** AppletContext used when applets run as an application or inside a host applet.
 */
public class ApplicationContext implements AppletContext {
/**
 * no operation required upon applet exit in an AWT1.1 application environment
 */
public static final byte NOTHING=0;
/**
 * applet system waits for other applets to "stop" before exiting 
 * AWT1.1 application 
 * the system will also terminate only if no "host" AppletContext exists
 * 
 */
public static final byte STOP_ALL=1;
/**
 * applet system waits for other applets to "destroy" before exiting 
 * AWT1.1 application 
 * the system will also terminate only if no "host" AppletContext exists
 * 
 */
public static final byte DESTROY_ALL=2;

/**
 * Defaults to STOP_ALL, so a standalone context exits once no applet is running.
 * setSystemExitMode(NOTHING) turns every exit check off.
 */
private byte _system_exit_mode=STOP_ALL; 
/**
 * Holds the host context, or null when standalone. While it is set, System.exit is never called.
 */
private AppletContext _appletcontext=null;
private List _applets;
private URL _codebase;
private URL _documentbase;
private String _codebase_path=null;
private int _initcount=0;
/**
 * Counts starts minus stops made through this class. Stops are counted only when the stub is
 * active, which keeps the counter from going below the real number.
 */
private int _runcount=0;
/**
 * Used only when there is no host context.
 */
private Hashtable _streams=new Hashtable();

public static final byte ALL_STOPPED=STOP_ALL;
public static final byte ALL_DESTROYED=DESTROY_ALL;
/**
 * Stops any active applet first, so _runcount stays in step, then destroys it. Items' close modes
 * are not consulted here, so this cannot recurse. ALL_STOPPED and ALL_DESTROYED equal STOP_ALL and
 * DESTROY_ALL.
 */
public void destroyAllApplets()
{
AppletItem p;
for (p=(AppletItem)_applets.first();p!=null;p=(AppletItem)p.next())
 {
 if (!p.init) { continue; }
 if (p.stub.isActive()) { p.stub.stop(); _runcount--; }
 p.stub.destroy();
 p.init=false;
 _initcount--;
 }
if ((_system_exit_mode==ALL_STOPPED || 
  _system_exit_mode==ALL_DESTROYED)
  && _initcount<=0 && _appletcontext==null)
   { System.exit(0); }
 }
/**
 * For example, a user.dir of "/work" gives the code base file:/work/ and the document base
 * file:/work/default.html. If building a URL fails, the remaining fields stay null.
 */
ApplicationContext()
{
super();
_appletcontext=null;
_codebase=null;
_applets=new List();
_codebase_path=System.getProperty("user.dir");
// complete the path
if (_codebase_path.charAt(_codebase_path.length()-1) != File.separatorChar) { _codebase_path=_codebase_path+File.separatorChar; }
// default code base and document base
_codebase=null;
_documentbase=null;
try
  {
  _codebase=new URL("file","",_codebase_path);
  _documentbase=new URL("file","",_codebase_path+"default.html"); 
  }
catch (Exception al) { }
}
/**
 * _codebase_path stays null here, and setCodeBasePath has no effect.
 */
ApplicationContext(Applet appletSubclass)
{
super();
_applets=new List();
_appletcontext=appletSubclass.getAppletContext();
_codebase=appletSubclass.getCodeBase();
_documentbase=appletSubclass.getDocumentBase();
}
/**
 * Installs a new stub bound to this context as the applet's stub. The item starts uninitialized.
 */
private synchronized AppletItem add(Applet a,String name)
{
ApplicationStub s=new ApplicationStub(this,a);
a.setStub(s);
AppletItem o=new AppletItem(a,name,s);
_applets.add(o);
o.init=false;
return o;
}
/**
 * Works only for an applet that is registered and initialized.
 */
public void startApplet(Applet a)
{
AppletItem p=find(a);
if (p==null || !p.init) { return; }
p.stub.start();
_runcount++;
}
/**
 * Registers, initializes in its own window and starts the applet in one call, as initApplication
 * does.
 */
public void startApplet(String name,Applet a,int width,int height,String title)
{

AppletItem p=add(a,name);
p.stub.init(title,width,height);
p.init=true;
_initcount++;
p.stub.start();
_runcount++;
}
public void stopApplet(Applet a)
{
AppletItem p=find(a);
if (p==null || !p.init) { return; }
if (p.stub.isActive())
  {
  p.stub.stop();
  _runcount--;
  }
// STOP_ALL cascades to every applet, and stopAllApplets may itself exit the JVM.
if (p.closemode==STOP_ALL) { stopAllApplets(); }
if (_system_exit_mode==STOP_ALL && _runcount<=0 &&  _appletcontext==null) { System.exit(0); }
}
public void destroyApplet(Applet a)
{
AppletItem p=find(a);
if (p==null) { return; }
destroyApplet(p);
}
public void stopAllApplets()
{
AppletItem p;
for (p=(AppletItem)_applets.first();p!=null;p=(AppletItem)p.next())
 {
 if (!p.init) { continue; }
 if (p.stub.isActive()) { p.stub.stop(); _runcount--; }
 }
if (_system_exit_mode==STOP_ALL && _runcount<=0 &&  _appletcontext==null) { System.exit(0); }
}
public void setSystemExitMode(byte mode) { _system_exit_mode=mode; }
public URL getCodeBase()
{
return _codebase;
}
/**
 * The stub serves as the applet's AppletControl. An unregistered applet gives null.
 */
public AppletControl getAppletControl(Applet a) { AppletItem p=find(a); if (p==null) { return null; } return p.stub; }
public URL getDocumentBase()
{
return _documentbase;
}
public AudioClip getAudioClip(URL url)
{
if (_appletcontext!=null) { return _appletcontext.getAudioClip(url); }
return null;
}
public void setCodeBasePath(String path)
{
if (_appletcontext!=null) { return; }
_codebase_path=path;
// An empty path throws StringIndexOutOfBoundsException at charAt(-1).
if (_codebase_path.charAt(_codebase_path.length()-1) != File.separatorChar) { _codebase_path=_codebase_path+File.separatorChar; }
// default code base and document base
_codebase=null;
_documentbase=null;
try
  {
  _codebase=new URL("file","",_codebase_path);
  _documentbase=new URL("file","",_codebase_path+"default.html");
  }
catch (Exception al) { }
}
public String getCodeBasePath() { return _codebase_path; }
/**
 * The host is asked first. Local applets are then matched by their registered name.
 */
public Applet getApplet(String name)
{
Applet a=null;
if (_appletcontext!=null) { a=_appletcontext.getApplet(name); }
if (a!=null) { return a; }
KeyValueHolder h=_applets.findForValue(name);
if (h==null) { return null; }
return (Applet)h.key();
}
public Enumeration getApplets()
{
if (_appletcontext!=null)
  {
  // Lists the host's applets first, then the local ones.
  ConcatEnumeration c=new ConcatEnumeration(_appletcontext.getApplets());
  c.add(_applets.keys());
  return c;
  }
return _applets.keys();
}
public void showStatus(String msg)
{
if (_appletcontext!=null) { _appletcontext.showStatus(msg); return; }
return;
}
public Image getImage(URL url)
{
if (_appletcontext!=null) { return _appletcontext.getImage(url); }
// The toolkit fallback loads the image lazily.
return Toolkit.getDefaultToolkit().getImage(url);
}
/**
 * Destroys the applet and removes it from this context.
 */
public synchronized void unregisterApplet(Applet a)
{
AppletItem p=find(a);
if (p==null) { return; }
// Destroying first may exit the JVM before the item is removed.
destroyApplet(p);
_applets.remove(p);
}
public void showDocument(URL url)
{
if (_appletcontext!=null)
  {
  _appletcontext.showDocument(url);
  return;
  }
}
public void showDocument(URL url,String message)
{
if (_appletcontext!=null)
  {
  _appletcontext.showDocument(url,message);
  return;
  }
}
/**
 * Only registers. ApplicationApplet then calls initApplet and startApplet in that order.
 */
public void registerApplet(Applet a,String name)
{
add(a,name);
}
public void initApplet(Applet a,String title,int width,int height)
{
AppletItem p=find(a);
// An unknown or already initialized applet is ignored.
if (p==null || p.init) { return; }
p.stub.init(title,width,height);
p.init=true;
_initcount++;
}
public void initApplet(Applet a,Container c,int position)
{
AppletItem p=find(a);
if (p==null || p.init) { return; }
p.stub.init(c,position);
p.init=true;
_initcount++;
}
public void initApplet(Applet a,String name,String title,int width,int height)
{
// Unlike the other overloads, this one registers the applet itself.
AppletItem p=add(a,name);
p.stub.init(title,width,height);
p.init=true;
_initcount++;
}
private AppletItem find(Applet a)
{
return (AppletItem) _applets.find(a);
}
public void setStopMode(Applet a,byte mode)
{
AppletItem p=find(a);
if (p==null) { return; }
// Read when the applet is stopped or destroyed.
p.closemode=mode;
}
private void destroyApplet(AppletItem p)
{
if (!p.init) { return; }
if (p.stub.isActive()) { p.stub.stop(); _runcount--; }
p.stub.destroy();
p.init=false;
_initcount--;
// The exit check runs before the cascade. For example, if closemode is DESTROY_ALL and two applets
// are initialized, the count goes from 2 to 1 without exiting, then destroyAllApplets destroys the
// other applet and exits.
if ((_system_exit_mode==STOP_ALL || _system_exit_mode==DESTROY_ALL)
  && _initcount<=0 &&  _appletcontext==null) { System.exit(0); }
if (p.closemode==STOP_ALL) { stopAllApplets(); }
if (p.closemode==DESTROY_ALL) { destroyAllApplets(); }
}
/**
 * Streams go to the host context; without one they are kept here.
 */
public void setStream(String key,InputStream stream) throws java.io.IOException
{
if (_appletcontext!=null) { _appletcontext.setStream(key,stream); return; }
// A null stream removes the key, since Hashtable rejects null values.
if (stream==null) { _streams.remove(key); } else { _streams.put(key,stream); }
}
public InputStream getStream(String key)
{
if (_appletcontext!=null) { return _appletcontext.getStream(key); }
return (InputStream)_streams.get(key);
}
public Iterator getStreamKeys()
{
if (_appletcontext!=null) { return _appletcontext.getStreamKeys(); }
return _streams.keySet().iterator();
}
public String getAppletName(Applet a)
{
AppletItem p=find(a);
// Returns null for an unregistered applet.
if (p!=null) { return p.name(); }
return null;
}
}
