/*
 * An integer slider from 0 to _max_value, drawn inside a symbolbar element. Each update() rebuilds
 * the _bar and _slider rectangles, and the mouse handlers hit-test against them, so no press or
 * click acts before the first paint. Dragging the knob maps its pixel position to a value in
 * changeValueTo, and a click on the bar beside the knob steps by one. Both go through setValue,
 * which notifies the parent with an ActionEvent; setValueTo changes the value silently. value_text
 * follows the value plus an offset unless numbering is switched off with Integer.MIN_VALUE.
 */
package valvadex.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * A SymbolbarSlider provides a simple option of integer values in a range.
 */
public class SymbolbarSlider extends SymbolbarElement{
    
    /**
     * Action event id when slider value changes.
     */
    static final public int      SYMBOLSLIDER_VALUE_CHANGED= 2204;
    
    public Font                  font= new Font("Helvetica",Font.PLAIN,7);
    public Color                 text_color= Color.black;
    public Color                 text_value_color= Color.darkGray;
    public Color                 back_color= Color.white;
    public Color                 bar_color= Color.white;
    public int                   hspace= 5;
    public int                   bar_height= 5;
    public int                   slider_size= 8;
    public int                   slider_voffset= 0;
    /**
     * Evaluated once at construction from the default sizes: -(8/2 - 5/2 + 2) = -(4 - 2 + 2) = -4.
     * Later changes to slider_size or bar_height do not update it.
     */
    public int                   text_voffset= -(slider_size/2 -bar_height/2 + 2);    
    
    private String               left_text;
    private String               mid_text;
    private String               right_text;
    private String               value_text;
    private int                  _value= 0;
    private int                  _max_value= 100;
    /**
     * Added to _value for value_text and to the label numbers. Integer.MIN_VALUE means numbering
     * is off, and value_text becomes null on value changes.
     */
    private int                  _number_value_offset= 0;
    private Rectangle            _slider= null;
    private Rectangle            _bar= null;
    /**
     * Distance of the press point from the knob centre, subtracted while dragging so the knob does
     * not jump to the pointer.
     */
    private int                  _rel_x= 0;
    private boolean              _drag_slider= false;
    
    public SymbolbarSlider (String label,String command,int width,int max_value){
        
        this.label= label;
        this.command= command;
        this.width= width;
        // Because _value is already 0, the setValue call inside setMaxValue returns at its
        // equality check and dispatches no event during construction.
        setValueTo (0);
        setMaxValue (max_value);
    }
    
    public void setRightText(String text){
    
      right_text= text;
      _needs_repaint= true;
    }
    
    public String rightText() {
       return right_text;
    }
    
    public void setMidText(String text){
    
      mid_text= text;
      _needs_repaint= true;
    }
    
    public void setNumberedValues(int offset){
      
      _number_value_offset= offset;
      if (_number_value_offset==Integer.MIN_VALUE)return;
      value_text= String.valueOf(_value +_number_value_offset);
      //-- set labels
      setNumberedLabels(_number_value_offset);
      _needs_repaint= true;
    }
    
    public void disableNumberedValues(){
    
    	_number_value_offset= Integer.MIN_VALUE;
    }
    
    public String midText() {
       return mid_text;
    }  
    
    public void setValueText(String text){
       
      value_text= text;
      _needs_repaint= true; 
    }
    
    public String valueText() {
       return value_text;
    }
    
    private void drawValue (Graphics G,int item_height)
    {
      if (value_text==null)return;
      if (value_text=="")return;
      
      // x 
      FontMetrics FM= G.getFontMetrics();
      int         f_width= FM.stringWidth(value_text);
      // Horizontal position of the value: with hspace 5, width 110, _value 25 and _max_value 100,
      // it is 5 + 0.25*100 = 30. The text is then centred there and clamped inside the bar's ends.
      int     x= (int)(hspace + (((float)_value / (float)_max_value)*
                  (float)(width -2*hspace)));
      x= x -f_width/2;
      if (x<hspace)x= hspace;
      else if (x>width -hspace -f_width)x= width -hspace -f_width;
      
      // enabled?
      if (enabled())G.setColor(text_value_color);
      else             G.setColor(new Color(123,123,123));
      
      // draw 
      G.drawString(value_text,x,item_height-1);
    }    
    
