package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ID15 current low alarm
 */
class RPanelClosure9 extends MouseAdapter {
   private final RPanel panel;

   RPanelClosure9(RPanel panel) {
      this.panel = panel;
   }

   /**
    * Each click passes the ID 15 current name to the panel's alarm handling.
    */
   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.current_id15_name);
   }
}
