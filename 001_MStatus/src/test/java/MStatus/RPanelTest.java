/*
 * Builds the right-hand parameter panel over chosen attribute values and reads its private viewers
 * by reflection through StandIn.field. Checks cover the formatted texts, the status-grid colours,
 * tune alarm colouring, chart axes and click read-out, the AutoScaleChart rule, TimeFormat and the
 * side main entry points. UNIT is a 100 by 100 area, so toPixel answers directly in percent.
 */
package MStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.bridavo.tangoatk.widget.attribute.DualSpectrumImageViewer;
import fr.bridavo.tangoatk.widget.attribute.IconNumberSpectrumViewer;
import fr.bridavo.tangoatk.widget.attribute.SimpleScalarViewer;
import fr.bridavo.tangoatk.widget.util.chart.JLAxis;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

public class RPanelTest {

  private static final Rectangle UNIT = new Rectangle(0, 0, 100, 100);

  @Test
  public void everyViewerShowsItsAttributeAndGreenOnesTakeTheAlarmColourOutOfRange() throws Exception {
    File file = StandIn.use("SYS/MACHSTAT/TANGO/sig_current = 92.5", "SYS/MACHSTAT/TANGO/sig_lifetime = 7384",
        "SYS/MACHSTAT/TANGO/id_status = 4, 1, 7", "SYS/MACHSTAT/TANGO/sig_tuneh = 0.44");
    RPanel panel = new RPanel();
    // Every SimpleScalarViewer field shows some text, including those fed only by the sample file.
    for (Field f : RPanel.class.getDeclaredFields())
      if (f.getType() == SimpleScalarViewer.class)
        assertFalse(f.getName(), StandIn.<SimpleScalarViewer>field(panel, f.getName()).getText().isEmpty());
    // Two decimals and the unit: 92.5 becomes " 92.50 mA".
    assertEquals(" 92.50 mA", StandIn.<SimpleScalarViewer>field(panel, "current").getText());
    // 7384 seconds is 2 h 3 min 4 s, shown as "02h 03mn"; fill_mode comes from the sample file.
    assertEquals("02h 03mn", StandIn.<SimpleScalarViewer>field(panel, "lifetime").getText());
    assertEquals("7/8+1", StandIn.<SimpleScalarViewer>field(panel, "fill_mode").getText());

    // Cells coloured by value: 4 red, 1 green, 7 none.
    IconNumberSpectrumViewer ids = StandIn.field(panel, "id_arr");
    // Pixels near the top of the first, second and third cells, about 42 pixels apart.
    StandIn.waitFor("the status grid", () -> {
      BufferedImage image = new BufferedImage(ids.getWidth(), ids.getHeight(), BufferedImage.TYPE_INT_RGB);
      ids.paint(image.getGraphics());
      return image.getRGB(4, 4) == Color.red.getRGB() && image.getRGB(46, 4) == Color.green.getRGB()
          && image.getRGB(88, 4) == Color.black.getRGB();
    });

    SimpleScalarViewer tune = StandIn.field(panel, "horz_tunes");
    // Four decimals; 0.44 lies inside the tune's alarm range.
    StandIn.waitFor("the valid tune", () -> "0.4400".equals(tune.getText()));
    assertEquals(SimpleScalarViewer.VALID_COLOR, tune.getBackground());
    // 0.47 falls outside the alarm range, so the viewer turns to ALARM_COLOR.
    StandIn.change(file, "SYS/MACHSTAT/TANGO/sig_tuneh = 0.47");
    StandIn.waitFor("the tune out of range", () -> "0.4700".equals(tune.getText()));
    assertEquals(SimpleScalarViewer.ALARM_COLOR, tune.getBackground());
  }

  @Test
  public void theChartFitsTheHistoryAndAClickShowsTimeAndCurrent() throws Exception {
    // First row times and second row currents; the peak of 49.9 gives a Y axis up to 50, and the X
    // axis spans the three times.
    StandIn.use("SYS/MACHSTAT/TANGO/current_history = 1000000, 1060000, 1120000 ; 40.2, 49.9, 30");
    RPanel panel = new RPanel();
    DualSpectrumImageViewer chart = StandIn.field(panel, "current_chart");
    JLAxis x = chart.getXAxis();
    JLAxis y = chart.getY1Axis();
    StandIn.waitFor("the Y axis up to 50", () -> y.toPixel(50, UNIT, false) == 0);
    assertEquals(100, y.toPixel(0, UNIT, false));
    assertEquals(0, x.toPixel(1000000, UNIT, true));
    assertEquals(100, x.toPixel(1120000, UNIT, true));

    Insets in = chart.getInsets();
    // The plot area inside the chart's insets, so the click lands on the point at 1060000 and
    // 49.9.
    Rectangle area = new Rectangle(in.left + 50, in.top + 12, chart.getWidth() - in.left - in.right - 70,
        chart.getHeight() - in.top - in.bottom - 40);
    chart.dispatchEvent(new java.awt.event.MouseEvent(chart, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
        x.toPixel(1060000, area, true), y.toPixel(49.9, area, false), 1, false));
    String[] lines = StandIn.field(chart, "clickLines");
    assertEquals("Time   = " + JLAxis.formatTimeValue(1060000), lines[0]);
    assertEquals("Current= 49.90 mA", lines[1]);
  }

  @Test
  public void autoScaleRoundsThePeakUpToTheNextMultipleOf25AndSkipsAnEmptyImage() throws Exception {
    StandIn.use();
    RPanel panel = new RPanel();
    DualSpectrumImageViewer chart = StandIn.field(panel, "current_chart");
    JLAxis y = chart.getY1Axis();
    JLAxis x = chart.getXAxis();
    // A peak of 50 gives a top of 75, the next multiple of 25 above it.
    panel.AutoScaleChart(new double[][] { { 5, 6 }, { 50, 12.5 } });
    assertEquals(0, y.toPixel(75, UNIT, false));
    // A peak of -3 gives a top of 25; the empty time row leaves the X axis of the previous call,
    // which still ends at 6.
    panel.AutoScaleChart(new double[][] { {}, { -3 } });
    assertEquals(0, y.toPixel(25, UNIT, false));
    assertEquals(100, x.toPixel(6, UNIT, true));
    // An image with no rows changes nothing.
    panel.AutoScaleChart(new double[0][]);
    assertEquals(0, y.toPixel(25, UNIT, false));
  }

  @Test
  public void lifetimeFormatIsHoursAndMinutesOfWholeSeconds() {
    TimeFormat format = new TimeFormat();
    // Only whole seconds count: 7384.9 is 2 h 3 min, 360059 keeps all three hour digits, and 59
    // seconds rounds down to no minutes.
    assertEquals("02h 03mn", format.format(7384.9));
    assertEquals("100h 00mn", format.format(360059));
    assertEquals("00h 00mn", format.format(59));
  }

  @Test
  public void sideEntriesSetTheHostAndRPanelBindsAlone() throws Exception {
    StandIn.use();
    // Each main sets its own TANGO_HOST, and RPanel's binds without printing anything.
    MesgPanel.main(new String[0]);
    assertEquals("tango-test.example:20000", System.getProperty("TANGO_HOST"));
    assertEquals("", StandIn.output(() -> RPanel.main(new String[0])));
    assertEquals("tango-host.example:20000", System.getProperty("TANGO_HOST"));
  }

}
