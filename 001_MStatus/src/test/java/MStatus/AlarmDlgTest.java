/*
 * Drives the alarm-edit dialog that the tune's "..." button opens, against a control-system file
 * that start sets up afresh for each test. Each test clicks the button on the event queue, waits
 * for the AlarmDlg window, edits its two text fields and presses Apply or Cancel. It then checks
 * what a dialog opened afterwards shows and what colour the tune viewer takes. Failures appear as
 * a "Tango error" dialog, whose message tangoError reads before it disposes the dialog so the test
 * can carry on.
 */
package MStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.bridavo.Tango.DevError;
import fr.bridavo.Tango.DevFailed;
import fr.bridavo.tangoatk.widget.attribute.SimpleScalarViewer;
import fr.bridavo.tangoatk.widget.util.Splash;

import java.awt.EventQueue;
import java.awt.Window;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AlarmDlgTest {

  /**
   * One MainPanel per test, built in start and disposed in stop, so no window survives into the
   * next test.
   */
  private MainPanel frame;

  @Before
  public void start() throws Exception {
    // The tune is 0.44 and its alarm range is 0.43 to 0.45, so it starts in range; the filling
    // mode feeds the dialog's explanatory text.
    StandIn.use("SYS/MACHSTAT/TANGO/filling_mode = Uniform", "SYS/MACHSTAT/TANGO/sig_tuneh = 0.44",
        "SYS/MACHSTAT/TANGO/sig_tuneh.label = H tune", "SYS/MACHSTAT/TANGO/sig_tuneh.unit = q",
        "SYS/MACHSTAT/TANGO/sig_tuneh.min_alarm = 0.43", "SYS/MACHSTAT/TANGO/sig_tuneh.max_alarm = 0.45");
    frame = new MainPanel(new Splash());
    frame.setSize(1280, 1024);
  }

  @After
  public void stop() {
    frame.dispose();
  }

  /** Clicks the tunes' "..." button and gives the dialog that opens. */
  private AlarmDlg open() throws Exception {
    JButton button = StandIn.field(frame.Left_Panel, "horz_tunes_alm");
    // The click is queued rather than awaited, so the test thread stays free while its handler
    // runs; window then polls for up to 10 seconds until an AlarmDlg is showing.
    EventQueue.invokeLater(() -> StandIn.click(button));
    return (AlarmDlg) StandIn.window(w -> w instanceof AlarmDlg);
  }

  private static JButton button(AlarmDlg dlg, String text) {
    // The first button whose text matches exactly; get throws if there is none.
    return StandIn.all(dlg, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
  }

  private static String tangoError() throws Exception {
    Window error = StandIn.window(w -> w instanceof JDialog && "Tango error".equals(((JDialog) w).getTitle()));
    String message = (String) StandIn.all(error, JOptionPane.class).get(0).getMessage();
    // Disposing matters: window keeps the last showing match, so a leftover error dialog could be
    // picked up by a later lookup.
    error.dispose();
    return message;
  }

  @Test
  public void theButtonEditsItsAttributeAlarmsAndApplySendsThem() throws Exception {
    AlarmDlg dlg = open();
    assertEquals("Edit Alarm of H tune", dlg.getTitle());
    // Labels come in component order, min before max, each with the attribute's unit in
    // parentheses.
    assertEquals("Min ( q )|Max ( q )", StandIn.all(dlg, JLabel.class).stream().map(JLabel::getText).collect(Collectors.joining("|")));
    assertEquals("Alarms of H tune for \nthe Uniform filling mode", StandIn.all(dlg, JTextArea.class).get(0).getText());
    List<JTextField> fields = StandIn.all(dlg, JTextField.class);
    assertEquals("0.43", fields.get(0).getText());
    assertEquals("0.45", fields.get(1).getText());

    // A new minimum of 0.45 puts the current tune of 0.44 below range, so after Apply the viewer
    // must turn to ALARM_COLOR.
    fields.get(0).setText("0.45");
    fields.get(1).setText("0.5");
    // Apply succeeds here without another dialog, so an awaited click is fine and the dialog is
    // already hidden when the next assertion runs.
    EventQueue.invokeAndWait(() -> StandIn.click(button(dlg, "Apply")));
    assertFalse(dlg.isShowing());
    SimpleScalarViewer tune = StandIn.field(frame.Left_Panel, "horz_tunes");
    StandIn.waitFor("the alarm colour", () -> SimpleScalarViewer.ALARM_COLOR.equals(tune.getBackground()));

    // The reopened dialog reads the limits back from the control system, which holds SetAlarm
    // changes in memory over the file.
    AlarmDlg again = open();
    fields = StandIn.all(again, JTextField.class);
    assertEquals("0.45", fields.get(0).getText());
    assertEquals("0.5", fields.get(1).getText());
    fields.get(0).setText("0");
    EventQueue.invokeAndWait(() -> StandIn.click(button(again, "Cancel")));
    assertFalse(again.isShowing());
    // Cancel dropped the edit of the minimum to 0, so a third dialog still shows 0.45.
    assertEquals("0.45", StandIn.all(open(), JTextField.class).get(0).getText());
  }

  /**
   * The timeout ends the test if an error dialog never appears and a lookup or click is left
   * waiting.
   */
  @Test(timeout = 60000)
  public void aRejectedValueOrAnUnknownAttributeShowsTheTangoError() throws Exception {
    AlarmDlg dlg = open();
    StandIn.all(dlg, JTextField.class).get(0).setText("abc");
    // The click is queued, because the error dialog it opens would hold an awaited call until that
    // dialog closed.
    EventQueue.invokeLater(() -> StandIn.click(button(dlg, "Apply")));
    String message = tangoError();
    // The origin varies with the call stack, so only the Desc and Reason part is matched.
    assertTrue(message, message.startsWith("Desc -> Alarm value 'abc' is not a number\nReason -> API_IncompatibleArgumentType\nOrigin -> "));
    StandIn.waitFor("the dialog closed", () -> !dlg.isShowing());

    // An attribute the file does not give yields the error dialog and no AlarmDlg.
    EventQueue.invokeLater(() -> frame.Left_Panel.setAlarm("no_such"));
    message = tangoError();
    assertTrue(message, message.startsWith("Desc -> Attribute SYS/MACHSTAT/TANGO/no_such not found"));
    // The pause gives a wrongly opened dialog time to show before the loop checks that none is
    // showing.
    Thread.sleep(500);
    for (Window w : Window.getWindows())
      assertFalse(w instanceof AlarmDlg && w.isShowing());

    // No error entries: no dialog, so these return.
    dlg.showTangoError(new DevFailed(new DevError[0]));
    dlg.showTangoError(null);
  }

}
