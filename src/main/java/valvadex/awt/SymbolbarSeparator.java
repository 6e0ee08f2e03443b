package valvadex.awt;

import java.awt.Graphics;

/**
 * A SymbolbarSeparator is just an interpunction of two symbolbar elements. 
 */
public class SymbolbarSeparator extends SymbolbarElement{
    
    public SymbolbarSeparator (){
        
        width= 6;
        disable();
    }
    
    /**
    *  update() implements SymbolbarComponent interface.
    */
    public void update (Graphics G,int item_height){
        
       // A sunken 2-pixel line at x=2 sits near the middle of the 6-pixel width.
       G.fill3DRect(2,0,2,item_height,false);
    }

}