    public int maxValue() {
    	return _max_value;
    }
    
   /**
   * <p>Set the slider's value. Value is clamped to the range set.</p>
   * <p>Fires an ActionEvent with id ::SYMBOLSLIDER_VALUE_CHANGED,
   * the element's command and its index in the parent as modifiers.
   * Ready to use method for update() requests (not paint).</p>
   * 
   * @param newvalue New value of the slider.
   */
  public void setValue (int newvalue) {
     
    if (newvalue<0) 
    	newvalue= 0;
    if (newvalue>_max_value)
    	newvalue= _max_value;
    // Unchanged values return here, so dragging within one value step fires no repeated events.
    // The event's modifiers carry this element's index in the parent.
    if (_value==newvalue)
    	return;
    _value= newvalue;
    if (_number_value_offset!=Integer.MIN_VALUE)
    	value_text= String.valueOf(_value+_number_value_offset);
    else
    	value_text= null;
    //-- new "snap" values
    getParent().dispatchEvent(new ActionEvent(this,
                  SYMBOLSLIDER_VALUE_CHANGED,
                  command,
                  getParent().indexOf(this))
     );
    //-- paint it
    _needs_repaint= true;
  }
    
    public void mousePressed(MouseEvent evt) {
    
    if (_slider==null) 
    	return;
    if (_slider.contains(evt.getX(),evt.getY()))
    {
      _drag_slider= true;
      // With the knob at x 26 and width 8, a press at 32 gives _rel_x = 32 - 26 - 4 = 2.
      _rel_x= evt.getX() -_slider.x - _slider.width/2;
    }
  }
  
  /**
  * <p>Set the elements text labels.</p>
  *
  * @param label_offset Offset in displayed labels.
  */
  public void setNumberedLabels(int label_offset){
        
     left_text=  Integer.toString (label_offset);
     // With _max_value 100 and offset 1, the labels are 1, 51 and 101. A maximum of 1 leaves the
     // middle empty, and 0 leaves both middle and right empty.
     if (_max_value>1)
       mid_text=   Integer.toString( _max_value/2 + label_offset);
     else
       mid_text= "";
     if (_max_value>0)
       right_text= Integer.toString( _max_value + label_offset);
     else
       right_text= "";
     _needs_repaint= true;
  }
    
  public void mouseReleased(MouseEvent evt) {
    
    _drag_slider= false;
  }
  
  public void mouseDragged(MouseEvent evt) {
    
    if (!_drag_slider)return;
    changeValueTo(evt.getX()-_rel_x);
  }
  
  public void mouseClicked(MouseEvent evt) {
    
    if (_bar==null || _slider==null) return;
    if (_slider.contains(evt.getX(),evt.getY())) return;
    if (_bar.contains(evt.getX(),evt.getY())){
      // _slider.x is the knob's left edge, so a click left of the knob steps down and any other
      // bar point outside the knob steps up.
      if (_slider.x>evt.getX())setValue (_value -1);
      else
        setValue (_value +1);
    } 
  }
  
  public void setValueTo (int newvalue) {
     
    if (newvalue<0) newvalue= 0;
    if (newvalue>_max_value) newvalue= _max_value;
    // Same clamping as setValue, but with no equality check and no event, and it never calls
    // getParent().
    _value= newvalue;
    if (_number_value_offset!=Integer.MIN_VALUE)
      value_text= String.valueOf(_value+_number_value_offset);
    else
    	value_text= null;
    _needs_repaint= true;
  }
    
  public int value() { return _value; }
    
