/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's vert_orbitrms_name field.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Vertical orbit RMS alarm
 */
class VertOrbitRmsAlarmListener extends MouseAdapter {
   private final RPanel panel;

   VertOrbitRmsAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.vert_orbitrms_name);
   }
}
