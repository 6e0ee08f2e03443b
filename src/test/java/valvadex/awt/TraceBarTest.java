/*
 * Tests TraceBar driving a TraceVisualizer over the labels a TraceExecutor records. The executor
 * in setUp records A and B at level 0 and A1, A2 at level 1. Vis logs each call, remembers the
 * calling thread, and can block on gate so the test can hold the visualizer busy. expect waits
 * until the log has grown by the given steps and compares only the entries added since the last
 * call, tracked through seen. waitIdle waits until the visualizing thread is in the WAITING state,
 * which the tests treat as having nothing left to draw.
 */
package valvadex.awt;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.Test;
import valvadex.core.algorithms.TraceExecutor;
import valvadex.core.algorithms.TraceLabel;
import valvadex.core.algorithms.TraceVisualizer;
import valvadex.core.algorithms.Tracer;

public class TraceBarTest {

  /** Notes each step as its label name, "<name" before the first and ">name" after the last. */
  static class Vis implements TraceVisualizer {
    /**
     * Written by the bar's visualizing thread and read by the test thread, hence the synchronized
     * list.
     */
    final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
    volatile Thread thread;
    volatile CountDownLatch gate;

    public void initVisualization() { shown.add("init"); }
    public float visualize(TraceLabel l) { return note(l.name()); }
    public float visualizeBeforeFirst(TraceLabel l) { return note("<" + l.name()); }
    public float visualizeAfterLast(TraceLabel l) { return note(">" + l.name()); }
    public void clearVisualization() { shown.add("clear"); }

    float note(String s) {
      thread = Thread.currentThread();
      shown.add(s);
      try {
        // Blocks the visualizing thread while a gate is set, so commands can arrive while a step
        // is still being drawn.
        if (gate != null) gate.await();
      } catch (InterruptedException e) {
      }
      return 1;
    }
  }

  TraceBar bar = new TraceBar("trace");
  Vis vis = new Vis();
  SymbolbarSlider slider = (SymbolbarSlider) bar.element(TraceBar.slider_com);
  int seen;

  @Before
  public void setUp() {
    bar.setTraceExecutor(new TraceExecutor() {
      public void execute(Tracer t) {
        t.recordLabel("A", 0);
        t.recordLabel("A1", 1);
        t.recordLabel("A2", 1);
        t.recordLabel("B", 0);
      }
      public int getMaxUsedLevel() { return 1; }
    });
    bar.setTraceVisualizer(vis);
  }

  void press(String command) {
    ((SymbolButton) bar.element(command)).action();
  }

  /** Waits until the visualizer has been shown exactly these steps since the last call. */
  void expect(String... steps) throws Exception {
    // Polls for up to 300 × 10 ms = 3 s for the expected number of new entries.
    for (int i = 0; i < 300 && vis.shown.size() < seen + steps.length; i++) Thread.sleep(10);
    List<String> all = new ArrayList<String>(vis.shown);
    assertEquals(Arrays.asList(steps), all.subList(seen, all.size()));
    seen = all.size();
  }

  void waitIdle() throws Exception {
    for (int i = 0; i < 300 && vis.thread.getState() != Thread.State.WAITING; i++) Thread.sleep(10);
  }

  @Test
  public void powerStepLevelAndPlay() throws Exception {
    press(TraceBar.power_com);
    expect("init", "<A");
    assertTrue("the bar doesn't keep the program running", vis.thread.isDaemon());
    // Slider positions 0 to 5 are before-first, A, A1, A2, B and after-last, so setting 3 below
    // shows A2.
    assertEquals(5, slider.maxValue()); // A A1 A2 B and the two padding slots
    assertFalse(bar.element(TraceBar.prev_com).enabled());
    press(TraceBar.next_com);
    expect("A");
    slider.setValue(3);
    expect("A2");
    // level 0 drops A2, so the bar moves on to the next step still shown
    SymbolSpinNumCombo level = (SymbolSpinNumCombo) bar.element(TraceBar.level_com);
    // Level 0 leaves the positions <A, A, B, >B. The maximum becomes 3, and B, now at 2, is the
    // step that replaces A2.
    level.setValue(0);
    expect("B");
    assertEquals(3, slider.maxValue());
    assertEquals(2, slider.value());
    // At level 1 again, B keeps being shown but returns to its full-list position 4.
    level.setValue(1);
    expect("B");
    assertEquals(4, slider.value());
    press(TraceBar.end_com);
    expect(">B");
    // At the after-last step, next is disabled, just as prev was disabled at the before-first
    // step.
    assertFalse(bar.element(TraceBar.next_com).enabled());
    press(TraceBar.prev_com);
    expect("B");
    press(TraceBar.home_com);
    expect("<A");

    ((SymbolSpinCombo) bar.element(TraceBar.speed_com)).setIndex(6);
    // 62 is 1000/16 with the fraction dropped.
    assertEquals(62, bar.playbackSpeed()); // "16" steps a second
    press(TraceBar.start_com);
    // Play runs from the home step through every step to >B, then stops: the start button's status
    // goes back to 0 and the slider ends at 5.
    expect("A", "A1", "A2", "B", ">B");
    waitIdle();
    assertEquals(0, ((SymbolImageStatusButton) bar.element(TraceBar.start_com)).status());
    assertEquals(5, slider.value());
    press(TraceBar.power_com);
    expect("clear");
  }

  @Test
  public void switchOnWithNoLabelLevels() throws Exception {
    bar = new TraceBar("trace");
    bar.setTraceExecutor(new TraceExecutor() {
      public void execute(Tracer t) {
        t.recordLabel("A", 0);
        t.recordLabel("B", 0);
      }
      // A maximum level of -1 means the labels have no levels, so the level combo stays disabled.
      public int getMaxUsedLevel() { return -1; }
    });
    bar.setTraceVisualizer(vis);
    press(TraceBar.power_com);
    expect("init", "<A");
    assertFalse(bar.element(TraceBar.level_com).enabled());
    press(TraceBar.end_com);
    expect(">B");
    // Dropping the visualizer while the bar is switched on must not throw.
    bar.setTraceVisualizer(null); // no visualizer while switched on
  }

  @Test
  public void commandsWhileTheVisualizerIsBusy() throws Exception {
    // a step taken while the visualizer still draws the previous one is drawn afterwards
    vis.gate = new CountDownLatch(1);
    press(TraceBar.power_com);
    expect("init", "<A");
    // Next is pressed while Vis is still blocked in "<A"; A is drawn only after the gate opens.
    press(TraceBar.next_com);
    vis.gate.countDown();
    vis.gate = null;
    expect("A");
    // a pause during the wait between two steps leaves the slider on the step shown
    press(TraceBar.start_com);
    expect("A1");
    press(TraceBar.start_com);
    waitIdle();
    // The second start pauses play, leaving the slider on A1 (position 2), and the empty expect
    // confirms nothing more was drawn.
    assertEquals(2, slider.value());
    expect();
  }
}
