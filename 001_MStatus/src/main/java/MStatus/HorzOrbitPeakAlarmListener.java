/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's horz_orbitpeak_name field.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Horizontal orbit peak alarm
 */
class HorzOrbitPeakAlarmListener extends MouseAdapter {
   private final RPanel panel;

   HorzOrbitPeakAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.horz_orbitpeak_name);
   }
}
