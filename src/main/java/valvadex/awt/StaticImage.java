/*
 * Builds AWT images from int ARGB pixel arrays through MemoryImageSource. The colour-taking
 * overloads first tint the pixels by scaling each channel by the back-to-front colour ratio and
 * clamping it, then reuse the plain builders.
 */
package valvadex.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

public abstract class StaticImage
{
    static protected Image createImage(Component component, int width, int height,
				       int[] colorarray)
	{
	    // Offset 0 and scan width equal to width read the array row by row; it needs at least
	    // width*height entries.
	    return component.createImage(new MemoryImageSource(width,
							       height,
							       colorarray,
							       0, width));
	}

    static protected Image createImage(int width, int height,
				       int[] colorarray)
	{
	    // A fresh Canvas is used only as the Component that creates the image.
	    return createImage(new Canvas(),width,height,colorarray);
	}

    static protected Image createImage(Color front_color, Color back_color,
				       boolean alpha,int width, int height,
				       int[] colorarray)
	{
	    int[] col_array=new int[colorarray.length];
	    int a,r,g,b;
	    // For back red 128 and front red 255 the ratio is about 0.502, so a source red of 200
	    // becomes 100.
	    float ratio_r=(float)back_color.getRed()/(float)front_color.getRed();
	    float ratio_g=(float)back_color.getGreen()/(float)front_color.getGreen();
	    float ratio_b=(float)back_color.getBlue()/(float)front_color.getBlue();

	    for (int i=0; i<colorarray.length; i++)
	    {
		// With alpha set, the masked alpha is shifted right one bit, e.g. alpha 0x7f becomes 0x3f.
		a=(alpha ? (colorarray[i] & 0xfe000000)>>1 : (colorarray[i] & 0xff000000));
		r=(int)((float)((colorarray[i] & 0x00ff0000) >> 16)*ratio_r);
		g=(int)((float)((colorarray[i] & 0x0000ff00) >> 8)*ratio_g);
		b=(int)((float)(colorarray[i] & 0x000000ff)*ratio_b);

		// Clamping matters when the back colour is brighter than the front and a ratio exceeds 1.
		r=(r < 0 ? 0 : (r > 0xff ? 0xff : r));
		g=(g < 0 ? 0 : (g > 0xff ? 0xff : g));
		b=(b < 0 ? 0 : (b > 0xff ? 0xff : b));
		col_array[i]=a | (r << 16) | (g << 8) | b;
	    }
	    return createImage(width,height,col_array);
    }

static protected Image createImage(Color back_color, boolean
				   alpha,int width, int height,int[] colorarray)
    {
	// With a white front, each channel is scaled by back/255.
	return createImage(Color.white,back_color, alpha,width,
			   height, colorarray);
    }

    public static Image createImage()
    {
	return null;
    }

    public static Image createImage(Color color, boolean alpha)
    {
	return null;
    }
}
