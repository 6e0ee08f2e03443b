package valvadex.awt;

import valvadex.awt.images.SpinSymbols;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * SymbolSpinCombo is a SymbolbarLabel showing one of an array of names. The index
 * is incremented by the "up" button and decremented by the "down" button of
 * a SymbolSplitElement that is inserted next to it in the Symbolbar.
 * 
 * It also dispatches SYMBOLSPINCOMBO_VALUE_CHANGED events whenever the an up or down press
 * changes the value of the SymbolSpinCombo. 
 *
 * @see Symbolbar
 * @see SymbolbarElement
 * @see SymbolButton
 * @see SymbolImageButton
 * @see SymbolSplitElement
 * @see SymbolSpinNumCombo
 */
public class SymbolSpinCombo extends SymbolbarLabel implements ActionListener
{
    public static final int SYMBOLSPINCOMBO_VALUE_CHANGED = 2203;

    private SymbolSplitElement _controller = null;

    private String[] _labels;
    private int _idx;

    public SymbolSpinCombo(String label,  String command, int width, String[] labels, int currentIdx)
    {
	// The index is clamped into [0, labels.length-1], e.g. 7 with 3 labels gives 2. An empty array
	// throws. The label gets width minus 12, leaving room for the 12-px spin buttons.
	super(labels[(currentIdx < 0) ? 0 : ((currentIdx >= labels.length) ? (labels.length - 1) : currentIdx)], label, width - 12, false);
	_labels = labels;
	_idx = ((currentIdx < 0) ? 0 : ((currentIdx >= labels.length) ? (labels.length - 1) : currentIdx));
        
	this.command = command;     
	// make the up and down buttons
	SymbolImageButton up, down;
	Image img = SpinSymbols.createImage();

	up = new SymbolImageButton(label, "up", img, new Rectangle(4, 1, 9, 8),  
	   img, new Rectangle(22, 1, 9, 8), false);
	up.preferredHeight = 8;
	up.width = 12;
	    
	down = new SymbolImageButton(label, "down", img, new Rectangle(4, 9, 9, 8),  
	   img, new Rectangle(22, 9, 9, 8), false);
	down.preferredHeight = 8;
	down.width = 12;

	_controller = new SymbolSplitElement(label, up, down);
    }

    public SymbolSpinCombo(String label,  String command, int width, String[] labels, int currentIdx, boolean leftAligned) 
    {
	this(label, command, width, labels, currentIdx);
	leftaligned = leftAligned;
    }

    public SymbolSpinCombo(String label,  String command, String[] labels, int currentIdx)
    {
	this(label, command, 70, labels, currentIdx);
    }

    public String[] labels()
    {
	return _labels;
    }

    public int index()
    {
	return _idx;
    }

     public void setLabels(String[] labels) 
    {
	_labels = labels;
	// The index is clamped only from above, and an empty array makes setIndex throw.
	if (_idx >= labels.length)
	    _idx = labels.length - 1;
	setIndex(_idx);
    }

   /**
    * The index is not range-checked, and an event is dispatched even when it is unchanged.
    */
   public void setIndex(int index) 
    {
	_idx = index;
	setText(_labels[index]);
	// notify listeners of the change
	getParent().dispatchEvent(new ActionEvent(this, 
	    SYMBOLSPINCOMBO_VALUE_CHANGED, command, getParent().indexOf(this)));

    }

    protected void setParent(Symbolbar s)
    {
	super.setParent(s); 
	// The spin buttons go directly after this label, so setParent must run only once per bar.
	s.insert(_controller, s.indexOf(this) + 1);
	s.addActionListener(this);	
    }

    public void actionPerformed(ActionEvent a)
    {    
	// This listens on the whole bar, which also carries this combo's own VALUE_CHANGED events. The
	// source check filters them out.
	if (a.getSource() != _controller.upper() && a.getSource() != _controller.lower())
	    return;

	// Stops at the ends without wrapping, and no event fires there.
	if (a.getActionCommand().equals("up") && _idx < _labels.length - 1)
	{
	    _idx++;
	    setText(_labels[_idx]);
	    // notify listeners of the change
	    getParent().dispatchEvent(new ActionEvent(this, 
		SYMBOLSPINCOMBO_VALUE_CHANGED, command, getParent().indexOf(this)));
	}
	if (a.getActionCommand().equals("down") && _idx > 0)
	{
	    _idx--;
	    setText(_labels[_idx]);
	    // notify listeners of the change
	    getParent().dispatchEvent(new ActionEvent(this, 
		SYMBOLSPINCOMBO_VALUE_CHANGED, command, getParent().indexOf(this)));
	}
    }

    public void enable()
    {
	super.enable();
	if (_controller != null)
	    _controller.enable();
    }

    public void disable()
    {
	super.disable();
	if (_controller != null)
	    _controller.disable();
    }
}
