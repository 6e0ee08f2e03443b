/*
 * Base class for items shown in a Symbolbar. It supplies no-op mouse handlers for subclasses to
 * override and holds the slot width, enabled and active state, and command and label strings.
 * Changes that alter appearance set _needs_repaint, which the owning bar reads after forwarding an
 * event and clears after painting the element.
 */
package valvadex.awt;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class SymbolbarElement
	implements MouseListener,MouseMotionListener
{
	/**
	 * Read through getSize; Symbolbar sizes the element's slot with it.
	 */
	protected int width=40; // Default width
	private boolean _active=false;
	private boolean _enabled=true;
	public String command="";
	public String label="";

	// Set this flag to indicate that the component wants a repaint
	protected boolean _needs_repaint=false;

	private Symbolbar _parent=null;

	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseDragged(MouseEvent e) {}

	/**
	 * Called by Symbolbar.set; SymbolSplitElement overrides it to pass the bar on to its children.
	 */
	protected void setParent(Symbolbar new_parent)
	{
		_parent=new_parent;
	}
	public void mouseReleased(MouseEvent e) {}

	public void mouseMoved(MouseEvent e) {}

	public Symbolbar getParent() { return _parent; }
	// MouseEvents will always have a coordinate system with (0,0) to (dispw-1,disph-1)
	// The Graphics object will be translated and clipped correspondingly
	public void update(Graphics g,int disp_height) {}

	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	public void setCommand(String command_) { command=command_; }
	public String getCommand() { return command; }
	public boolean active() { return _active; }
	public void enable() {
		// No repaint is requested when the state does not change.
		if (_enabled) return;
		_enabled = true;
		_needs_repaint=true;
	}
	public void disable()
	{
		if (!_enabled) return;

		_enabled=false;
		// A disabled element is also made inactive.
		_active=false;
		_needs_repaint=true;
	}
	public int getPreferredHeight()
	{
		return 24;
	}
	public void setSize(int x) { width=x; }
	public int getSize() { return width; }
	public boolean enabled() { return _enabled; }
	public void setLabel(String label_) { label=label_; }
	public String getLabel() { return label; }
	public void setActive(boolean beon)
	{
		// Repaint is requested only when the state actually changes.
		if (beon!=_active) _needs_repaint=true;
		_active=beon;
	}
}
