// Stand-in for the device API's DevFailedUtils: builds the error stack of a new DevFailed.
package org.tango.utils;

import fr.bridavo.Tango.DevError;
import fr.bridavo.Tango.DevFailed;
import fr.bridavo.Tango.ErrSeverity;

public class DevFailedUtils {

  /**
   * The errors of df (if any), then a new error. Its origin is the calling stack's frame at
   * stackLevel, counted from Thread.getStackTrace, whose frame 0 is getStackTrace itself and frame
   * 1 this method.
   */
  public static DevError[] buildDevError(DevFailed df, String reason, String desc, ErrSeverity severity,
      int stackLevel) {
    DevError[] before = (df == null) ? new DevError[0] : df.errors;
    DevError[] errors = new DevError[before.length + 1];
    System.arraycopy(before, 0, errors, 0, before.length);
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    String origin = stack[Math.min(stackLevel, stack.length - 1)].toString();
    errors[before.length] = new DevError(reason, severity, desc, origin);
    return errors;
  }

}
