// Stand-in for the viewers' SimpleStateViewer: a label on the colour of its device's state; a
// click shows its pop-up.
package fr.bridavo.tangoatk.widget.device;

import fr.bridavo.tangoatk.core.Device;
import fr.bridavo.tangoatk.widget.util.JSmoothLabel;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class SimpleStateViewer extends JSmoothLabel {

  private IDevicePopUp popUp;

  public SimpleStateViewer() {
    setBackground(stateColor("UNKNOWN"));
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (popUp != null)
          popUp.setVisible(true);
      }
    });
  }

  public void setModel(Device device) {
    device.addStateListener(e -> setBackground(stateColor(device.getState())));
    setBackground(stateColor(device.getState()));
  }

  public void setPopUp(IDevicePopUp popUp) {
    this.popUp = popUp;
  }

  public IDevicePopUp getPopUp() {
    return popUp;
  }

  /** The colour of a device state. */
  private static Color stateColor(String state) {
    switch (state.toUpperCase()) {
      case "ON": case "OPEN": case "EXTRACT": return new Color(0, 255, 0);
      case "OFF": case "CLOSE": case "INSERT": return Color.white;
      case "MOVING": return new Color(128, 160, 255);
      case "STANDBY": return Color.yellow;
      case "FAULT": return Color.red;
      case "INIT": return new Color(204, 204, 122);
      case "RUNNING": return new Color(0, 125, 0);
      case "ALARM": return new Color(255, 140, 0);
      case "DISABLE": return Color.magenta;
      default: return Color.gray;
    }
  }

}
