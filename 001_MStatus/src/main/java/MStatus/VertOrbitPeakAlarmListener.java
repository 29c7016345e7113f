/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's vert_orbitpeak_name field.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Vertical orbit peak alarm
 */
class VertOrbitPeakAlarmListener extends MouseAdapter {
   private final RPanel panel;

   VertOrbitPeakAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.vert_orbitpeak_name);
   }
}
