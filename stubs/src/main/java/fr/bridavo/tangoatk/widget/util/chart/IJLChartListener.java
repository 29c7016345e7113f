// Stand-in for the chart's IJLChartListener: gives the lines shown beside a clicked point.
package fr.bridavo.tangoatk.widget.util.chart;

public interface IJLChartListener {

  String[] clickOnChart(JLChartEvent evt);

}
