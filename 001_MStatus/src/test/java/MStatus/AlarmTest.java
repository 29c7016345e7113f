/*
 * Builds an Alarm panel over three device names, two given in DEVICES and one absent. It checks
 * the state viewers, the icons and the popup each viewer opens. build records what construction
 * prints and stores the panel through a one-cell array, since a lambda cannot assign a local
 * variable. The viewers pick up lines appended to the file later, which the tests poll for.
 */
package MStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.bridavo.tangoatk.widget.device.SimpleStateViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

public class AlarmTest {

  /**
   * Device one is in FAULT, with voice on and not inhibited; device two is ON with voice off and
   * has no Inhibited attribute. Both exist because their State is given.
   */
  private static final String[] DEVICES = {
    "d/a/one.label = First", "d/a/one/State = FAULT", "d/a/one/Status = Water flow interlock",
    "d/a/one/VoiceState = 1", "d/a/one/Inhibited = 0",
    "d/a/two/State = ON", "d/a/two/VoiceState = 0",
  };

  private Alarm[] alarm = new Alarm[1];

  private String build() throws Exception {
    return StandIn.output(() -> alarm[0] = new Alarm("Panel", new String[] { "d/a/one", "d/a/two", "d/a/none" },
        new Font("Serif", Font.BOLD, 22), null, 0, 0));
  }

  @Test
  public void aPanelShowsEachDeviceStateLabelAndIcons() throws Exception {
    File file = StandIn.use(DEVICES);
    String printed = build();
    Alarm a = alarm[0];
    assertEquals("Panel", a.label.getText());
    // The label property upper-cased, else the last segment of the name.
    assertEquals("FIRST", a.states[0].getText());
    assertEquals("TWO", a.states[1].getText());
    // FAULT shows red and ON shows pure green.
    assertEquals(Color.red, a.states[0].getBackground());
    assertEquals(new Color(0, 255, 0), a.states[1].getBackground());
    // Icons come two per device, voice first: one's VoiceState of 1 gives the audio icon, while
    // its Inhibited of 0 and two's VoiceState of 0 give icon_no.
    assertSame(Alarm.icon_audio, a.icons[0].getIcon());
    assertSame(Alarm.icon_no, a.icons[1].getIcon());
    assertSame(Alarm.icon_no, a.icons[2].getIcon());

    // An unknown device is printed and its viewer left unbound; a missing icon attribute warned of.
    assertTrue(printed, printed.contains("d/a/none : fr.bridavo.tangoatk.core.ConnectionException: Device d/a/none"));
    // The viewer of the unknown device gets a popup with no device behind it.
    assertNull(((devPopup) a.states[2].getPopUp()).ds);
    assertTrue(printed, printed.contains("Warning , d/a/two/Inhibited :Attribute d/a/two/Inhibited not found"));
    // The missing Inhibited leaves no icon but keeps a 20 by 20 slot.
    assertNull(a.icons[3].getIcon());
    assertEquals(new Dimension(20, 20), a.icons[3].getPreferredSize());

    // ALARM turns the state orange (255, 140, 0), and voice 0 switches the first icon to icon_no;
    // both are polled for.
    StandIn.change(file, "d/a/two/State = ALARM", "d/a/one/VoiceState = 0");
    StandIn.waitFor("the new state", () -> a.states[1].getBackground().equals(new Color(255, 140, 0)));
    StandIn.waitFor("the new icon", () -> a.icons[0].getIcon() == Alarm.icon_no);
  }

  @Test
  public void aClickOnAStateOpensTheDevicePopupWithStatusCommandsRefreshAndClose() throws Exception {
    File file = StandIn.use(DEVICES);
    build();
    SimpleStateViewer viewer = alarm[0].states[0];
    devPopup popup = (devPopup) viewer.getPopUp();
    // A click on the viewer shows its popup at a fixed place and size, titled with the upper-cased
    // label and showing the device's Status.
    StandIn.click(viewer);
    assertTrue(popup.isShowing());
    assertEquals("FIRST", popup.getTitle());
    assertEquals(new Rectangle(200, 150, 800, 600), popup.getBounds());
    assertEquals("Water flow interlock", popup.devCmdTxt.getText());

    StandIn.change(file, "d/a/one/Status = Flow back");
    // Refresh reads Status again, so the changed file line shows at once.
    StandIn.click(popup.refreshBtn);
    assertEquals("Flow back", popup.devCmdTxt.getText());

    // One leading entry, then State, Status and SetAlarm in the control system's order, so index 1
    // runs State.
    assertEquals(4, popup.devCmdCombo.getItemCount());
    assertEquals("SetAlarm", popup.devCmdCombo.getItemAt(3));
    // The selection is queued because it opens a result dialog titled with the device name, which
    // would hold an awaited call.
    EventQueue.invokeLater(() -> popup.devCmdCombo.setSelectedIndex(1));
    Window result = StandIn.window(w -> w instanceof JDialog && "d/a/one".equals(((JDialog) w).getTitle()));
    assertEquals("State : FAULT", StandIn.all(result, JOptionPane.class).get(0).getMessage());
    result.dispose();

    // Close only hides the popup, so the same object shows again on the next click.
    StandIn.click(popup.closeBtn);
    assertFalse(popup.isShowing());
    StandIn.click(viewer);
    assertTrue(popup.isShowing());
    popup.dispose();
  }

}
