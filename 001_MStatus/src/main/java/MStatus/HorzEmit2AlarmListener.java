/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's horz_emit2_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Horizontal emittance alarm
 */
class HorzEmit2AlarmListener extends MouseAdapter {
   private final RPanel panel;

   HorzEmit2AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.horz_emit2_name);
   }
}
