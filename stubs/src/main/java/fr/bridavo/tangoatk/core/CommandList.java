// Stand-in for the data model's CommandList: the commands of a device, added as "DEVICE/*".
package fr.bridavo.tangoatk.core;

import fr.bridavo.TangoApi.ControlSystem;

public class CommandList {

  private Device device;

  public void add(String name) throws ConnectionException {
    device = DeviceFactory.getInstance().getDevice(name.substring(0, name.lastIndexOf('/')));
  }

  /** The device whose commands are listed, or null. */
  public Device getDevice() {
    return device;
  }

  public String[] getNames() {
    return device == null ? new String[0] : ControlSystem.COMMANDS;
  }

}
