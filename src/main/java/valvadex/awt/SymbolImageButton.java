package valvadex.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 *
 * A SymbolImageButton is a SymbolButton that can have two images:
 * one for its normal, enabled state, and other for its disabled state.
 * Each image is painted from a given area of its source image.
 * 
 * You can also specify whether the label for the Button should be painted.
 *
 * @see SymbolButton
 * @see Symbolbar
 * @see SymbolbarElement
 */
public class SymbolImageButton extends SymbolButton
{    

    /**
     * These continue SymbolButton's flag bits 0 to 2.
     */
    public static final byte SCALE_BITMAP         = (1 << 3);
    public static final byte PAINT_LABEL          = (1 << 4);

    /** Label font */
    public Font font = new Font("SansSerif", Font.PLAIN, 12);  
    /** Font color */
    public Color fontcolor = Color.black;
    /** Font color in disabled state */
    public Color fontdiscolor = Color.gray;


    private Image _image = null;
    private Rectangle _img_area;


    private Image _gray_image = null;
    private Rectangle _gray_img_area;

////////////////////////////// Setters/Getters ///////////////////////////////////////

    /** Sets the images for the enabled and disabled state.
     * The image is scaled into the button if the SCALE_BITMAP flag is set.
     */
    public void setImage(Image i, Image gi)
    {
	_image = i;
	_gray_image = gi;
    }
    
    public void setImage(Image i, Rectangle carea, Image gi, Rectangle garea)
    {
	_image = i;
	_img_area = carea;
	_gray_image = gi;
	_gray_img_area = garea;
    }

    public void setImage(Image i, Rectangle carea)
    {
	setImage(i, carea, i, carea);
    }

    public void setEnabledImage(Image i, Rectangle carea)
    {
	_image = i;
	_img_area = carea;
    }
    
    public void setDisabledImage(Image i, Rectangle garea)
    {
	_gray_image = i;
	_gray_img_area = garea;
    }
    
    public void setNormalArea(Rectangle carea)
    {
	_img_area = carea;
    }
    
    public void setGrayArea(Rectangle garea)
    {
	_gray_img_area = garea;
    }

    public void setImageArea(Rectangle carea, Rectangle garea)
    {
	_img_area = carea;
	_gray_img_area = garea;
    }

    private Rectangle getPaintArea(int height, Rectangle from, 
        boolean keepSize, FontMetrics fm)
    {
	// The area is inside the frame, e.g. width 24 and height 24 give (1,1,21,21).
	Rectangle r = new Rectangle(1, 1, width - 3, height - 3);
	
	int mw, mh;
	int rw, rh;
	double ratio;

	mw = from.width;
	mh = from.height;

	// Reserves one text line at the bottom for the label.
	if (testMode(PAINT_LABEL))
	    r.height = r.height - fm.getHeight();

	// With keepSize the source is drawn at its own size and centered. A source larger than the
	// area keeps the area's size in that direction and is squeezed to fit.
	if (keepSize)
	    ratio = 1;
	else
	{
	    // The smaller of the two ratios keeps the aspect. Example: area 21x21 and source 9x8 give
	    // ratio 21/9, so the image is 21x18 and y moves down (21-18)/2 = 1.
	    ratio = ((double) r.width) / mw;
	    if (ratio > ((double) r.height) / mh)
		ratio = ((double) r.height) / mh;
	}

	rw  = (int) (ratio * mw);
	rh = (int) (ratio * mh);


	if (rw < r.width)
	{
	    r.x += (r.width - rw) / 2;
	    r.width = rw;
	}
	if (rh < r.height)
	{
	    r.y += (r.height - rh) / 2;
	    r.height = rh;
	}
	
	// shift the image while the button is down
	if (buttonDown())
	{
	    // A 1-px shift down and right makes the button look pushed.
	    r.x++;
	    r.y++;
	}

	return r;
    }

////////////////////////////// Paint Disabled //////////////////////////////////////

