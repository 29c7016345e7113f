/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's dipole_hall_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Dipole Hall Field alarm
 */
class DipoleHallAlarmListener extends MouseAdapter {
   private final RPanel panel;

   DipoleHallAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.dipole_hall_name);
   }
}
