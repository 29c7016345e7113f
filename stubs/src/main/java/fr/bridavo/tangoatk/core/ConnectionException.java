// Stand-in for the data model's ConnectionException: a device or attribute that can't be reached.
package fr.bridavo.tangoatk.core;

import fr.bridavo.Tango.DevFailed;

public class ConnectionException extends Exception {

  public ConnectionException(DevFailed cause) {
    super(cause.getMessage(), cause);
  }

  public String getDescription() {
    return getMessage();
  }

}
