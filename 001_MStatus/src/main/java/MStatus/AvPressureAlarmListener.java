/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's av_pressure_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pressure alarm
 */
class AvPressureAlarmListener extends MouseAdapter {
   private final RPanel panel;

   AvPressureAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.av_pressure_name);
   }
}
