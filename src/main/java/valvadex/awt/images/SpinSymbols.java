package valvadex.awt.images;

import valvadex.awt.StaticImage;

import java.awt.Image;

/**
 * A blank placeholder for the spin combos' symbol atlas, 31x17: its art is missing.
 */
public class SpinSymbols extends StaticImage
{
    public static Image createImage()
    {
	return createImage(31,17,new int[31*17]);
    }
}
