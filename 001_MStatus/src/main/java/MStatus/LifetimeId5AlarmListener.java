/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's lifetime_id5_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ID 5 lifetime low alarm
 */
class LifetimeId5AlarmListener extends MouseAdapter {
   private final RPanel panel;

   LifetimeId5AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.lifetime_id5_name);
   }
}
