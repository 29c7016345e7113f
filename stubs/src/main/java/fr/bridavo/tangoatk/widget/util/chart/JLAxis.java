// Stand-in for the chart's JLAxis: an axis's range, and its drawing with labels and grid.
package fr.bridavo.tangoatk.widget.util.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JLAxis {

  /** Annotation of an axis whose values are times in milliseconds. */
  public static final int TIME_ANNO = 1;

  private double minimum = 0;
  private double maximum = 100;
  private int annotation;
  private boolean gridVisible;
  private int gridStyle;
  private Color axisColor = Color.black;
  private Font font = new Font("Dialog", Font.PLAIN, 11);
  private String name = "";

  public void setMinimum(double minimum) {
    this.minimum = minimum;
  }

  public void setMaximum(double maximum) {
    this.maximum = maximum;
  }

  public void setAnnotation(int annotation) {
    this.annotation = annotation;
  }

  public void setGridVisible(boolean visible) {
    gridVisible = visible;
  }

  /** 0 draws the grid solid, any other style dashed. */
  public void setGridStyle(int style) {
    gridStyle = style;
  }

  public void setAxisColor(Color color) {
    axisColor = color;
  }

  /** Ignored: the range is the one set. */
  public void setAutoScale(boolean autoScale) {
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public void setName(String name) {
    this.name = name;
  }

  /** The date and time of a value in milliseconds. */
  public static String formatTimeValue(double vt) {
    return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date((long) vt));
  }

  /** The pixel of v in area: left to right for a horizontal axis, bottom to top for a vertical one. */
  public int toPixel(double v, Rectangle area, boolean horizontal) {
    double ratio = (maximum == minimum) ? 0 : (v - minimum) / (maximum - minimum);
    return horizontal ? area.x + (int) Math.round(ratio * area.width)
        : area.y + area.height - (int) Math.round(ratio * area.height);
  }

  /** Draws the axis along the bottom or left of area, with five divisions, labels and grid. */
  public void paint(Graphics2D g, Rectangle area, boolean horizontal) {
    g.setFont(font);
    g.setColor(axisColor);
    Stroke solid = g.getStroke();
    int ascent = g.getFontMetrics().getAscent();
    if (horizontal)
      g.drawLine(area.x, area.y + area.height, area.x + area.width, area.y + area.height);
    else {
      g.drawLine(area.x, area.y, area.x, area.y + area.height);
      g.drawString(name, area.x - g.getFontMetrics().stringWidth(name) - 4, area.y + ascent / 2);
    }
    // There are always five divisions here, whereas the chart's JLAxis chooses its label spacing
    // from the range and the length of the axis.
    for (int k = 0; k <= 5; k++) {
      double v = minimum + k * (maximum - minimum) / 5;
      int p = toPixel(v, area, horizontal);
      String label = (annotation == TIME_ANNO) ? new SimpleDateFormat("HH:mm").format(new Date((long) v))
          : (v == Math.rint(v)) ? Long.toString((long) v) : String.format("%.2f", v);
      int width = g.getFontMetrics().stringWidth(label);
      if (gridVisible && k > 0) {
        if (gridStyle != 0)
          g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] { 3, 3 }, 0));
        if (horizontal)
          g.drawLine(p, area.y, p, area.y + area.height);
        else
          g.drawLine(area.x, p, area.x + area.width, p);
        g.setStroke(solid);
      }
      if (horizontal)
        g.drawString(label, Math.min(p - width / 2, area.x + area.width - width), area.y + area.height + ascent + 3);
      else if (k < 5)
        g.drawString(label, area.x - width - 4, p + ascent / 2);
    }
  }

}
