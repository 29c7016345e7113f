// Stand-in for the device API's DevFailed: the checked exception of the control system, carrying
// its error stack, oldest first.
package fr.bridavo.Tango;

public class DevFailed extends Exception {

  public DevError[] errors;

  public DevFailed(DevError[] errors) {
    // The newest error's description is the message, so printing the exception tells what failed.
    super(errors.length > 0 ? errors[errors.length - 1].desc : null);
    this.errors = errors;
  }

}
