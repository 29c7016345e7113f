// Stand-in for the viewers' IDevicePopUp: the window a device viewer shows on a click.
package fr.bridavo.tangoatk.widget.device;

import fr.bridavo.tangoatk.core.Device;

public interface IDevicePopUp {

  void setModel(Device device);

  void setVisible(boolean visible);

}
