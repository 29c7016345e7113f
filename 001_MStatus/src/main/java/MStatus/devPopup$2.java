package MStatus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class devPopup$2 extends MouseAdapter {
   private final devPopup popup;

   devPopup$2(devPopup popup) {
      this.popup = popup;
   }

   /**
    * Re-reads the device status. This needs a device set through setModel first.
    */
   public void mouseClicked(MouseEvent e) {
      this.popup.devCmdTxt.setText(this.popup.ds.getStatus());
   }
}
