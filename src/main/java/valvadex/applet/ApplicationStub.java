/*
 * Runs an applet outside a browser by acting as its AppletStub. The applet either gets its own
 * AppletFrame with a grey status label through init(String,int,int), or is added to an existing
 * container through init(Container,int). The context drives init, start, stop and destroy, and
 * each of them uses _frame to decide whether the window or the bare applet is shown, hidden or
 * removed. Frame commands reach actionPerformed, which turns close and exit into the configured
 * mode and hands the work back to the context.
 */
package valvadex.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public class ApplicationStub implements AppletControl, AppletStub,ActionListener
{

    /**
     * Both modes start as DESTROY_APPLET, so closing or exiting destroys only this applet until
     * set otherwise.
     */
    private byte _close_mode=AppletControl.DESTROY_APPLET;
    private byte _exit_mode=AppletControl.DESTROY_APPLET;
    /**
     * Null while embedded; set only by the framed init and cleared again by destroy.
     */
    private AppletFrame _frame=null;
    private Label _status=null;
    private Applet _applet;
    private ApplicationContext _context;
    private boolean _active;

    public boolean isActive()
    {
	return _active;
    }

    /**
     * Stops the applet before hiding it; the window is hidden, not disposed, so a later start can
     * show it again.
     */
    void stop()
    {
	_applet.stop();
	_active=false;

	if (_frame!=null)
	    _frame.setVisible(false);
	else
	    _applet.setVisible(false);
    }

    /**
     * Resizes the whole frame, status label included, not just the applet. An embedded applet has
     * no frame to resize.
     */
    public void appletResize(int width, int height)
    {
	if (_frame!=null)
	    _frame.setSize(width,height);
    }

    /**
     * Yields e.g.
     * ApplicationStub[applet=…,inactive,close_mode=DESTROY_APPLET,exit_mode=DESTROY_APPLET,frame=null];
     * a mode outside the six cases adds no name after its "=".
     */
    public String toString()
    {
	String result=this.getClass().getName()+
				       "[applet="+_applet+","; 

	if (_active)
	    result +="active,close_mode=";
	else
	    result +="inactive,close_mode=";

	switch (_close_mode)
	{
	case AppletControl.NOTHING:
	    result+="NOTHING";
	    break;
	case AppletControl.DESTROY_ALL_APPLETS:
	    result+="DESTROY_ALL_APPLETS";
	    break;
	case AppletControl.DESTROY_APPLET:
	    result+="DESTROY_APPLET";
	    break;
	case AppletControl.STOP_ALL_APPLETS:
	    result+="STOP_ALL_APPLETS";
	    break;
	case AppletControl.STOP_APPLET:
	    result+="STOP_APPLET";
	    break;
	case AppletControl.HIDE_WINDOW:
	    result+="HIDE_WINDOW";
	    break;
	}

	result+=",exit_mode=";
	switch (_exit_mode)
	{
	case AppletControl.NOTHING:
	    result+="NOTHING";
	    break;
	case AppletControl.DESTROY_ALL_APPLETS:
	    result+="DESTROY_ALL_APPLETS";
	    break;
	case AppletControl.DESTROY_APPLET:
	    result+="DESTROY_APPLET";
	    break;
	case AppletControl.STOP_ALL_APPLETS:
	    result+="STOP_ALL_APPLETS";
	    break;
	case AppletControl.STOP_APPLET:
	    result+="STOP_APPLET";
	    break;
	case AppletControl.HIDE_WINDOW:
	    result+="HIDE_WINDOW";
	    break;
	}

	result+=",frame="+_frame+"]";
	return result;
    }

    /**
     * Stored unchecked; actionPerformed does nothing for a mode outside its six cases.
     */
    public void setCloseMode(byte mode)
    {
	_close_mode=mode;
    }

    public void setExitMode(byte mode)
    {
	_exit_mode=mode;
    }

    public byte getExitMode()
    {
	return _exit_mode;
    }

    public byte getCloseMode()
    {
	return _close_mode;
    }

    ApplicationStub(ApplicationContext context, Applet applet)
    {
	this._context=context;
	this._applet=applet;
	_active=false;
    }

    /**
     * Destroys the applet before taking it off screen; a framed stub drops its disposed window so
     * later calls take the unframed branches.
     */
    void destroy()
    {
	_applet.destroy();
	if (_frame!=null)
	{
	    _frame.dispose();
	    _frame=null;
	    return;
	}
	if (_applet.getParent()!=null)
	    _applet.getParent().remove(_applet);
    }

    public Frame getFrame()
    {
	return _frame;
    }

    public URL getCodeBase()
    {
	return _context.getCodeBase();
    }

    public URL getDocumentBase()
    {
	return _context.getDocumentBase();
    }

    /**
     * Commands are compared with ==, so only the very string objects held by the frame match. The
     * new-applet command leaves mode at NOTHING, so nothing more happens for it.
     */
    public void actionPerformed(ActionEvent event)
    {
	byte mode=AppletControl.NOTHING;

	if (event.getActionCommand()==_frame.applet_close_command)
	    mode=_close_mode;
	if (event.getActionCommand()==_frame.applet_exit_command)
	    mode=_exit_mode;
	if (event.getActionCommand()==_frame.applet_new_applet_command)
	    createNewAppletInstance();

	switch (mode)
	{
	case AppletControl.NOTHING:
	    break;
	case AppletControl.DESTROY_ALL_APPLETS:
	    _context.destroyAllApplets();
	    break;
	case AppletControl.DESTROY_APPLET:
	    _context.destroyApplet(_applet);
	    break;
	case AppletControl.STOP_ALL_APPLETS:
	    _context.stopAllApplets();
	    break;
	case AppletControl.STOP_APPLET:
	    _context.stopApplet(_applet);
	    break;
	// Hides without stopping the applet, so isActive still returns true.
	case AppletControl.HIDE_WINDOW:
	    if (_frame!=null)
		_frame.setVisible(false);
	    else
		_applet.setVisible(false);
	    break;
	}
    }

    void start()
    {
	if (_frame!=null)
	    _frame.setVisible(true);
	else
	    _applet.setVisible(true);

	_active=true;
	_applet.start();
    }

    /**
     * Without a status label of its own, the text goes to the context.
     */
    public void showStatus(String text)
    {
	if (_status==null)
	    _context.showStatus(text);
	else
	    _status.setText(text);
    }

    /**
     * Needs a public no-argument constructor. The copy is registered under an empty name, gets
     * this stub's modes and frame settings, then is initialised with this frame's title and
     * current size and started; exceptions are caught and not rethrown.
     */
    public void createNewAppletInstance()
    {
	try {
	    Applet new_applet=(Applet)_applet.getClass().newInstance();
	    _context.registerApplet(new_applet,"");
	    AppletControl control=_context.getAppletControl(new_applet);

	    control.setExitMode(_exit_mode);
	    control.setCloseMode(_close_mode);
	    if (control.getFrame() instanceof AppletFrame)
	    {
		AppletFrame frame=(AppletFrame)control.getFrame();
		frame.applySettings(_frame);
	    }
		
	    if (_applet instanceof ApplicationApplet)
	    {
		((ApplicationApplet)_applet).onCreateNewAppletInstance(new_applet);
	    }

	    // Reads _frame, so copying works only from a framed stub; a window resized to 640x480
	    // yields a 640x480 copy.
	    Dimension dim=_frame.getSize();
	    _context.initApplet(new_applet,_frame.getTitle(),dim.width,dim.height);
	    _context.startApplet(new_applet);
	} catch (Exception e)
	{
	}
    }

    public String getParameter(String name)
    {
	return null;
    }

    /**
     * The applet's init runs after the applet and label are added, while the window stays hidden
     * until start.
     */
    void init(String applet_title,int applet_width,int applet_height)
    {
	_frame=new AppletFrame(applet_title, this, applet_width, applet_height);
	_frame.add(_applet,"Center");
	_status=new Label();
	_status.setBackground(Color.lightGray);
	_frame.add(_status, "South");
	_applet.init();
    }

    /**
     * policy serves as the insertion index for Container.add; the applet stays hidden until start.
     */
    void init(Container container, int policy)
    {
	_frame=null;
	container.add(_applet,policy);
	_applet.setVisible(false);
	_applet.init();
    }

    public AppletContext getAppletContext()
    {
	return _context;
    }
}
