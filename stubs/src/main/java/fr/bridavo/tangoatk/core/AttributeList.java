// Stand-in for the data model's AttributeList: the attributes added, read again every refresh
// interval by a background refresher.
package fr.bridavo.tangoatk.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntSupplier;

public class AttributeList {

  private final List<Attribute> attributes = new CopyOnWriteArrayList<>();
  private int refreshInterval = 1000;

  /** The attribute named DOMAIN/FAMILY/MEMBER/ATTRIBUTE. */
  public Attribute add(String name) throws ConnectionException {
    Attribute attribute = new Attribute(name);
    attributes.add(attribute);
    return attribute;
  }

  public void setRefreshInterval(int milliseconds) {
    refreshInterval = milliseconds;
  }

  public void startRefresher() {
    startRefresher(() -> refreshInterval, () -> attributes.forEach(Attribute::refresh));
  }

  /** Runs refresh now, then again each interval, on its own thread. */
  static void startRefresher(IntSupplier interval, Runnable refresh) {
    new Thread(() -> {
      while (true) {
        refresh.run();
        try {
          Thread.sleep(interval.getAsInt());
        } catch (InterruptedException e) {
          return;
        }
      }
    }, "refresher").start();
  }

}
