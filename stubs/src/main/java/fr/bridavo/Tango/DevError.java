// Stand-in for the device API's DevError: one entry of a DevFailed's error stack.
package fr.bridavo.Tango;

public class DevError {

  public String reason;
  public ErrSeverity severity;
  public String desc;
  public String origin;

  public DevError(String reason, ErrSeverity severity, String desc, String origin) {
    this.reason = reason;
    this.severity = severity;
    this.desc = desc;
    this.origin = origin;
  }

}
