// Stand-in for the chart's JLChartEvent: a click on a point of the chart.
package fr.bridavo.tangoatk.widget.util.chart;

import java.util.EventObject;

public class JLChartEvent extends EventObject {

  public SearchInfo searchResult;

  public JLChartEvent(Object source, SearchInfo searchResult) {
    super(source);
    this.searchResult = searchResult;
  }

  public double getXValue() {
    return searchResult.x;
  }

  public double getYValue() {
    return searchResult.y;
  }

}
