// Stand-in for the device API's DeviceData: a command's argument or result.
package fr.bridavo.TangoApi;

public class DeviceData {

  Object value;

  public DeviceData() {
  }

  DeviceData(String value) {
    this.value = value;
  }

  public void insert(String[] value) {
    this.value = value;
  }

  /** The value as text: a string array comma separated, none empty. */
  public String toString() {
    return value instanceof String[] ? String.join(", ", (String[]) value) : value == null ? "" : value.toString();
  }

}
