/*
 * Starts the program through main and through the MainPanel constructor, then checks the splash,
 * the layout, the clock and the ways the process ends. Exits go through StandIn.exitStatus, which
 * turns System.exit into a SecurityException and returns the status, so the test JVM keeps
 * running. Each test names its control-system file first, because the frame reads its panel list
 * from that file while it is being built.
 */
package MStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import fr.bridavo.tangoatk.widget.util.JSmoothLabel;
import fr.bridavo.tangoatk.widget.util.Splash;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.junit.Test;

public class MainPanelTest {

  @Test
  public void startShowsTheSplashThenTheWindowWithItsPartsAndATickingClock() throws Exception {
    // Two panels of 3 and 12 devices, so their heights can be compared.
    StandIn.use("MSTATUS_APPLI.NU_OF_PANELS = 2",
        "MSTATUS_APPLI.LABEL1 = Few", "MSTATUS_APPLI.DEVICES1 = sr/vac/c1, sr/vac/c2, sr/vac/c3",
        "MSTATUS_APPLI.LABEL2 = Many", "MSTATUS_APPLI.DEVICES2 = fe/id/05, fe/id/10, fe/id/15, fe/bm/01, "
            + "fe/bm/05, fe/bm/10, fe/bm/14, sr/vac/c1, sr/vac/c2, sr/vac/c3, sr/vac/c4, sr/vac/c5");
    MainPanel.main(new String[0]);
    MainPanel frame = (MainPanel) StandIn.window(w -> w instanceof MainPanel);
    try {
      // The splash is searched for directly, because it is hidden by now and window only matches
      // showing windows.
      Window splash = null;
      for (Window w : Window.getWindows())
        if (w instanceof Splash)
          splash = w;
      String texts = StandIn.all(splash, JLabel.class).stream().map(JLabel::getText).collect(Collectors.joining("|"));
      assertEquals("CTRM synopsis|Initialising alarm panel...", texts);
      // The progress bar ends at 100 once start-up is done.
      assertEquals(100, StandIn.all(splash, JProgressBar.class).get(0).getValue());
      assertTrue(!splash.isShowing() && frame.isUndecorated());
      // The frame is undecorated and 1280 by 1024.
      assertEquals(new Dimension(1280, 1024), frame.getSize());

      // Right: the alarm panels, left: the parameters, bottom: the message strip.
      JPanel right = (JPanel) frame.getContentPane().getComponent(0);
      assertEquals(frame.Left_Panel, frame.getContentPane().getComponent(1));
      assertTrue(frame.getContentPane().getComponent(2) instanceof MesgPanel);
      assertEquals(2, right.getComponentCount());
      assertEquals("Few", frame.alarms[0].label.getText());
      // nb counts the devices listed for the panel.
      assertEquals(12, frame.alarms[1].nb);
      // 3 devices weigh 1, 12 weigh 3.
      int few = frame.alarms[0].panel1.getHeight();
      int many = frame.alarms[1].panel1.getHeight();
      // The test does not require an exact 3:1 ratio, only that the larger panel is between two
      // and four times as tall.
      assertTrue(few + " " + many, many > 2 * few && many < 4 * few);

      JSmoothLabel clock = (JSmoothLabel) frame.Left_Panel.getComponent(0);
      // Weekday, month, day and the time to the second, polled until the clock has first ticked.
      StandIn.waitFor("the clock", () -> clock.getText().matches("\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d"));
      String time = clock.getText();
      // Over a second, so the seconds shown must have moved.
      Thread.sleep(1200);
      assertNotEquals(time, clock.getText());
    } finally {
      // Disposed in finally, so a failed assertion still closes the frame.
      frame.dispose();
    }
  }

  @Test
  public void aMissingOrBadPanelCountIsPrintedAndEndsTheProcessWithZero() throws Exception {
    // "two" is not a number, so the count fails to parse.
    File file = StandIn.use("MSTATUS_APPLI.NU_OF_PANELS = two");
    String[] printed = new String[1];
    // output sits inside exitStatus: checkExit records 0 before it throws, and output catches that
    // throw, so both the status and the printed text survive.
    assertEquals(0, StandIn.exitStatus(() -> printed[0] = StandIn.output(() -> new MainPanel(new Splash()))));
    assertTrue(printed[0], printed[0].contains("NumberFormatException"));

    // Files.write replaces the whole file, the sample included, so no NU_OF_PANELS is left and the
    // missing property is printed.
    java.nio.file.Files.write(file.toPath(), "MSTATUS_APPLI.LABEL1 = Vacuum\n".getBytes());
    assertEquals(0, StandIn.exitStatus(() -> printed[0] = StandIn.output(() -> new MainPanel(new Splash()))));
    assertTrue(printed[0], printed[0].contains("DevFailed: Property NU_OF_PANELS of MSTATUS_APPLI not found"));
  }

  @Test
  public void theCloseButtonEscapeAndClosingTheWindowExitWithZero() throws Exception {
    // The sample file alone is enough to start.
    StandIn.use();
    MainPanel.main(new String[0]);
    MainPanel frame = (MainPanel) StandIn.window(w -> w instanceof MainPanel);
    // Escape reaches the frame's listener while the frame holds the keyboard focus, as at the start.
    StandIn.waitFor("the frame focused", () -> frame.isFocusOwner());
    // The close button is the left panel's second component.
    JButton close = (JButton) frame.Left_Panel.getComponent(1);
    // Each exit is stopped, so the same frame takes all three tries, each ending with status 0.
    assertEquals(0, StandIn.exitStatus(() -> StandIn.click(close)));
    KeyEvent escape = new KeyEvent(frame, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
    assertEquals(0, StandIn.exitStatus(() -> frame.dispatchEvent(escape)));
    assertEquals(0, StandIn.exitStatus(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING))));
    frame.dispose();
  }

}
