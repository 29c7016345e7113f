/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's vert_tunes_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Vertical tunes alarm
 */
class VertTunesAlarmListener extends MouseAdapter {
   private final RPanel panel;

   VertTunesAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.vert_tunes_name);
   }
}
