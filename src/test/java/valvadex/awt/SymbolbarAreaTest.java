package valvadex.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import org.junit.Test;

public class SymbolbarAreaTest {
	/** Lays bars of the given widths (negative: right-aligned) out in a 200-wide area, returns their places. */
	private static Point[] layout(int... widths) {
		Frame f = new Frame();
		try {
			f.setLayout(null);
			SymbolbarArea area = new SymbolbarArea();
			area.setBounds(0, 0, 200, 100);
			f.add(area);
			for (int w : widths) {
				Symbolbar b = new Symbolbar("b", 2);
				// grasp 8+1, label +1, border 3: the bar is |w| wide and 28 high
				b.add(new SymbolbarLabel("", "", Math.abs(w) - 13, true));
				if (w < 0) b.alignment = Symbolbar.ALIGN_RIGHT;
				area.add(b);
			}
			f.addNotify();
			f.validate();
			Point[] p = new Point[widths.length];
			for (int i = 0; i < p.length; i++) {
				p[i] = area.getComponent(i).getLocation();
				assertEquals(Math.abs(widths[i]), area.getComponent(i).getWidth());
			}
			return p;
		} finally {
			f.dispose();
		}
	}

	@Test
	public void leftAndRightBarsFillTheRowThenWrap() {
		assertArrayEquals(new Point[] { new Point(0, 1), new Point(150, 1), new Point(60, 1), new Point(0, 29) },
				layout(60, -50, 60, 60));
	}

	@Test
	public void eachRowStartsWithTheFullWidth() {
		// a right-aligned bar on a wrapped row sits at the right edge and leaves the left part free
		assertArrayEquals(new Point[] { new Point(0, 1), new Point(120, 1), new Point(120, 29), new Point(0, 29),
				new Point(70, 29) }, layout(100, -80, -80, 60, -50));
		// a right-aligned bar that does not fit wraps even with no left-aligned bar in the row
		assertArrayEquals(new Point[] { new Point(80, 1), new Point(80, 29) }, layout(-120, -120));
	}
}
