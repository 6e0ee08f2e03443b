/*
 * Drives a Symbolbar that holds one element of each kind with synthetic mouse events, and records
 * in fired every action command that reaches the bar's listener. setUp sizes the bar to its
 * preferred size and paints it once into an off-screen image, because painting places the spin
 * halves and the slider knob that the clicks aim at. mouse sends (id, y) pairs at one x. click
 * sends move, press, release and click 4 pixels inside an element. spin clicks the element that
 * directly follows a combo, which is its up/down part.
 */
package valvadex.awt;

import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class SymbolbarTest {
	private final List<String> fired = new ArrayList<>();
	private Symbolbar bar;
	private SymbolButton button, toggle, status;
	private SymbolbarSlider slider;
	private SymbolSpinCombo spin;
	private SymbolSpinNumCombo num;

	@Before
	public void setUp() {
		bar = new Symbolbar("bar", 12);
		bar.add(button = new SymbolButton("Button", "b", false));
		bar.add(toggle = new SymbolButton("Toggle", "t", true));
		bar.add(new SymbolbarSeparator());
		bar.add(status = new SymbolImageStatusButton("Status", "s", 2, false));
		bar.add(new SymbolbarLabel("text", "Label", 30, true));
		bar.add(slider = new SymbolbarSlider("Slider", "sl", 60, 10));
		bar.add(spin = new SymbolSpinCombo("Spin", "sp", new String[] { "a", "b", "c" }, 1));
		bar.add(num = new SymbolSpinNumCombo("Num", "n", 1, 0, 2));
		bar.setSize(bar.getPreferredSize()); // 28 high: elements get rows 2..25 as their 0..23
		// painting places the split halves (upper 0..10, gap 11, lower 12..) and the slider knob
		bar.paint(new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		bar.addActionListener(e -> fired.add(e.getActionCommand()));
	}

	/** Sends the events (id, y pairs) at x. */
	private void mouse(int x, int... idY) {
		for (int i = 0; i < idY.length; i += 2)
			bar.dispatchEvent(new MouseEvent(bar, idY[i], 0, BUTTON1_DOWN_MASK, x, idY[i + 1], 1, false));
	}

	private void click(SymbolbarElement e, int y) {
		// The x is 4 pixels right of the element's left edge, so the events land inside it rather
		// than on a border.
		mouse(bar.getBounds(bar.indexOf(e)).x + 4, MOUSE_MOVED, y, MOUSE_PRESSED, y, MOUSE_RELEASED, y, MOUSE_CLICKED, y);
	}

	private void spin(SymbolbarLabel combo, int y) {
		// y 5 hits the upper (up) half, y 20 the lower (down) half, and y 13 the gap between them.
		click(bar.element(bar.indexOf(combo) + 1), y);
	}

	@Test
	public void mouseFiresTheCommandsOfEnabledElements() {
		click(button, 12);
		click(status, 12);
		click(toggle, 12);
		// The toggle flips pressed on each click and fires "t" both times.
		assertTrue(toggle.pressed());
		click(toggle, 12);
		assertFalse(toggle.pressed());
		// a click on the slider's bar right of the knob steps it up
		mouse(bar.getBounds(bar.indexOf(slider)).x + 30, MOUSE_MOVED, 14, MOUSE_CLICKED, 14);
		assertEquals(1, slider.value());
		assertEquals(List.of("b", "s", "t", "t", "sl"), fired);

		// Neither a disabled element nor a bar after disableAll fires anything, including the num
		// spin clicked while disabled. After enableAll the button fires again.
		button.disable();
		click(button, 12);
		bar.disableAll();
		click(status, 12);
		spin(num, 5);
		bar.enableAll();
		click(button, 12);
		assertEquals(List.of("b", "s", "t", "t", "sl", "b"), fired);
	}

	@Test
	public void spinCombosStepWithinTheirRange() {
		// The gap click fires nothing. The combo fires its own command only when its value
		// changes, while the spin fires up or down on every click: index 1 → 2 gives sp, up; at
		// the top only up is fired; then 2 → 1 → 0 gives sp, down twice, and a final down at 0.
		spin(spin, 13); // the gap between the halves
		spin(spin, 5);
		spin(spin, 5);
		assertEquals("c", spin.text());
		for (int i = 0; i < 3; i++)
			spin(spin, 20);
		assertEquals(0, spin.index());
		// num starts at 1 in range 0..2 and follows the same pattern: n, up to 2; up alone at the
		// top; n, down twice to reach 0; then down alone.
		spin(num, 5);
		spin(num, 5);
		for (int i = 0; i < 3; i++)
			spin(num, 20);
		assertEquals("0", num.text());
		// the combos listen on the bar before the test, so their event comes before the button's
		assertEquals(List.of("sp", "up", "up", "sp", "down", "sp", "down", "down", "n", "up", "up", "n", "down", "n", "down", "down"), fired);
	}

	@Test
	public void menuItemsActLikeTheButtonsAndTipsFollowThePointer() {
		Menu m = new Menu();
		bar.generateMenu(m);
		toggle.disable();
		// Only the three buttons get menu items; the separator, label, slider and combos get none.
		// The toggle gets a CheckboxMenuItem, and disabling the toggle after generateMenu still
		// disables that item.
		assertEquals(3, m.getItemCount());
		assertEquals("Status", m.getItem(2).getLabel());
		MenuItem b = m.getItem(0);
		CheckboxMenuItem t = (CheckboxMenuItem) m.getItem(1);
		assertFalse(t.isEnabled());
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "b"));
		t.setState(true);
		// The item and action events are dispatched directly, and each reaches its button: "b"
		// fires and the toggle becomes pressed.
		t.dispatchEvent(new ItemEvent(t, ItemEvent.ITEM_STATE_CHANGED, t, ItemEvent.SELECTED));
		assertTrue(toggle.pressed());
		assertEquals(List.of("b", "t"), fired);

		int x = bar.getBounds(bar.indexOf(toggle)).x;
		// Right at the toggle's left edge both tips are its name. One pixel further left is
		// outside any element: there is no tool tip, and the status tip falls back to the bar's
		// name.
		assertEquals("Toggle", bar.getToolTip(x, 10));
		assertEquals("Toggle", bar.getStatusTip(x, 10));
		assertNull(bar.getToolTip(x - 1, 10));
		assertEquals("bar", bar.getStatusTip(x - 1, 10));
	}

	@Test
	public void thePressedElementKeepsTheMouseWhileDragged() {
		// While the button is held, it keeps the mouse when the pointer leaves the bar and comes
		// back, so only the final release decides whether it fires.
		int x = bar.getBounds(bar.indexOf(button)).x + 4;
		// off the bar and back: the release fires
		mouse(x, MOUSE_MOVED, 12, MOUSE_PRESSED, 12, MOUSE_DRAGGED, 12, MOUSE_EXITED, -5, MOUSE_DRAGGED, -5,
				MOUSE_ENTERED, 10, MOUSE_DRAGGED, 10, MOUSE_RELEASED, 10);
		// released off the bar: nothing fires, and the next click works
		mouse(x, MOUSE_PRESSED, 12, MOUSE_DRAGGED, 12, MOUSE_EXITED, -5, MOUSE_DRAGGED, -5, MOUSE_RELEASED, -5);
		// After the release off the bar, this click on the toggle still fires "t", so no element
		// is left holding the mouse.
		click(toggle, 12);
		assertEquals(List.of("b", "t"), fired);
	}
}
