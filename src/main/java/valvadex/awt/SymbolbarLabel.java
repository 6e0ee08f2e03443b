package valvadex.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A SymbolbarLabel is just (simple) text drawing on the toolbar. 
 * Label string may differ from command string - the latter is used to 
 * e.g. fire action events on mouse clicks.
 */
public class SymbolbarLabel extends SymbolbarElement{
    
    public boolean               leftaligned= true;// alignment of text
    public Font                  font= new Font("Helvetica",Font.PLAIN,12);
    public Color                 text_color= Color.black;
    public Color                 back_color= Color.white;
    //-- distances
    public int                   text_space=  5;
    public int                   border_hspace= 3;
    public int                   border_vspace= 3;
    private String               text;
 
    /**
     * The label doubles as the command string, so action events carry the label.
     */
    public SymbolbarLabel (String Text,String label,int width,boolean Leftaligned){
        
        text= Text;
        leftaligned= Leftaligned;
        this.label= label;
        this.command= label;        
        this.width= width;
    }
    
    public SymbolbarLabel (String Text,String label,String command,int width,boolean Leftaligned){
        
        text= Text;
        leftaligned= Leftaligned;
        this.label= label;
        this.command= command;        
        this.width= width;
    }    

    /**
    *  update() implements SymbolbarComponent interface.
    */
    public void update (Graphics G,int item_height){
        
        FontMetrics FM= G.getFontMetrics(font);
        // x starts as the text width and is used only for right alignment, e.g. width 100,
        // text_space 5, text 40 → x = 55.
        int         x= FM.stringWidth(text);// x-offset
        
        // x-offset
        if (leftaligned)x= text_space;
        else x= width -text_space -x;        
        
        // enabled?
        if (enabled ()){
        
          // draw back
          G.setColor(back_color);
          // The background is inset by the border spaces on all sides, e.g. width 100 and
          // border_hspace 3 → 94 pixels wide.
          G.fillRect(border_hspace,border_vspace,width -2*border_hspace,
              item_height-2*border_vspace);
          // The clip starts at text_space, so right-aligned text wider than the element is cut at
          // the left margin. The clip stays set on G after return.
          G.setClip(text_space,0,width -text_space,item_height);

          // draw text
          G.setColor(text_color);
          G.setFont(font);
          // The baseline centres the font height in the row, e.g. item_height 20, height 15,
          // descent 3 → (20+15)/2-3 = 14.
          G.drawString(text,x,(item_height +FM.getHeight())/2 
            - FM.getDescent());
        }
        else {
          
          // draw back
          G.setColor(Color.lightGray);
          G.fillRect(border_hspace,border_vspace,width -2*border_hspace,
              item_height-2*border_vspace);    
          G.setClip(text_space,0,width -text_space,item_height);          
              
          // draw text
          G.setFont(font);
          G.setColor(Color.white);
          // A disabled label looks engraved: a white copy one pixel right and down, then gray on
          // top.
          G.drawString(text,x+1,(item_height +FM.getHeight())/2
            - FM.getDescent() + 1);
          G.setColor(new Color(123,123,123));
          G.drawString(text,x,(item_height +FM.getHeight())/2  
            - FM.getDescent());
        }
   }

  /**
  * <p>Returns the label's text.</p>
  *
  * @return Text string of the label
  */    
  public String text(){
  
    return text;
  }
  
  /**
  * <p>Set a new string and requests a repaint routine. Don't let this 
  * method be called by an update routine!</p>
  * <p>update pending.</p>
  *
  * @param text Text string for the label 
  */
  public void setText(String text){
   
    this.text= text;
    // Only the repaint flag is set here; the new text is drawn by the next update().
    _needs_repaint= true;
  }    
}
