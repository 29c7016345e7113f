package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//
// Exits the application on click
//
class CloseBtnListener extends MouseAdapter {
   /**
    * Any click ends the whole JVM with status 0, whichever button or click count.
    */
   public void mouseClicked(MouseEvent e) {
      // Nothing is saved or confirmed here before the process ends.
      System.exit(0);
   }
}
