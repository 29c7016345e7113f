package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Horizontal emittance alarm
 */
class RPanelClosure21 extends MouseAdapter {
   private final RPanel panel;

   RPanelClosure21(RPanel panel) {
      this.panel = panel;
   }

   /**
    * Each click passes the first horizontal emittance name to the alarm handling.
    */
   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.horz_emit1_name);
   }
}
