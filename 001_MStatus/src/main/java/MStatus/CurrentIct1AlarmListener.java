/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's current_ict1_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ICT1 current low alarm
 */
class CurrentIct1AlarmListener extends MouseAdapter {
   private final RPanel panel;

   CurrentIct1AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.current_ict1_name);
   }
}
