/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's vert_emit2_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Vertical emittance alarm
 */
class VertEmit2AlarmListener extends MouseAdapter {
   private final RPanel panel;

   VertEmit2AlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.vert_emit2_name);
   }
}
