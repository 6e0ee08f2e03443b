// Stand-in for the browser's applet host, which current JDKs no longer have (no appletviewer, no
// plug-in). A plain Frame gives one applet a stub and a context: a status line, the applet itself
// by name, images through the Toolkit, the current folder as code and document base, and the
// name=value pairs of the command line as parameters. Documents only go to the status line.
//   java AppletHost AppletClass [name=value ...]

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletHost extends Frame implements AppletStub, AppletContext
{
private Applet _applet;
private Label _status=new Label();
private Hashtable _params=new Hashtable();
private Hashtable _streams=new Hashtable();
private URL _base;
private boolean _active=false;

/** Shows the applet, calls its init and start; closing the window calls stop and destroy. */
public AppletHost(Applet applet,String[] params) throws java.io.IOException
{
super(applet.getClass().getName());
_applet=applet;
for (int i=0;i<params.length;i++)
  {
  int eq=params[i].indexOf('=');
  if (eq>0) { _params.put(params[i].substring(0,eq).toLowerCase(),params[i].substring(eq+1)); }
  }
String dir=System.getProperty("user.dir");
if (!dir.endsWith(File.separator)) { dir=dir+File.separator; }
_base=new URL("file","",dir);
applet.setStub(this);
add(applet,"Center");
add(_status,"South");
setSize(number("width",500),number("height",300)+40);
addWindowListener(new WindowAdapter() {
  public void windowClosing(WindowEvent e)
    {
    _active=false;
    _applet.stop();
    _applet.destroy();
    dispose();
    }
  });
applet.init();
setVisible(true);
validate();
_active=true;
applet.start();
}

private int number(String name,int otherwise)
{
try { return Integer.parseInt(getParameter(name)); }
catch (Exception e) { return otherwise; }
}

// AppletStub
public boolean isActive() { return _active; }
public URL getDocumentBase() { return _base; }
public URL getCodeBase() { return _base; }
public String getParameter(String name) { return (String)_params.get(name.toLowerCase()); }
public AppletContext getAppletContext() { return this; }
public void appletResize(int width,int height)
{
Insets i=getInsets();
setSize(width+i.left+i.right,height+i.top+i.bottom+_status.getPreferredSize().height);
validate();
}

// AppletContext
public void showStatus(String text) { _status.setText(text); }
public Applet getApplet(String name)
{
return name!=null && name.equals(getParameter("name")) ? _applet : null;
}
public Enumeration getApplets()
{
Vector v=new Vector();
v.addElement(_applet);
return v.elements();
}
public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
public void showDocument(URL url) { showStatus("Document: "+url); }
public void showDocument(URL url,String target) { showDocument(url); }
public void setStream(String key,InputStream stream)
{
if (stream==null) { _streams.remove(key); } else { _streams.put(key,stream); }
}
public InputStream getStream(String key) { return (InputStream)_streams.get(key); }
public Iterator getStreamKeys() { return _streams.keySet().iterator(); }

public static void main(String[] args) throws Exception
{
String[] params=new String[args.length-1];
System.arraycopy(args,1,params,0,params.length);
AppletHost host=new AppletHost((Applet)Class.forName(args[0]).newInstance(),params);
// The applet's own threads may outlive it; the program ends with its window.
host.addWindowListener(new WindowAdapter() {
  public void windowClosed(WindowEvent e) { System.exit(0); }
  });
}
}
