package valvadex.awt.images;

import valvadex.awt.StaticImage;

import java.awt.Image;

/**
 * A blank placeholder for the trace bar's symbol atlas, 230x18: its art is missing.
 */
public class TraceSymbols extends StaticImage
{
    public static Image createImage()
    {
	return createImage(230,18,new int[230*18]);
    }
}
