// Stand-in for the chart's JLDataView: how a curve is drawn, and its unit.
package fr.bridavo.tangoatk.widget.util.chart;

import java.awt.Color;

public class JLDataView {

  private Color color = Color.red;
  private boolean fill;
  private Color fillColor = Color.lightGray;
  private String unit = "";

  public void setColor(Color color) {
    this.color = color;
  }

  public Color getColor() {
    return color;
  }

  public void setFill(boolean fill) {
    this.fill = fill;
  }

  public boolean isFill() {
    return fill;
  }

  public void setFillColor(Color fillColor) {
    this.fillColor = fillColor;
  }

  public Color getFillColor() {
    return fillColor;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getUnit() {
    return unit;
  }

}
