package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class devPopup$1 extends MouseAdapter {
   private final devPopup popup;

   devPopup$1(devPopup popup) {
      this.popup = popup;
   }

   /**
    * Only hides the window, so the same popup can be shown again later.
    */
   public void mouseClicked(MouseEvent e) {
      this.popup.setVisible(false);
   }
}
