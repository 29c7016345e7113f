// Stand-in for the data model's attributes: one class serves as numeric and string scalar, spectrum
// and image. Each refresh reads its value and config through the device API and tells the
// listeners.
package fr.bridavo.tangoatk.core;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.TangoApi.AttributeInfo;
import fr.bridavo.TangoApi.DeviceProxy;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Attribute implements INumberScalar, IStringScalar, INumberSpectrum, INumberImage {

  private final DeviceProxy device;
  private final String name;
  private volatile AttributeInfo info;
  private volatile String value;
  private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
  private final List<IImageListener> imageListeners = new CopyOnWriteArrayList<>();

  Attribute(String fullName) throws ConnectionException {
    int slash = fullName.lastIndexOf('/');
    name = fullName.substring(slash + 1);
    try {
      device = new DeviceProxy(fullName.substring(0, slash));
      read();
    } catch (DevFailed e) {
      throw new ConnectionException(e);
    }
  }

  private void read() throws DevFailed {
    info = device.get_attribute_config(name);
    value = device.read_attribute(name).extractString();
  }

  /** Reads the attribute again (its value is null while it can't be read) and tells the listeners. */
  void refresh() {
    try {
      read();
    } catch (DevFailed e) {
      value = null;
    }
    for (ChangeListener l : listeners)
      l.stateChanged(new ChangeEvent(this));
    if (!imageListeners.isEmpty()) {
      NumberImageEvent evt = new NumberImageEvent(getImage());
      for (IImageListener l : imageListeners)
        l.imageChange(evt);
    }
  }

  public void addChangeListener(ChangeListener l) {
    listeners.add(l);
  }

  public void addImageListener(IImageListener l) {
    imageListeners.add(l);
  }

  public String getUnit() {
    return info.unit;
  }

  public String getFormat() {
    return info.format;
  }

  /** The value as read, or null. */
  public String getValue() {
    return value;
  }

  public double getNumber() {
    return value == null ? Double.NaN : Double.parseDouble(value);
  }

  /** A numeric scalar out of its min_alarm or max_alarm, where set. */
  public boolean isAlarm() {
    double v = getNumber();
    return (!info.min_alarm.isEmpty() && v < Double.parseDouble(info.min_alarm))
        || (!info.max_alarm.isEmpty() && v > Double.parseDouble(info.max_alarm));
  }

  public double[] getSpectrum() {
    return value == null || value.isBlank() ? new double[0] : parse(value);
  }

  /** The rows, separated by ';'. */
  public double[][] getImage() {
    return value == null || value.isBlank() ? new double[0][] : Arrays.stream(value.split(";")).map(Attribute::parse).toArray(double[][]::new);
  }

  private static double[] parse(String numbers) {
    return Arrays.stream(numbers.trim().split("\\s*,\\s*")).mapToDouble(Double::parseDouble).toArray();
  }

}
