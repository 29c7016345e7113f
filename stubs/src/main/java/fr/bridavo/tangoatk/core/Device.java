// Stand-in for the data model's Device: a DeviceProxy whose state the DeviceFactory's refresher
// reads, telling the state listeners.
package fr.bridavo.tangoatk.core;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.TangoApi.DeviceProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Device extends DeviceProxy {

  private volatile String state = "UNKNOWN";
  private final List<ChangeListener> stateListeners = new CopyOnWriteArrayList<>();

  Device(String name) throws DevFailed {
    super(name);
  }

  public String getName() {
    return get_name();
  }

  public String getState() {
    return state;
  }

  /** The status text, or the error that prevents reading it. */
  public String getStatus() {
    try {
      return command_inout("Status", null).toString();
    } catch (DevFailed e) {
      return e.getMessage();
    }
  }

  public void addStateListener(ChangeListener l) {
    stateListeners.add(l);
  }

  void refresh() {
    try {
      state = command_inout("State", null).toString();
    } catch (DevFailed e) {
      state = "UNKNOWN";
    }
    for (ChangeListener l : stateListeners)
      l.stateChanged(new ChangeEvent(this));
  }

}
