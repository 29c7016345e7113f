/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's lifetime_id15_name field.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ID 15 lifetime low alarm
 */
class LifetimeId15AlarmListener extends MouseAdapter {
   private final RPanel panel;

   LifetimeId15AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.lifetime_id15_name);
   }
}
