// Stand-in for the device API's DeviceProxy: a device of the stand-in control system, with its
// attributes and the commands State, Status and SetAlarm.
package fr.bridavo.TangoApi;

import fr.bridavo.Tango.DevFailed;

public class DeviceProxy {

  private final String name;

  public DeviceProxy(String name) throws DevFailed {
    ControlSystem.need(name + "/State", "API_DeviceNotDefined", "Device " + name);
    this.name = name;
  }

  public String get_name() {
    return name;
  }

  public AttributeInfo get_attribute_config(String att_name) throws DevFailed {
    String attribute = name + "/" + att_name;
    ControlSystem.need(attribute, "API_AttrNotFound", "Attribute " + attribute);
    AttributeInfo info = new AttributeInfo();
    info.name = att_name;
    info.label = config(attribute + ".label", att_name);
    info.unit = config(attribute + ".unit", "");
    info.format = config(attribute + ".format", "");
    info.min_alarm = config(attribute + ".min_alarm", "");
    info.max_alarm = config(attribute + ".max_alarm", "");
    return info;
  }

  public DeviceAttribute read_attribute(String att_name) throws DevFailed {
    String attribute = name + "/" + att_name;
    return new DeviceAttribute(ControlSystem.need(attribute, "API_AttrNotFound", "Attribute " + attribute));
  }

  /**
   * State and Status give their attribute (Status, where not given, tells the state); SetAlarm
   * [attribute, min, max] sets that attribute's min_alarm and max_alarm, an empty one clearing it.
   */
  public DeviceData command_inout(String command, DeviceData argin) throws DevFailed {
    // The State result is held as text here, unlike the device API, whose DeviceData holds a
    // DevState that is read with extractDevState.
    if (command.equalsIgnoreCase("State"))
      return new DeviceData(read_attribute("State").extractString());
    if (command.equalsIgnoreCase("Status")) {
      String status = ControlSystem.get(name + "/Status");
      return new DeviceData(status != null ? status : "The device is in " + read_attribute("State").extractString() + " state.");
    }
    // Only State, Status and SetAlarm are known here, on any device, whereas the device API runs
    // whatever commands the device itself exports.
    if (!command.equalsIgnoreCase("SetAlarm"))
      throw ControlSystem.failure("API_CommandNotFound", "Command " + command + " not found on " + name);
    if (!(argin.value instanceof String[]) || ((String[]) argin.value).length != 3)
      throw ControlSystem.failure("API_IncompatibleCmdArgumentType", "SetAlarm takes [attribute, min, max]");
    String[] args = (String[]) argin.value;
    AttributeInfo info = get_attribute_config(args[0].trim());
    for (int i = 1; i < 3; i++) {
      try {
        if (!args[i].isBlank())
          Double.parseDouble(args[i]);
      } catch (NumberFormatException e) {
        throw ControlSystem.failure("API_IncompatibleArgumentType", "Alarm value '" + args[i] + "' is not a number");
      }
    }
    ControlSystem.put(name + "/" + info.name + ".min_alarm", args[1].trim());
    ControlSystem.put(name + "/" + info.name + ".max_alarm", args[2].trim());
    return new DeviceData();
  }

  private static String config(String key, String unset) {
    String value = ControlSystem.get(key);
    return value == null || value.isEmpty() ? unset : value;
  }

}
