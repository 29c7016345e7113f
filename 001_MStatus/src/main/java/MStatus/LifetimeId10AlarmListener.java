/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's lifetime_id10_name field.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ID 10 lifetime low alarm
 */
class LifetimeId10AlarmListener extends MouseAdapter {
   private final RPanel panel;

   LifetimeId10AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.lifetime_id10_name);
   }
}
