/*
 * On every mouse click, calls setAlarm on the RPanel given to the constructor, passing that
 * panel's horz_tunes_name.
 */
package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Horizontal tunes alarm
 */
class HorzTunesAlarmListener extends MouseAdapter {
   private final RPanel panel;

   HorzTunesAlarmListener(RPanel panel) {
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.horz_tunes_name);
   }
}
