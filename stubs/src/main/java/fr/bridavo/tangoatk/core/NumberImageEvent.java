// Stand-in for the data model's NumberImageEvent: a new value of an image attribute.
package fr.bridavo.tangoatk.core;

public class NumberImageEvent {

  private final double[][] value;

  public NumberImageEvent(double[][] value) {
    this.value = value;
  }

  public double[][] getValue() {
    return value;
  }

}
