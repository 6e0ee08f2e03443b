/*
 * Modal dialog whose status() reports how it ended: it starts as DIALOG_CANCEL, closing the window
 * forces DIALOG_CANCEL and disposes it, and subclasses record DIALOG_OK through setStatus.
 */
package valvadex.awt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DialogFrame extends Dialog implements WindowListener
{
    public final static byte DIALOG_CANCEL=0;
    public final static byte DIALOG_OK=1;

    private byte _status;

    public byte status() 
    {
	return _status;
    }

    public DialogFrame(String title, Frame frame) 
    {
	super(frame,title,true);
	_status=DIALOG_CANCEL;
	addWindowListener(this);
     }

    public void windowDeactivated(WindowEvent event) 
    {
    }

    /**
     * Overwrites any earlier DIALOG_OK, so closing the window always counts as a cancel.
     */
    public void windowClosing(WindowEvent event) 
    {
	setStatus(DIALOG_CANCEL);
	dispose();
    }

    public void windowOpened(WindowEvent event) 
    {
    }

    public void windowClosed(WindowEvent event) 
    {
    }

    public void windowDeiconified(WindowEvent event) 
    {
    }

    public void windowActivated(WindowEvent event) 
    {
    }

    protected void setStatus(byte status)
    {
	_status=status;
    }

    public void windowIconified(WindowEvent event) 
    {
    }
}
