/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's current_id15_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ID15 current low alarm
 */
class CurrentId15AlarmListener extends MouseAdapter {
   private final RPanel panel;

   CurrentId15AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.current_id15_name);
   }
}