    /** <b>Override for custom operations in disabled state.</b>
     * Paints the disabled image (if set) and, if PAINT_LABEL is set, the label */
    public void paintDisabled(Graphics g, int height)
    {
	Rectangle r;
	FontMetrics fm = g.getFontMetrics(font);

	// Both the image and its area are needed; setImage(Image, Image) leaves the areas unset, so
	// nothing is drawn.
	if (_gray_image != null && _gray_img_area != null)
	{
	    r = getPaintArea(height, _gray_img_area, !testMode(SCALE_BITMAP), fm);
	    g.drawImage(_gray_image, r.x, r.y, r.x + r.width - 1, r.y + r.height - 1, 
		_gray_img_area.x, _gray_img_area.y, 
		_gray_img_area.x + _gray_img_area.width - 1, 
		_gray_img_area.y + _gray_img_area.height - 1, null);
	}

 	// paint the label
	if (testMode(PAINT_LABEL))
	{	     
	    g.setFont(font);
	    g.setColor(fontdiscolor);
	    // The label shifts 1 px when down too. Its baseline is 4 or 5 px above the bottom.
	    if (buttonDown())
		g.drawString(label, 
		   2 + (width - 3 - fm.stringWidth(label)) / 2,
		      height - 4);
	    else
		g.drawString(label, 
		   1 + (width - 3 - fm.stringWidth(label)) / 2,
		      height - 5);
	}
    }

////////////////////////////// Paint Enabled //////////////////////////////////////

	/**
	 * <b>Override for custom operations in enabled state.</b>
	 */
    public void paintEnabled(Graphics g, int height)
    {
	Rectangle r;
        FontMetrics fm = g.getFontMetrics(font);

	if (_image != null && _img_area != null)
	{
	  r = getPaintArea(height, _img_area, !testMode(SCALE_BITMAP), fm);
	  g.drawImage(_image, r.x, r.y, r.x + r.width - 1, r.y + r.height - 1, 
	    _img_area.x, _img_area.y, _img_area.x + _img_area.width - 1, 
	    _img_area.y + _img_area.height - 1, null);
	}

 	// paint the label
	if (testMode(PAINT_LABEL))
	{	     
	    g.setFont(font);
	    g.setColor(fontcolor);
	    if (buttonDown())
		g.drawString(label, 
		   2 + (width - 3 - fm.stringWidth(label)) / 2 ,
		      height - 4);
	    else
		g.drawString(label, 
		   1 + (width - 3 - fm.stringWidth(label)) / 2,
		      height - 5);
	}
    }



///////////////////////////////////// Constructors/Initializers ///////////////////////////

    /** Creates a SymbolImageButton with the specified 
     * label, command and images */
    public SymbolImageButton(String label, String command, Image image, Rectangle sel_area,
                 Image graySelImage,  Rectangle gray_sel_area, boolean switchMode)
    {
	this(label, switchMode);
	setImage(image, sel_area, graySelImage, gray_sel_area);
	// this(label, ...) used the label as the command, so it is replaced here.
	this.command = command;
    }

    public SymbolImageButton(String label, String command, Image image, 
	Rectangle sel_area, Rectangle gray_sel_area, boolean switchMode)
    {
	this(label, switchMode);
	setImage(image, sel_area, image, gray_sel_area);
	this.command = command;
    }

    public SymbolImageButton(String label, String command, Rectangle sel_area,
        Image image, Image graySelImage, boolean switchMode)
    {
	this(label, switchMode);
	setImage(image, sel_area, graySelImage, sel_area);
	this.command = command;
    }

    public SymbolImageButton(String command, Image image, Rectangle sel_area,
        Image graySelImage, Rectangle gray_sel_area, boolean switchMode)
    {
	this(command, switchMode);
	setImage(image, sel_area, graySelImage, gray_sel_area);
	this.command = command;
    }


    /** Creates a SymbolImageButton with no images */
    public SymbolImageButton(String label, boolean switchMode)
    {
	super(label, switchMode);
	width = 24;
	// PAINT_LABEL cannot be set yet because the super constructor sets only BUTTON or
	// SWITCH_BUTTON, so this is always 24. Set preferredHeight yourself after adding PAINT_LABEL.
	preferredHeight = testMode(PAINT_LABEL) ? (width + 16) :  width;
    }

}
