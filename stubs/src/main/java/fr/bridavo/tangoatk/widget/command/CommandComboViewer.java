// Stand-in for the viewers' CommandComboViewer: a combo of a device's commands; choosing one runs
// it, first asking for its argument where it takes one, and shows its result or its error.
package fr.bridavo.tangoatk.widget.command;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.TangoApi.ControlSystem;
import fr.bridavo.TangoApi.DeviceData;
import fr.bridavo.tangoatk.core.CommandList;

import java.awt.EventQueue;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class CommandComboViewer extends JComboBox<String> {

  private CommandList model;

  public CommandComboViewer() {
    // Runs after the combo's list has closed.
    addActionListener(e -> {
      int index = getSelectedIndex();
      if (index > 0)
        EventQueue.invokeLater(() -> run(index - 1));
    });
  }

  public void setModel(CommandList model) {
    this.model = model;
    DefaultComboBoxModel<String> items = new DefaultComboBoxModel<>();
    items.addElement(" ");
    for (String name : model.getNames())
      items.addElement(name);
    super.setModel(items);
  }

  /** Ignored: no description is shown. */
  public void setDescriptionVisible(boolean visible) {
  }

  /** Ignored: there is no cancel button. */
  public void setCancelButtonVisible(boolean visible) {
  }

  private void run(int index) {
    String command = model.getNames()[index];
    setSelectedIndex(0);
    DeviceData argin = new DeviceData();
    if (ControlSystem.ARGUMENTS[index] != null) {
      String argument = JOptionPane.showInputDialog(this, command + " [" + ControlSystem.ARGUMENTS[index] + "]",
          command, JOptionPane.QUESTION_MESSAGE);
      if (argument == null)
        return;
      argin.insert(argument.split(",", -1));
    }
    try {
      JOptionPane.showMessageDialog(this, command + " : " + model.getDevice().command_inout(command, argin),
          model.getDevice().getName(), JOptionPane.INFORMATION_MESSAGE);
    } catch (DevFailed e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), command + " error", JOptionPane.ERROR_MESSAGE);
    }
  }

}
