// Stand-in for the chart's SearchInfo: the point found near a click, and its data view.
package fr.bridavo.tangoatk.widget.util.chart;

public class SearchInfo {

  public JLDataView dataView;
  final double x;
  final double y;

  public SearchInfo(JLDataView dataView, double x, double y) {
    this.dataView = dataView;
    this.x = x;
    this.y = y;
  }

}
