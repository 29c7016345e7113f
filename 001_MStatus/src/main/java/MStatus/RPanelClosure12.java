package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ID 10 lifetime low alarm
 */
class RPanelClosure12 extends MouseAdapter {
   private final RPanel panel;

   RPanelClosure12(RPanel panel) {
      this.panel = panel;
   }

   /**
    * Each click passes the ID 10 lifetime name to the panel's alarm handling.
    */
   public void mouseClicked(MouseEvent e) {
      panel.setAlarm(panel.lifetime_id10_name);
   }
}
