// Stand-in for the data model's DeviceFactory: one Device per name, whose states a refresher reads
// at the set interval.
package fr.bridavo.tangoatk.core;

import fr.bridavo.Tango.DevFailed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceFactory {

  private static final DeviceFactory instance = new DeviceFactory();

  private final Map<String, Device> devices = new ConcurrentHashMap<>();
  private int refreshInterval = 1000;
  private boolean refresherStarted;

  public static DeviceFactory getInstance() {
    return instance;
  }

  public void setRefreshInterval(int milliseconds) {
    refreshInterval = milliseconds;
  }

  public synchronized Device getDevice(String name) throws ConnectionException {
    Device device = devices.get(name.toLowerCase());
    if (device == null) {
      try {
        device = new Device(name);
      } catch (DevFailed e) {
        throw new ConnectionException(e);
      }
      device.refresh();
      devices.put(name.toLowerCase(), device);
    }
    if (!refresherStarted)
      AttributeList.startRefresher(() -> refreshInterval, () -> devices.values().forEach(Device::refresh));
    refresherStarted = true;
    return device;
  }

}
