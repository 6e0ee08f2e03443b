package valvadex.awt.images;

import valvadex.awt.StaticImage;

import java.awt.Image;

/**
 * A blank placeholder for the dock bar's symbol atlas, 108x18: its art is missing.
 */
public class DockSymbols extends StaticImage
{
    public static Image createImage()
    {
	return createImage(108,18,new int[108*18]);
    }
}
