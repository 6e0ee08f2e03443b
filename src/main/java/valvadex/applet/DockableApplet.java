/*
 * Lets an applet leave its container for a window of its own and come back. undockApplet moves it
 * into a new AppletFrame with a status label and leaves a placeholder Panel behind; dockApplet
 * swaps the placeholder back out and disposes the frame. A non-null _dock_container marks the
 * undocked state, and every mode accessor, showStatus and both move methods branch on it, so
 * repeated undock or dock calls are ignored.
 */
package valvadex.applet;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An applet that can move out of its container into its own AppletFrame and back. While undocked,
 * _dock_container holds the original container, and the close and exit modes stored here replace
 * the inherited ones.
 */
public class DockableApplet extends valvadex.applet.ApplicationApplet
                            implements ActionListener
{
    /**
     * Extra mode known only to this class's actionPerformed; it puts the applet back into its
     * container.
     */
    public final static byte REDOCK_APPLET=6;
    /**
     * Closing the undocked window redocks by default rather than destroying.
     */
    private byte _close_mode=REDOCK_APPLET;
    private byte _exit_mode=AppletControl.DESTROY_APPLET;
    private Container _dock_container=null;
    private Label _status=null;
    /** holds the old container's centre while undocked */
    private Panel _placeholder=null;

    /**
     * Requires the parent to be the frame made by undockApplet. The applet leaves the frame before
     * dispose, so it is no longer a child of the disposed window.
     */
    public final void dockApplet()
    {
	if (_dock_container==null)
	    return;

	Frame frame=(Frame)getParent();
	frame.setVisible(false);
	frame.remove(this);
	frame.dispose();

	_dock_container.invalidate();
	_dock_container.remove(_placeholder);
	_dock_container.add(this,"Center");
	_dock_container.validate();
	validate();
	// Runs before the fields are cleared, so the hook still sees the undocked modes.
	onDocking();

	// Clearing these returns the mode accessors and showStatus to the inherited behaviour.
	_dock_container=null;
	_status=null;
    }

    public void onDocking()
    {
    }

    /**
     * Narrows the int to a byte; while docked the inherited setting is changed instead.
     */
    public void setCloseMode(int close_mode)
    {
	if (_dock_container!=null)
	    _close_mode=(byte)close_mode;
	else
	    super.setCloseMode(close_mode);
    }

    public void setExitMode(int exit_mode)
    {
	if (_dock_container!=null)
	    _exit_mode=(byte)exit_mode;
	else
	    super.setExitMode(exit_mode);
    }

    public byte getExitMode()
    {
	if (_dock_container!=null)
	    return _exit_mode;
	else
	    return super.getExitMode();
    }

    public byte getCloseMode()
    {
	if (_dock_container!=null)
	    return _close_mode;
	else
	    return super.getCloseMode();
    }

    public void onUndocking(AppletFrame frame,Container dock_container)
    {
    }

    /**
     * Acts only while the parent is an AppletFrame, that is while undocked; commands are compared
     * by reference as in the stub.
     */
    public void actionPerformed(ActionEvent event)
    {
	if (!(getParent() instanceof AppletFrame))
	    return;

	AppletFrame frame=(AppletFrame)getParent();
	byte mode=AppletControl.NOTHING;

	if (event.getActionCommand()==frame.applet_close_command)
	    mode=_close_mode;
	if (event.getActionCommand()==frame.applet_exit_command)
	    mode=_exit_mode;
	if (event.getActionCommand()==frame.applet_new_applet_command)
	    createNewAppletInstance();

	switch (mode)
	{
	case AppletControl.NOTHING:
	    break;
	case AppletControl.DESTROY_ALL_APPLETS:
	    getApplicationContext().destroyAllApplets();
	    break;
	case AppletControl.DESTROY_APPLET:
	    getApplicationContext().destroyApplet(this);
	    break;
	case AppletControl.STOP_ALL_APPLETS:
	    getApplicationContext().stopAllApplets();
	    break;
	case AppletControl.STOP_APPLET:
	    getApplicationContext().stopApplet(this);
	    break;
	case AppletControl.HIDE_WINDOW:
	    frame.setVisible(false);
	    break;
	case DockableApplet.REDOCK_APPLET:
	    dockApplet();
	    break;
	}
    }

    public void showStatus(String text)
    {
	if (_status==null)
	    super.showStatus(text);
	else
	    _status.setText(text);
    }

    /**
     * The placeholder keeps the container's centre filled while the applet is away. onUndocking
     * runs before sizing and showing, so a hook can still add to the frame.
     */
    public final void undockApplet(String applet_title, int applet_width, int applet_height)
    {
	if (_dock_container!=null)
	    return;

	_dock_container=getParent();
	AppletFrame frame=new AppletFrame(applet_title,this);
	_dock_container.remove(this);

	_dock_container.add(_placeholder=new Panel(),"Center");

	frame.add(this,"Center");
	_status=new Label();
	_status.setBackground(Color.lightGray);
	frame.add(_status, "South");
	onUndocking(frame,_dock_container);
	frame.setSize(applet_width,applet_height);
 	frame.setVisible(true);

	// Layout is redone after showing so the frame and applet take the new size.
	frame.validate();
	validate();
    }
}
