// Stand-in for the device API's Database: free and device properties of the stand-in control
// system.
package fr.bridavo.TangoApi;

import fr.bridavo.Tango.DevFailed;

public class Database {

  public DbDatum get_property(String object, String name) throws DevFailed {
    return new DbDatum(ControlSystem.need(object + "." + name, "DB_PropertyNotFound",
        "Property " + name + " of " + object));
  }

  public DbDatum get_device_property(String device, String name) throws DevFailed {
    return new DbDatum(ControlSystem.need(device + "." + name, "DB_PropertyNotFound",
        "Property " + name + " of device " + device));
  }

}
