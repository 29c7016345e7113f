// Stand-in for the viewers' DualSpectrumImageViewer: a chart of an image attribute's row 1 against
// its row 0, within the ranges of its axes. A click near a point asks the chart listener for the
// lines to show beside it.
package fr.bridavo.tangoatk.widget.attribute;

import fr.bridavo.tangoatk.core.Attribute;
import fr.bridavo.tangoatk.core.AttributeStateEvent;
import fr.bridavo.tangoatk.core.ErrorEvent;
import fr.bridavo.tangoatk.core.IImageListener;
import fr.bridavo.tangoatk.core.INumberImage;
import fr.bridavo.tangoatk.core.NumberImageEvent;
import fr.bridavo.tangoatk.widget.util.chart.IJLChartListener;
import fr.bridavo.tangoatk.widget.util.chart.JLAxis;
import fr.bridavo.tangoatk.widget.util.chart.JLChartEvent;
import fr.bridavo.tangoatk.widget.util.chart.JLDataView;
import fr.bridavo.tangoatk.widget.util.chart.SearchInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class DualSpectrumImageViewer extends JComponent {

  /** How near, in pixels, a click must fall to a point. */
  private static final int SEARCH_DISTANCE = 10;

  private final JLAxis xAxis = new JLAxis();
  private final JLAxis y1Axis = new JLAxis();
  private final JLDataView yView = new JLDataView();
  private Color chartBackground = Color.white;
  private boolean paintAxisFirst = true;
  private IJLChartListener listener;
  private volatile double[][] data = new double[0][];
  private String[] clickLines;
  private Point clickPoint;

  public DualSpectrumImageViewer() {
    setOpaque(true);
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        click(e.getPoint());
      }
    });
  }

  public void setModel(INumberImage model) {
    yView.setUnit(((Attribute) model).getUnit());
    data = ((Attribute) model).getImage();
    model.addImageListener(new IImageListener() {
      public void imageChange(NumberImageEvent evt) {
        data = evt.getValue();
        repaint();
      }
      public void stateChange(AttributeStateEvent evt) {
      }
      public void errorChange(ErrorEvent evt) {
      }
    });
    repaint();
  }

  public JLAxis getXAxis() {
    return xAxis;
  }

  public JLAxis getY1Axis() {
    return y1Axis;
  }

  public JLDataView getYView() {
    return yView;
  }

  public void setChartBackground(Color color) {
    chartBackground = color;
  }

  public void setPaintAxisFirst(boolean first) {
    paintAxisFirst = first;
  }

  /** Ignored: no legend is drawn. */
  public void setLabelVisible(boolean visible) {
  }

  public void setJLChartListener(IJLChartListener listener) {
    this.listener = listener;
  }

  private Rectangle area() {
    Insets in = getInsets();
    return new Rectangle(in.left + 50, in.top + 12, getWidth() - in.left - in.right - 70,
        getHeight() - in.top - in.bottom - 40);
  }

  private Point pixel(double[][] d, int i, Rectangle area) {
    return new Point(xAxis.toPixel(d[0][i], area, true), y1Axis.toPixel(d[1][i], area, false));
  }

  private void click(Point p) {
    double[][] d = data;
    Rectangle area = area();
    int found = -1;
    double best = SEARCH_DISTANCE;
    for (int i = 0; d.length > 1 && i < Math.min(d[0].length, d[1].length); i++) {
      double distance = pixel(d, i, area).distance(p);
      if (distance <= best) {
        best = distance;
        found = i;
      }
    }
    clickLines = null;
    if (found >= 0 && listener != null) {
      clickPoint = pixel(d, found, area);
      clickLines = listener.clickOnChart(new JLChartEvent(this, new SearchInfo(yView, d[0][found], d[1][found])));
    }
    repaint();
  }

  protected void paintComponent(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics;
    Rectangle area = area();
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(chartBackground);
    g.fill(area);
    if (paintAxisFirst)
      paintAxes(g, area);
    double[][] d = data;
    if (d.length > 1) {
      int n = Math.min(d[0].length, d[1].length);
      Polygon curve = new Polygon();
      for (int i = 0; i < n; i++) {
        Point p = pixel(d, i, area);
        curve.addPoint(p.x, p.y);
      }
      Graphics2D clipped = (Graphics2D) g.create();
      clipped.clip(area);
      if (yView.isFill() && n > 0) {
        Polygon filled = new Polygon(curve.xpoints, curve.ypoints, n);
        filled.addPoint(curve.xpoints[n - 1], area.y + area.height);
        filled.addPoint(curve.xpoints[0], area.y + area.height);
        clipped.setColor(yView.getFillColor());
        clipped.fill(filled);
      }
      clipped.setColor(yView.getColor());
      clipped.drawPolyline(curve.xpoints, curve.ypoints, n);
      clipped.dispose();
    }
    if (!paintAxisFirst)
      paintAxes(g, area);
    if (clickLines != null) {
      int h = g.getFontMetrics().getHeight();
      int w = 0;
      for (String line : clickLines)
        w = Math.max(w, g.getFontMetrics().stringWidth(line));
      int x = Math.min(clickPoint.x + 8, getWidth() - w - 12);
      int y = Math.max(clickPoint.y - h * clickLines.length - 8, 2);
      g.setColor(Color.white);
      g.fillRect(x, y, w + 8, h * clickLines.length + 6);
      g.setColor(Color.black);
      g.drawRect(x, y, w + 8, h * clickLines.length + 6);
      for (int i = 0; i < clickLines.length; i++)
        g.drawString(clickLines[i], x + 4, y + 3 + h * i + g.getFontMetrics().getAscent());
    }
  }

  private void paintAxes(Graphics2D g, Rectangle area) {
    xAxis.paint(g, area, true);
    y1Axis.paint(g, area, false);
  }

}
