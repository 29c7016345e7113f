/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's lifetime_ict1_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ICT1 lifetime low alarm
 */
class LifetimeIct1AlarmListener extends MouseAdapter {
   private final RPanel panel;

   LifetimeIct1AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.lifetime_ict1_name);
   }
}
