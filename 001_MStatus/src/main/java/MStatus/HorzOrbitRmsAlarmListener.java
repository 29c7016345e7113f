/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's horz_orbitrms_name field.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Horizontal orbit RMS alarm
 */
class HorzOrbitRmsAlarmListener extends MouseAdapter {
   private final RPanel panel;

   HorzOrbitRmsAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.horz_orbitrms_name);
   }
}
