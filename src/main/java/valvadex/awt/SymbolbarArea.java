/*
 * Arranges Symbolbars in wrapping rows, left-aligned bars from the left edge and right-aligned
 * ones from the right edge, and paints through an offscreen image. invalidate drops the image so
 * the next paint recreates it at the current size. paint fills the background, optionally draws a
 * darker line along the top, then draws the children into the image and copies it to the screen in
 * one step.
 */
package valvadex.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

public class SymbolbarArea extends Panel {

	private Image _offscreen;
	private boolean _draw_upper_border_line=true;
	
	public void invalidate( )
	{
		super.invalidate( );

		// Dropping the buffer forces paint to create one matching the new size.
		_offscreen=null;
	}
	public SymbolbarArea(boolean upper_border)
	{
		setBackground(Color.lightGray);
		_draw_upper_border_line=upper_border;
	}
	
	public SymbolbarArea ( ) { this(true); }
	
	public void paint(Graphics g)
	{
		if (_offscreen==null)
			_offscreen=createImage(getSize().width,getSize().height);
		
		Graphics offscreen=_offscreen.getGraphics();

		offscreen.setClip(0,0,getSize().width,getSize().height);

		Dimension d=getSize(  );
		offscreen.setColor(getBackground());
		offscreen.fillRect(0,0,d.width,d.height);
		
		if (_draw_upper_border_line)
		{
			offscreen.setColor(getBackground().darker());
			offscreen.drawLine(0,0,d.width,0);
		}
		
		offscreen.setColor(getBackground());
		super.paint(offscreen);
		g.drawImage(_offscreen,0,0,null);
		offscreen.dispose();
	}
	public void update(Graphics g)
	{
		// The offscreen image covers the whole area, so no separate background clear is needed
		// before painting.
		paint(g);
	}
	protected void testOverlap(Component c)
	{
		Component comp[]=getComponents();

		Rectangle bnd=c.getBounds();

		// Find the first other component that overlaps
		int i;
		
		// Finds the first other child whose bounds intersect c's.
		for (i=0;i<comp.length && (comp[i]==c || !comp[i].getBounds().intersects(bnd));i++);
		
		if (i>=comp.length) return;

		System.out.println(comp[i]);

		Rectangle cbnd=comp[i].getBounds();
		// The item intersects ==> switch
		if (bnd.x-cbnd.x>0 && bnd.x-cbnd.x <cbnd.width/2)
		{
			c.setLocation(cbnd.x,bnd.y);
			comp[i].setLocation(bnd.x,cbnd.y);
		}
		else
		{
			if (bnd.x>cbnd.x)
				c.setLocation(cbnd.x+cbnd.width,bnd.y);
		}
		if (bnd.x<cbnd.x)
			c.setLocation(cbnd.x-bnd.width,bnd.y);		
	}
	public Dimension getPreferredSize() {
		Dimension super_d=super.getPreferredSize();
		
		super_d.width-=10;
		super_d.height-=9;
		return super_d;
	}
	public Dimension getMinimumSize() {
		return new Dimension(40,40);
	}
	protected boolean intersectsOtherComponents(Component c)
	{
		Component comp[]=getComponents();
		
		Rectangle bnd=c.getBounds();
		
		// Find the first other component that overlaps
		int i;
		
		// Same search as testOverlap, reporting only whether a match exists.
		for (i=0;i<comp.length && (comp[i]==c || !comp[i].getBounds().intersects(bnd));i++);
		
		if (i>=comp.length) return false;
		return true;
	}
	public void doLayout()
	{
		super.doLayout();
		
		Component comp[]=getComponents();
		
		Rectangle bnd = getBounds();
		
		int x=0;
		// Rows start at y 1, below the optional top border line.
		int y=1;
		
		int border = bnd.width;
		int rh=0;
		
		for (int i=0;i<comp.length;i++)
		{
			Rectangle cbnd=comp[i].getBounds();
			
			// Wraps when the next component would cross border. border shrinks as right-aligned
			// bars are placed, so left-aligned bars wrap earlier; a new row has the full width.
			if ((x>0 || border<bnd.width) && x+cbnd.width > border)
			{
				y+=rh;
				x=0;
				border=bnd.width;
				rh=cbnd.height;
			}
			// Only Symbolbars are moved; other children keep their location, but their height
			// still counts toward the row height.
			if (comp[i] instanceof Symbolbar)
			{
				Symbolbar symb = (Symbolbar) comp[i];
				if (symb.alignment==Symbolbar.ALIGN_RIGHT)
				{
					// Width 300: a left bar of 100 goes to x 0, a right bar of 120 moves border to
					// 180 and sits there, and a further left bar of 150 would end at 250, past
					// 180, so it wraps.
					border-=cbnd.width;
					comp[i].setLocation(border,y);
				}
				else
				{
					comp[i].setLocation(x,y);
					x+=cbnd.width;
				}
			}
			rh=Math.max(rh,cbnd.height);
		}
	}
}
