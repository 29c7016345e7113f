/*
 * Window showing a device's read-only status above a row with a command combo, a refresh button
 * and a close button. Call setModel first to bind the device and rebuild the command list.
 * setVisible(true) then titles the frame from the device's label and loads its status.
 * setVisible(false) only hides the frame, so it can be shown again.
 */
package MStatus;

import fr.bridavo.tangoatk.core.CommandList;
import fr.bridavo.tangoatk.core.Device;
import fr.bridavo.tangoatk.widget.command.CommandComboViewer;
import fr.bridavo.tangoatk.widget.device.IDevicePopUp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

class devPopup extends JFrame implements IDevicePopUp {
   Device ds = null;
   JTextArea devCmdTxt;
   JButton closeBtn;
   JButton refreshBtn;
   JScrollPane scrollPane;
   JLabel devCmdComboLb;
   CommandComboViewer devCmdCombo;
   CommandList devCmdList;
   JPanel southPanel;
   /**
    * Shared by every instance; the first constructor call creates them and later ones reuse them.
    */
   static Font textFont = null;
   static Font devFont = null;

   public devPopup() {
      if (textFont == null) {
         textFont = new Font("Dialog", Font.PLAIN, 14);
      }

      if (devFont == null) {
         devFont = new Font("Times", Font.BOLD, 18);
      }

      this.getContentPane().setLayout(new BorderLayout());
      this.devCmdTxt = new JTextArea();
      this.scrollPane = new JScrollPane();
      this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      this.devCmdTxt.setLineWrap(true);
      this.devCmdTxt.setEditable(false);
      this.devCmdTxt.setFont(textFont);
      // Placeholder until setVisible(true) or Refresh loads the device status.
      this.devCmdTxt.setText("Unknown");
      this.devCmdTxt.setBackground(new Color(204, 204, 204));
      this.scrollPane.setViewportView(this.devCmdTxt);
      this.devCmdComboLb = new JLabel();
      this.devCmdComboLb.setText("Commands");
      this.getContentPane().add(this.scrollPane, BorderLayout.CENTER);
      this.closeBtn = new JButton();
      this.closeBtn.setText("Close");
      // Close goes through the overridden setVisible(false), which hides the frame without
      // disposing it.
      this.closeBtn.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            setVisible(false);
         }
      });
      this.refreshBtn = new JButton();
      this.refreshBtn.setText("Refresh status");
      this.refreshBtn.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            // Fetches the status again from the device on each click, replacing the text.
            devCmdTxt.setText(ds.getStatus());
         }
      });
      this.devCmdCombo = new CommandComboViewer();
      // Empty placeholder; setModel swaps in a list for the bound device.
      this.devCmdList = new CommandList();
      this.southPanel = new JPanel();
      this.southPanel.setLayout(new FlowLayout());
      this.southPanel.add(this.devCmdComboLb);
      this.southPanel.add(this.devCmdCombo);
      this.southPanel.add(this.refreshBtn);
      this.southPanel.add(this.closeBtn);
      this.getContentPane().add(this.southPanel, BorderLayout.SOUTH);
   }

   public void setModel(Device ds) {
      this.ds = ds;
      // A null device leaves the combo's model as it was.
      if (this.ds != null) {
         try {
            // A new list each time, so the combo offers this device's commands alone.
            this.devCmdList = new CommandList();
            this.devCmdList.add(this.ds.getName() + "/*");
         } catch (Exception e) {
            // On failure the error is only printed, and the combo still receives the new list.
            System.out.println(e);
            e.printStackTrace();
         }

         this.devCmdCombo.setModel(this.devCmdList);
         this.devCmdCombo.setDescriptionVisible(true);
         this.devCmdCombo.setCancelButtonVisible(true);
      }

   }

   public void setVisible(boolean v) {
      if (v) {
         if (this.ds != null) {
            try {
               // Title is the device's label property read through Alarm.db, in upper case; any
               // exception while reading it leaves an empty title.
               this.setTitle(Alarm.db.get_device_property(this.ds.get_name(), "label").extractString().toUpperCase());
            } catch (Exception e) {
               this.setTitle("");
            }

            this.devCmdTxt.setText(this.ds.getStatus());
         }

         // Position and size are reset on every showing, undoing any move or resize by the user.
         this.setBounds(200, 150, 800, 600);
         // show() and hide() are used instead of setVisible so this override does not call itself.
         this.show();
      } else {
         this.hide();
      }

   }
}
