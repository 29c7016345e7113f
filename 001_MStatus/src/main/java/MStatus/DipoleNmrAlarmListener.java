/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's dipole_nmr_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Dipole NMR Field alarm
 */
class DipoleNmrAlarmListener extends MouseAdapter {
   private final RPanel panel;

   DipoleNmrAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.dipole_nmr_name);
   }
}
