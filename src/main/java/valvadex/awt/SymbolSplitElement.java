/*
 * Stacks two symbolbar elements vertically inside one slot of a Symbolbar, painting each in its
 * own half and routing mouse input to whichever half the pointer is over. update computes the
 * split row from the display height and stores it in _last_split. The mouse handlers compare the
 * event's y against that row to pick upper, lower or neither (the gap). Each handler forwards to
 * active_element and ORs that child's _needs_repaint into this element's own flag so the owning
 * bar sees the request; update clears the children's flags after drawing them.
 */
package valvadex.awt;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class SymbolSplitElement extends SymbolbarElement {
	private SymbolbarElement upper,lower;
	/**
	 * Height in pixels of the gap between the halves; pointer rows inside it belong to neither
	 * child.
	 */
	public int element_space=1;
	/**
	 * Child currently under the pointer, or null over the gap or before any enter event.
	 */
	private SymbolbarElement active_element=null;
	/**
	 * Split row set by update; before the first update it is 0, so with the default gap of 1 row 0
	 * is the gap and every y of 1 or more routes to lower.
	 */
	private int _last_split;
	public void mouseClicked(MouseEvent e)
	{
		if (active_element==null) return;

		active_element.mouseClicked(e);
		_needs_repaint|=active_element._needs_repaint;
	}
	public void mousePressed(MouseEvent e)
	{
		if (active_element==null) return;

		active_element.mousePressed(e);
		_needs_repaint|=active_element._needs_repaint;
	}
	public void mouseDragged(MouseEvent e)
	{
		if (active_element==null) return;

		active_element.mouseDragged(e);
		_needs_repaint|=active_element._needs_repaint;
	}
	public SymbolSplitElement(String label_,
				  SymbolbarElement upper_,
				  SymbolbarElement lower_)
	{
		upper=upper_;
		lower=lower_;
		// Both children are widened to the wider one, e.g. widths 30 and 40 make all three 40, so
		// both halves fill the same slot.
		width=Math.max(upper.width,lower.width);
		upper.width=lower.width=width;
		label=label_;
	}
	protected void setParent(Symbolbar p)
	{
		super.setParent(p);
		upper.setParent(p);
		lower.setParent(p);
	}
	public void mouseReleased(MouseEvent e)
	{
		if (active_element==null) return;

		active_element.mouseReleased(e);
		_needs_repaint|=active_element._needs_repaint;
	}
	public void mouseMoved(MouseEvent e)
	{

		// new_element stays null when y falls in the gap, so moving into the gap exits the old
		// child without entering another.
		SymbolbarElement new_element=null;
		if (e.getY()<_last_split) new_element=upper;
		else if (e.getY()>=_last_split+element_space)
			new_element=lower;

		if (active_element==new_element)
		{
			if (active_element!=null)
			{
				active_element.mouseMoved(e);
				_needs_repaint|=active_element._needs_repaint;
				return;
			}
		}
		else
		{
			if (active_element!=null)
			{
				active_element.mouseExited(e);
				_needs_repaint|=active_element._needs_repaint;
			}
			active_element=new_element;
			if (new_element!=null)
			{
				new_element.mouseEntered(e);
				_needs_repaint|=active_element._needs_repaint;
			}
		}
	}
	public SymbolbarElement lower() { return lower; }
	public void update(Graphics g,int disp_height)
	{
		Graphics subg=g.create();
		// Example: disp_height 25 with element_space 1 gives _last_split 12, so upper draws rows
		// 0..11, row 12 is the gap and lower draws rows 13..24.
		_last_split=(disp_height-element_space)/2;

		// get the top..
		subg.setClip(0,0,width,_last_split);
		upper.update(subg,_last_split);
		// Flags are cleared only after drawing, so a request raised during event handling survives
		// until the next paint.
		upper._needs_repaint=false;
		subg.dispose();

		subg=g.create();
		// Moves the origin to the lower half's top row so lower draws at its own (0,0).
		subg.translate(0,_last_split+element_space);
		subg.setClip(0,0,width,_last_split);
		lower.update(subg,_last_split);
		lower._needs_repaint=false;
		subg.dispose();
	}
	public void mouseEntered(MouseEvent e)
	{
		// Recomputed from scratch on each entry, so a stale child from an earlier visit is never
		// reused.
		active_element=null;
		if (e.getY()<_last_split) active_element=upper;
		else if (e.getY()>=_last_split+element_space)
			active_element=lower;
		if (active_element!=null)
		{
			active_element.mouseEntered(e);
			_needs_repaint|=active_element._needs_repaint;
		}
	}
	public void mouseExited(MouseEvent e)
	{
		if (active_element==null) return;

		active_element.mouseExited(e);
		_needs_repaint|=active_element._needs_repaint;
	}
	public void enable()
	{
		super.enable();
		upper.enable();
		lower.enable();
	}
	public void disable()
	{
		super.disable();
		upper.disable();
		lower.disable();
	}
	public int getPreferredHeight()
	{
		// Matches update's layout: both halves plus the gap between them.
		return upper.getPreferredHeight()+lower.getPreferredHeight()+element_space;
	}
	public SymbolbarElement upper() { return upper; }
	public void setActive(boolean beon)
	{
		super.setActive(beon);
		upper.setActive(beon);
		lower.setActive(beon);
	}
}
