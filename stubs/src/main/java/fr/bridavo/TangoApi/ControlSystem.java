// Stand-in for the control system: its database and devices, in-process, with no network whatever
// TANGO_HOST says. It answers from the java.util.Properties file named by the system property
// tango.standin (default stubs/control-system.properties, from the working directory), read again
// when the file changes. Names are case-insensitive:
//   OBJECT.PROPERTY                     a free property (string arrays comma separated)
//   DOMAIN/FAMILY/MEMBER.PROPERTY       a device property
//   DOMAIN/FAMILY/MEMBER/ATTRIBUTE      an attribute value: a number, a text, a spectrum (numbers
//                                       comma separated) or an image (rows separated by ;)
//   .../ATTRIBUTE.label|unit|format|min_alarm|max_alarm   an attribute's config
// A device exists when its State attribute is given. SetAlarm changes are kept in memory, over the
// file, until another file is named.
package fr.bridavo.TangoApi;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.Tango.ErrSeverity;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.tango.utils.DevFailedUtils;

public class ControlSystem {

  /** The commands that every device answers, and the argument each one takes (null: none). */
  public static final String[] COMMANDS = { "State", "Status", "SetAlarm" };
  public static final String[] ARGUMENTS = { null, null, "attribute, min, max" };

  private static final Map<String, String> values = new HashMap<>();
  private static final Map<String, String> changes = new HashMap<>();
  private static String path;
  private static String version;

  /** The value named, or null where it is not given. */
  public static synchronized String get(String name) {
    String key = name.toLowerCase();
    reload();
    return changes.containsKey(key) ? changes.get(key) : values.get(key);
  }

  /** The value named, or a DevFailed with the reason, naming what is missing. */
  static String need(String name, String reason, String what) throws DevFailed {
    String value = get(name);
    if (value == null)
      throw failure(reason, what + " not found in the control system");
    return value;
  }

  static synchronized void put(String name, String value) {
    changes.put(name.toLowerCase(), value);
  }

  /** A DevFailed whose origin is the caller of this method. */
  static DevFailed failure(String reason, String desc) {
    return new DevFailed(DevFailedUtils.buildDevError(null, reason, desc, ErrSeverity.ERR, 3));
  }

  private static void reload() {
    File file = new File(System.getProperty("tango.standin", "stubs/control-system.properties"));
    if (!file.getPath().equals(path))
      changes.clear();
    path = file.getPath();
    String now = file.lastModified() + ":" + file.length();
    if (now.equals(version))
      return;
    version = now;
    Properties properties = new Properties();
    try (Reader in = new FileReader(file)) {
      properties.load(in);
    } catch (IOException e) {
      System.out.println("Control system file " + file + " : " + e);
    }
    values.clear();
    for (String key : properties.stringPropertyNames())
      values.put(key.toLowerCase(), properties.getProperty(key).trim());
  }

}