  /**
  *  update() implements SymbolbarComponent interfaces.
  */
  public void update (Graphics G,int item_height){
        
    FontMetrics FM= G.getFontMetrics(font);
    int         w_mid=   0;
    int         w_right= 0;
    // Top of the bar, centred on the row: item_height 24 with the defaults gives 12 + 0 - 2 = 10.
    int         y=       item_height/2+slider_voffset-bar_height/2;        
        
    // standard behavior
    if (mid_text!=null)   w_mid= FM.stringWidth (mid_text);
    if (right_text!=null) w_right= FM.stringWidth (right_text);
    
    // bar
    _bar= new Rectangle (hspace,y,width - 2*hspace,bar_height);

    // enabled?
    if (enabled ()){
        
      // draw back
      G.setFont (font);
      G.setColor (Color.lightGray);
      G.draw3DRect (_bar.x,_bar.y,_bar.width -1,_bar.height -1,false);
      G.setColor (bar_color);
      G.fillRect (_bar.x+1,_bar.y+1,_bar.width -2,_bar.height -2);

      // draw text
      G.setColor (text_color);
      G.drawString (left_text,hspace,y +text_voffset);
      G.drawString (mid_text,hspace +(width - 2*hspace)/2 - w_mid /2,
              y+text_voffset);
      G.drawString (right_text,width -hspace -w_right,y+text_voffset);
          
      // draw slider and value
      drawSlider (G,item_height);
      // Only the enabled branch draws the value text, so a disabled slider shows no value text.
      drawValue (G,item_height);
    }
    else {

      // draw back
      G.setFont (font);
      G.setColor (Color.lightGray);
      G.draw3DRect (_bar.x,_bar.y,_bar.width -1,_bar.height -1,false);
      G.setColor (Color.lightGray);
      G.fillRect (_bar.x+1,_bar.y+1,_bar.width -2,_bar.height -2);

      // draw text
      G.setColor (Color.white);
      // Disabled text is drawn twice, first white one pixel down and right and then grey on top,
      // for an embossed look.
      G.drawString (left_text,hspace+1,y +text_voffset+1);
      G.drawString (mid_text,hspace +(width - 2*hspace)/2 -w_mid/2+1,
              y+text_voffset+1);
      G.drawString (right_text,width -hspace -w_right+1,y+text_voffset+1);
      G.setColor (new Color(123,123,123));
      G.drawString(left_text,hspace,y +text_voffset);
      G.drawString(mid_text,hspace +(width - 2*hspace)/2 -w_mid/2,
              y+text_voffset);
      G.drawString(right_text,width -hspace -w_right,y+text_voffset);
      
      // draw slider
      drawSlider (G,item_height);       
    }      
  }
    
  /**
  * <p>Sets the maximum slider value. Negative values are ignored.</p>
  *
  * @param maxvalue New maximum value of the slider.
  */
  public void setMaxValue(int maxvalue){

    if (maxvalue<0)return;
    _max_value= maxvalue;
    if (_number_value_offset!=Integer.MIN_VALUE)
      setNumberedLabels(_number_value_offset);

    // Clamps the current value into the new range; if it had to shrink, setValue fires the change
    // event.
    setValue(_value);
  }    
    
  private void changeValueTo(int x) {
  
  	// Pixel-to-value mapping: with width 110 and hspace 5, div is 100. For _max_value 50 and x 45,
  	// x becomes 40 and v = round(0.5 * 40) = 20. Positions at or left of hspace give 0, and
  	// positions at or right of width - hspace give the maximum.
  	int div= width - 2*hspace;
  	x= x -hspace;
  	if (x<=0) {setValue(0); return;}
  	if (x>=div) {setValue(_max_value);return;}
  	int v= Math.round((float)_max_value/(float)div * (float)x);
  	if (v==_value)return;
  	setValue(v);
  }  
    
  private void drawSlider (Graphics G,int item_height){
        
    int x,y;        
        
    // background color
    G.setColor (Color.lightGray);
        
    // elements
    x= (int)(hspace + (((float)_value / (float)_max_value)*
              (float)(width -2*hspace)));
    y= item_height/2+slider_voffset;
    int d_2= slider_size/2;
    // The knob is a slider_size square centred on the value's position; the rectangle is stored
    // for mousePressed and mouseClicked.
    _slider= new Rectangle(x-d_2,y-d_2,slider_size,slider_size);
        
    G.draw3DRect (x-d_2,y-d_2,slider_size,slider_size,true);
    G.fill3DRect (x-d_2+1,y-d_2+1,slider_size -1,slider_size -1,true);
  }
}
