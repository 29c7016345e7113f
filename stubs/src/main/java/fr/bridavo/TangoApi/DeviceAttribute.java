// Stand-in for the device API's DeviceAttribute: the value of an attribute as read.
package fr.bridavo.TangoApi;

public class DeviceAttribute {

  private final String value;

  DeviceAttribute(String value) {
    this.value = value;
  }

  public String extractString() {
    return value;
  }

}
