package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//
// Displays the print menu at the click position
//
class PrintBtnListener extends MouseAdapter {
   private final RPanel panel;

   PrintBtnListener(RPanel panel) {
      this.panel = panel;
   }

   /**
    * The menu opens on the clicked component, at the click position in its coordinates.
    */
   public void mouseClicked(MouseEvent e) {
      // printMenu is read on every click, so it must be set before the first click arrives.
      panel.printMenu.show(e.getComponent(), e.getX(), e.getY());
   }
}
