/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's horz_emit1_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Horizontal emittance alarm
 */
class HorzEmit1AlarmListener extends MouseAdapter {
   private final RPanel panel;

   HorzEmit1AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.horz_emit1_name);
   }
}
