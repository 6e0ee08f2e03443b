/*
 * Checks StaticImage.createImage's tinting. Each colour channel of a source pixel is multiplied by
 * back/front for that channel and clamped to 255. grab reads the produced image back through
 * PixelGrabber as default RGB ints and checks its size first.
 */
package valvadex.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import org.junit.Test;

public class StaticImageTest {

    private static int[] grab(Image image, int w, int h) throws InterruptedException {
        PixelGrabber g = new PixelGrabber(image, 0, 0, w, h, true);
        assertTrue(g.grabPixels(5000));
        assertEquals(w, g.getWidth());
        assertEquals(h, g.getHeight());
        return (int[]) g.getPixels();
    }

    @Test
    public void tintScalesEachChannelByBackOverFront() throws Exception {
        // ratios: red 100/200 = 0.5, green 100/100 = 1, blue 100/50 = 2
        Color front = new Color(200, 100, 50), back = new Color(100, 100, 100);
        int[] src = {0xffc86432, 0xff3c28c8, 0x40000000, 0xff000000, 0xff101010, 0xffffffff};
        // A 3×2 image with src in row-major order, so indices 0 to 2 are the first row and 3 to 5
        // the second.
        int[] out = grab(StaticImage.createImage(front, back, false, 3, 2, src), 3, 2);
        // 0xc8, 0x64, 0x32 are 200, 100, 50; times 0.5, 1 and 2 each becomes 100 (0x64).
        assertEquals(0xff646464, out[0]); // 200,100,50 -> 100,100,100
        assertEquals(0xff1e28ff, out[1]); // 60,40,200 -> 30,40,255 (blue clamped from 400)
        assertEquals(0x40000000, out[2]); // alpha kept when alpha is false
        assertEquals(0xff000000, out[3]);
        assertEquals(0xff081020, out[4]); // 16,16,16 -> 8,16,32 (second row)
        // White: red 255 × 0.5 = 127.5 gives 0x7f with the fraction dropped; green stays 255; blue
        // 510 is clamped to 255.
        assertEquals(0xff7fffff, out[5]);

        // alpha set: 0x7e becomes 0x3f; white front: each channel times back/255
        int[] half = grab(StaticImage.createImage(new Color(0, 255, 51), true, 1, 1,
                                                  new int[] {0x7effffff}), 1, 1);
        assertEquals(0x3f00ff33, half[0]);
    }
}
