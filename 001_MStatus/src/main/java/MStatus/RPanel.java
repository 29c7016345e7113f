/*
 * Builds a fixed-layout Swing status panel that shows live values from one Tango device and lets
 * the user open alarm dialogs and print views. initComponents places every widget at absolute
 * pixel positions, then binds the value viewers to attributes of devname. Two AttributePolledList
 * refreshers keep the viewers current: one for the scalar and spectrum values, and a slower one
 * for the current-history image. Each history update calls AutoScaleChart to refit both chart
 * axes, and clickOnChart formats the text for a clicked point. The print menu and setAlarm hand
 * their work to the owning MainPanel.
 */
package MStatus;

import com.braju.format.Format;

import fr.bridavo.tangoatk.core.AttributePolledList;
import fr.bridavo.tangoatk.core.AttributeStateEvent;
import fr.bridavo.tangoatk.core.ErrorEvent;
import fr.bridavo.tangoatk.core.IImageListener;
import fr.bridavo.tangoatk.core.INumberImage;
import fr.bridavo.tangoatk.core.INumberScalar;
import fr.bridavo.tangoatk.core.INumberSpectrum;
import fr.bridavo.tangoatk.core.IStringScalar;
import fr.bridavo.tangoatk.core.NumberImageEvent;
import fr.bridavo.tangoatk.widget.attribute.DualSpectrumImageViewer;
import fr.bridavo.tangoatk.widget.attribute.IconNumberSpectrumViewer;
import fr.bridavo.tangoatk.widget.attribute.SimpleScalarViewer;
import fr.bridavo.tangoatk.widget.util.ATKFormat;
import fr.bridavo.tangoatk.widget.util.JAutoScrolledText;
import fr.bridavo.tangoatk.widget.util.JSmoothLabel;
import fr.bridavo.tangoatk.widget.util.chart.IJLChartListener;
import fr.bridavo.tangoatk.widget.util.chart.JLAxis;
import fr.bridavo.tangoatk.widget.util.chart.JLChartEvent;
import fr.bridavo.tangoatk.widget.util.chart.SearchInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Acts as the chart's listener so it can supply the text for clicked points, and as the action
 * listener for the three print menu items.
 */
public class RPanel extends JPanel implements IJLChartListener,ActionListener {

  // ---------- Variable declaration  --------------------------------
  private Font         small_font;
  /**
   * Three shared fonts: a 16 pt dialog font for labels and small fields, a 22 pt serif for medium
   * fields, and a 45 pt serif stretched vertically for the main current readout.
   */
  private Font         medium_font;
  private Font         large_font;

  /**
   * Seven-colour palette given to both status arrays; its second entry, green, is also the
   * starting background of every alarm-capable value field.
   */
  private Color[] fe_colors;

  /**
   * Free-text line in the top-left corner, filled only through setDate.
   */
  private JSmoothLabel                   date;
  private JLabel                        current_lb;
  private SimpleScalarViewer             current;
  private JLabel                        fill_mode_lb;
  private SimpleScalarViewer             fill_mode;
  private JLabel                        lifetime_lb;
  private SimpleScalarViewer             lifetime;
  private SimpleScalarViewer             since;
  private JLabel                        id_lb;
  private IconNumberSpectrumViewer              id_arr;
  private JLabel                        bm_lb;
  private IconNumberSpectrumViewer              bm_arr;

  private JSeparator                     jSeparator1;
  private JSeparator                     jSeparator2;
  private JSeparator                     jSeparator3;
  private JSeparator                     jSeparator4;
  private JSeparator                     jSeparator5;
  private JSeparator                     jSeparator6;

  /**
   * Shows the current-history image, which is polled separately from the scalar values, and is
   * rescaled by AutoScaleChart on each update.
   */
  private DualSpectrumImageViewer               current_chart;
  private JLabel                        av_pressure_lb;
  private SimpleScalarViewer             av_pressure;
  private JButton                       av_pressure_alm;
  private JLabel                        dipoles_lb;
  private JLabel                        dipole_nmr_lb;
  private JLabel                        dipole_hall_lb;
  private SimpleScalarViewer             dipole_hall;
  private JButton                       dipole_hall_alm;
  private SimpleScalarViewer             dipole_nmr;
  private JButton                       dipole_nmr_alm;
  private JLabel                        pct_lifetime_lb;
  private JLabel                        pct_current_lb;
  private JLabel                        pct_id5_lb;
  private SimpleScalarViewer             current_id5;
  private SimpleScalarViewer             lifetime_id5;
  private JButton                       current_id5_alm;
  private JButton                       lifetime_id5_alm;
  private JLabel                        pct_id15_lb;
  private SimpleScalarViewer             current_id15;
  private SimpleScalarViewer             lifetime_id15;
  private JButton                       current_id15_alm;
  private JButton                       lifetime_id15_alm;
  private JLabel                        pct_id10_lb;
  private SimpleScalarViewer             current_id10;
  private SimpleScalarViewer             lifetime_id10;
  private JButton                       current_id10_alm;
  private JButton                       lifetime_id10_alm;
  private JLabel                        ict1_lb;
  private SimpleScalarViewer             current_ict1;
  private SimpleScalarViewer             lifetime_ict1;
  private JButton                       current_ict1_alm;
  private JButton                       lifetime_ict1_alm;
  private JLabel                        horz_lb;
  private JLabel                        vert_lb;
  private JLabel                        tunes_lb;
  private SimpleScalarViewer             horz_tunes;
  private SimpleScalarViewer             vert_tunes;
  private JButton                       horz_tunes_alm;
  private JButton                       vert_tunes_alm;
  private JLabel                        orbitrms_lb;
  private SimpleScalarViewer             horz_orbitrms;
  private SimpleScalarViewer             vert_orbitrms;
  private JButton                       horz_orbitrms_alm;
  private JButton                       vert_orbitrms_alm;
  private JLabel                        orbitpeak_lb;
  private SimpleScalarViewer             horz_orbitpeak;
  private SimpleScalarViewer             vert_orbitpeak;
  private JButton                       horz_orbitpeak_alm;
  private JButton                       vert_orbitpeak_alm;
  private JLabel                        emit1_lb;
  private SimpleScalarViewer             horz_emit1;
  private SimpleScalarViewer             vert_emit1;
  private JButton                       horz_emit1_alm;
  private JButton                       vert_emit1_alm;
  private JLabel                        emit2_lb;
  private SimpleScalarViewer             horz_emit2;
  private SimpleScalarViewer             vert_emit2;
  private JButton                       horz_emit2_alm;
  private JButton                       vert_emit2_alm;



  /**
   * Leaves parent null, so the print and alarm paths, which all call through parent, need the
   * MainPanel constructor; main uses this form only to preview the layout.
   */
  public RPanel() {
    parent = null;
    initComponents();
	}
  
  /**
   * Keeps the owning MainPanel for printing and as the owner of alarm dialogs, then builds the
   * widgets and starts polling.
   */
  public RPanel(MainPanel p) {
    parent = p;
    initComponents();
  }

  /**
   * Print entry point that prints only the parameters; the same call is reached from the "Print
   * params" menu item.
   */
  public void onPrint() {
    parent.printParams();
  }

  /**
   * Creates widgets in a fixed order because later steps reuse objects made earlier: yellow, the
   * fonts, fe_colors and time_format must exist before the viewers that use them. The attribute
   * bindings come last, so if any of them fails the layout is already complete.
   */
  private void initComponents() {

  // Assigned first because the current and lifetime viewers and the chart's fill all read it.
  yellow = new Color(255,235,140);

  // With no layout manager, every component needs the explicit setBounds call that follows it, or
  // it will not appear; the layout assumes a 640 px wide panel.
  this.setLayout(null);

  small_font = new Font("Dialog", Font.BOLD, 16);
  medium_font = new Font("Serif", Font.BOLD, 22);
  Font font = new Font("Serif", Font.BOLD, 45);
  // Scaling y by 2.0 and x by 1.0 doubles the glyph height and keeps the width, so the 45 pt font
  // draws about 90 px tall; the unscaled font is kept for the lifetime display.
  AffineTransform t = new AffineTransform();
  t.scale(1.0,2.0);
  large_font = (font.deriveFont(t));

  // DATE
  date = new JSmoothLabel();
  date.setFont(medium_font);
  // Starts blank until a caller supplies text through setDate.
  date.setText("");
  date.setBackground(this.getBackground());
  date.setForeground(Color.black);
  date.setHorizontalAlignment(JSmoothLabel.LEFT_ALIGNMENT);
  this.add(date);
  date.setBounds(2, 4, 220, 30);

  // Close button
  closeBtn = new JButton(new ImageIcon(this.getClass().getResource("exit.gif")));
  this.add(closeBtn);
  closeBtn.setBounds(255, 2, 32, 32);
  // The close and print buttons react to mouse events through their own listener classes rather
  // than ActionListeners; the print listener gets this panel as an argument.
  closeBtn.addMouseListener(new CloseBtnListener());
  
  // The popup holds three print choices; each item sends its events to actionPerformed, which
  // tells them apart by source.
  printMenu = new JPopupMenu();
  printParamsItem = new JMenuItem("Print params");
  printParamsItem.addActionListener(this);
  printMenu.add(printParamsItem);
  printAlarmsItem = new JMenuItem("Print alarms");
  printAlarmsItem.addActionListener(this);
  printMenu.add(printAlarmsItem);
  printAllItem = new JMenuItem("Print alarms & params");
  printAllItem.addActionListener(this);
  printMenu.add(printAllItem);
  
  printBtn = new JButton(new ImageIcon(this.getClass().getResource("print.gif")));
  this.add(printBtn);
  printBtn.setBounds(223, 2, 32, 32);
  printBtn.addMouseListener(new PrintBtnListener(this));
  
  // SR Current
  current_lb = new JLabel();
  current_lb.setText("SR Current");
  current_lb.setForeground(Color.black);
  current_lb.setHorizontalAlignment(SwingConstants.LEFT);
  current_lb.setFont(small_font);
  this.add(current_lb);
  current_lb.setBounds(2, 35, 285, 30);

  current = new SimpleScalarViewer();
  current.setForeground(yellow);
  current.setBackground(new Color(0, 102, 153));
  current.setFont(large_font);
  current.setBorder(BorderFactory.createLoweredBevelBorder());
  this.add(current);
  current.setBounds(2, 62, 285, 80);
  // The main current readout keeps fixed colours because its alarm colouring is switched off; the
  // same holds for lifetime and filling mode.
  current.setAlarmEnabled(false);
  current.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);

  // Lifetime
  lifetime_lb = new JLabel();
  lifetime_lb.setText("Lifetime");
  lifetime_lb.setForeground(new Color(0, 0, 0));
  lifetime_lb.setHorizontalAlignment(SwingConstants.LEFT);
  lifetime_lb.setFont(small_font);
  this.add(lifetime_lb);
  lifetime_lb.setBounds(2, 137, 110, 32);
  
  lifetime = new SimpleScalarViewer();
  // This one formatter is shared by this viewer and all four beam-line lifetime viewers further
  // down, so it has to be created before any of them.
  time_format = new TimeFormat();
  lifetime.setUserFormat(time_format);
  lifetime.setForeground(yellow);
  lifetime.setBackground(new Color(0, 102, 153));
  lifetime.setBorder(BorderFactory.createLoweredBevelBorder());
  // Uses the unstretched 45 pt font so the formatted time fits in the 50 px high box.
  lifetime.setFont(font);
  lifetime.setOpaque(true);
  // The unit is hidden because the user format decides how the value is shown.
  lifetime.setUnitVisible(false);
  add(lifetime);
  lifetime.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  lifetime.setBounds(2, 162, 285, 50);
  lifetime.setAlarmEnabled(false);

  // Filling mode
  fill_mode_lb = new JLabel();
  fill_mode_lb.setText("Filling Mode");
  fill_mode_lb.setForeground(Color.black);
  fill_mode_lb.setHorizontalAlignment(SwingConstants.LEFT);
  fill_mode_lb.setFont(small_font);
  this.add(fill_mode_lb);
  fill_mode_lb.setBounds(2, 218, 120, 32);

  fill_mode = new SimpleScalarViewer();
  fill_mode.setForeground(new Color(0, 0, 0));
  fill_mode.setBackground(this.getBackground());
  fill_mode.setFont(medium_font);
  fill_mode.setUnitVisible(false);
  fill_mode.setBorder( new SoftBevelBorder(BevelBorder.LOWERED) );
  this.add(fill_mode);
  fill_mode.setBounds(124, 215, 163, 32);
  fill_mode.setAlarmEnabled(false);

  // Since ...
  since = new SimpleScalarViewer();
  since.setForeground(new Color(0, 0, 0));
  since.setBorder( new SoftBevelBorder(BevelBorder.LOWERED) );
  since.setFont(medium_font);
  since.setOpaque(true);
  since.setUnitVisible(false);
  this.add(since);
  since.setBounds(2, 252, 285, 32);
  // Goes through setBackgroundColor, where the other viewers call setBackground, to match the
  // panel's default colour.
  since.setBackgroundColor(this.getBackground());

  // Insertion Devices status window
  id_lb = new JLabel();
  id_lb.setText("ID");
  id_lb.setFont(small_font);
  id_lb.setForeground(Color.black);
  id_lb.setHorizontalAlignment(SwingConstants.CENTER);
  this.add(id_lb);
  id_lb.setBounds(292, 0, 170, 30);

  // Seven colours indexed 0 to 6; both status arrays get this same array object.
  fe_colors = new Color[7];
  fe_colors[0] = new Color(140,140,140);	//Gray
  fe_colors[1] = new Color(0,255,0);		//Green
  fe_colors[2] = new Color(255,255,255);//White
  fe_colors[3] = new Color(34,139,34);	//Dark Green
  fe_colors[4] = new Color(255,0,0);    //Red
  fe_colors[5] = new Color(255,0,255);  //Magenta
  fe_colors[6] = new Color(0,0,255);    //Blue

  // 32 rows by 7 columns, where each row holds its own 1-based number in every column, so element
  // 0 reads "1" and element 31 reads "32" whatever colour state it is in.
  String[][] id_txt=new String[32][7];
  for(int i=0;i<32;i++) {
      for(int j=0;j<7;j++) {
          id_txt[i][j] = Integer.toString(i+1);
      }
  }
  id_arr = new IconNumberSpectrumViewer();
  id_arr.setColors(fe_colors);
  id_arr.setTexts(id_txt);
  // Four columns across the 170 px wide, 256 px high area.
  id_arr.setColumns(4);
  this.add(id_arr);
  id_arr.setBounds(292, 28, 170, 256);

  bm_lb = new JLabel();
  bm_lb.setText("Bendings");
  bm_lb.setFont(small_font);
  bm_lb.setForeground(Color.black);
  bm_lb.setHorizontalAlignment(SwingConstants.CENTER);
  this.add(bm_lb);
  bm_lb.setBounds(467, 0, 170, 30);

  bm_arr = new IconNumberSpectrumViewer();
  bm_arr.setColors(fe_colors);
  // Reuses the ID text table, so bending elements are numbered 1 to 32 in the same way.
  bm_arr.setTexts(id_txt);
  bm_arr.setColumns(4);
  this.add(bm_arr);
  bm_arr.setBounds(467, 28, 170, 256);

  // Horizontal rules split the panel into bands: status at the top, the chart, pressure, dipoles,
  // the PCT/ICT rows, and the tune, orbit and emittance rows.
  jSeparator1 = new javax.swing.JSeparator();
  this.add(jSeparator1);
  jSeparator1.setBounds(0, 290, 640, 5);

  jSeparator2 = new javax.swing.JSeparator();
  this.add(jSeparator2);
  jSeparator2.setBounds(0, 34, 285, 5);

  jSeparator3 = new javax.swing.JSeparator();
  this.add(jSeparator3);
  jSeparator3.setBounds(0, 556, 640, 5);

  jSeparator4 = new javax.swing.JSeparator();
  this.add(jSeparator4);
  jSeparator4.setBounds(0, 598, 640, 5);

  jSeparator5 = new javax.swing.JSeparator();
  this.add(jSeparator5);
  jSeparator5.setBounds(0, 652, 640, 5);

  jSeparator6 = new javax.swing.JSeparator();
  this.add(jSeparator6);
  jSeparator6.setBounds(0, 773, 640, 5);

  // Current chart
  current_chart = new DualSpectrumImageViewer();
  current_chart.setBorder(new EtchedBorder());
  current_chart.setBackground(new Color(0, 120, 170));
  // The plot area takes the border colour, so the chart reads as one blue block.
  current_chart.setChartBackground(current_chart.getBackground());
  current_chart.setPaintAxisFirst(false);
  JLAxis xAxis = current_chart.getXAxis();
  JLAxis yAxis = current_chart.getY1Axis();
  Color axisColor = new Color(192,192,64);
  current_chart.getYView().setColor( yellow );
  current_chart.getYView().setFill( true );
  current_chart.getYView().setFillColor( yellow );
  current_chart.setLabelVisible(false);

  // Registers this panel, so clicks on the chart come back through clickOnChart.
  current_chart.setJLChartListener(this);

  // Time annotation on the X axis. Time labels in clickOnChart are also formatted as times.
  xAxis.setAnnotation(JLAxis.TIME_ANNO);
  xAxis.setGridVisible(true);
  xAxis.setGridStyle(2);
  xAxis.setAxisColor(axisColor);
  // Axis ranges stay under manual control because AutoScaleChart sets the x range to the history's
  // first and last times.
  xAxis.setAutoScale(false);
  xAxis.setFont(new Font("SansSerif", Font.BOLD, 12));

  yAxis.setGridVisible(true);
  yAxis.setAutoScale(false);
  yAxis.setGridStyle(2);
  yAxis.setAxisColor(axisColor);
  // Starting range of 0 to 25 mA, kept until the first history image arrives and AutoScaleChart
  // replaces the maximum.
  yAxis.setMaximum(25);
  yAxis.setMinimum(0);
  yAxis.setName("mA");
  yAxis.setFont(new Font("SansSerif", Font.BOLD, 15));

  this.add(current_chart);
  current_chart.setBounds(2, 295, 636, 256);

  // Average pressure
  av_pressure_lb = new JLabel();
  av_pressure_lb.setText("Average pressure");
  av_pressure_lb.setForeground(new Color(0, 0, 0));
  av_pressure_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  av_pressure_lb.setFont(small_font);
  this.add(av_pressure_lb);
  av_pressure_lb.setBounds(2, 563, 310, 28);

  av_pressure = new SimpleScalarViewer();
  av_pressure.setForeground(new Color(0, 0, 0));
  // Green is only the starting background; since alarm display is left enabled on this viewer, its
  // colouring depends on the library's handling of attribute quality.
  av_pressure.setBackground(fe_colors[1]);
  av_pressure.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  av_pressure.setFont(medium_font);
  av_pressure.setOpaque(true);
  this.add(av_pressure);
  av_pressure.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  av_pressure.setBounds(320, 563, 250, 28);
  
  av_pressure_alm = new JButton();
  av_pressure_alm.setText("...");
  this.add(av_pressure_alm);
  av_pressure_alm.setBounds(572, 563, 30, 28);
  // Each "..." button has its own listener class, named after the attribute whose alarm it edits.
  av_pressure_alm.addMouseListener(new AvPressureAlarmListener(this));

  dipoles_lb = new JLabel();
  dipoles_lb.setText("Dipole field");
  dipoles_lb.setForeground(new Color(0, 0, 0));
  dipoles_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  dipoles_lb.setFont(small_font);
  this.add(dipoles_lb);
  dipoles_lb.setBounds(2, 623, 140, 28);
  
  dipole_nmr_lb = new JLabel();
  dipole_nmr_lb.setText("nmr");
  dipole_nmr_lb.setForeground(new Color(0, 0, 0));
  dipole_nmr_lb.setHorizontalAlignment(SwingConstants.CENTER);
  dipole_nmr_lb.setFont(small_font);
  this.add(dipole_nmr_lb);
  // Column headers "nmr" and "hall" sit above the dipole viewers and line up with the value
  // columns at x=150 and x=360.
  dipole_nmr_lb.setBounds(150, 594, 200, 28);
  
  dipole_hall_lb = new JLabel();
  dipole_hall_lb.setText("hall");
  dipole_hall_lb.setForeground(new Color(0, 0, 0));
  dipole_hall_lb.setHorizontalAlignment(SwingConstants.CENTER);
  dipole_hall_lb.setFont(small_font);
  this.add(dipole_hall_lb);
  dipole_hall_lb.setBounds(360, 594, 200, 28);

  dipole_nmr = new SimpleScalarViewer();
  dipole_nmr.setForeground(new Color(0, 0, 0));
  dipole_nmr.setBackground(fe_colors[1]);
  dipole_nmr.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  dipole_nmr.setFont(medium_font);
  dipole_nmr.setOpaque(true);
  this.add(dipole_nmr);
  dipole_nmr.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  dipole_nmr.setBounds(150, 620, 170, 28);
  
  dipole_nmr_alm = new JButton();
  dipole_nmr_alm.setText("...");
  this.add(dipole_nmr_alm);
  dipole_nmr_alm.setBounds(320, 620, 30, 28);
  dipole_nmr_alm.addMouseListener(new DipoleNmrAlarmListener(this));
  
  dipole_hall = new SimpleScalarViewer();
  dipole_hall.setForeground(new Color(0, 0, 0));
  dipole_hall.setBackground(fe_colors[1]);
  dipole_hall.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  dipole_hall.setFont(medium_font);
  dipole_hall.setOpaque(true);
  this.add(dipole_hall);
  dipole_hall.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  dipole_hall.setBounds(360, 620, 170, 28);
  
  dipole_hall_alm = new JButton();
  dipole_hall_alm.setText("...");
  this.add(dipole_hall_alm);
  dipole_hall_alm.setBounds(530, 620, 30, 28);
  dipole_hall_alm.addMouseListener(new DipoleHallAlarmListener(this));
  
  pct_current_lb = new JLabel();
  pct_current_lb.setText("Current");
  pct_current_lb.setForeground(new Color(0, 0, 0));
  pct_current_lb.setHorizontalAlignment(SwingConstants.CENTER);
  pct_current_lb.setFont(small_font);
  this.add(pct_current_lb);
  // "Current" and "Lifetime" headers for the four PCT/ICT rows, again over the x=150 and x=360
  // columns.
  pct_current_lb.setBounds(150, 650, 200, 32);
  
  pct_lifetime_lb = new JLabel();
  pct_lifetime_lb.setText("Lifetime");
  pct_lifetime_lb.setForeground(new Color(0, 0, 0));
  pct_lifetime_lb.setHorizontalAlignment(SwingConstants.CENTER);
  pct_lifetime_lb.setFont(small_font);
  this.add(pct_lifetime_lb);
  pct_lifetime_lb.setBounds(360, 650, 200, 32);


  pct_id5_lb = new JLabel();
  pct_id5_lb.setText("PCT/ID5");
  pct_id5_lb.setForeground(new Color(0, 0, 0));
  pct_id5_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  pct_id5_lb.setFont(small_font);
  this.add(pct_id5_lb);
  // The four PCT/ICT rows are 21 px high and spaced 23 px apart, from y=680 to y=749, and use the
  // small font to fit.
  pct_id5_lb.setBounds(2, 680, 140, 21);
  
  pct_id10_lb = new JLabel();
  pct_id10_lb.setText("PCT/ID10");
  pct_id10_lb.setForeground(new Color(0, 0, 0));
  pct_id10_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  pct_id10_lb.setFont(small_font);
  this.add(pct_id10_lb);
  pct_id10_lb.setBounds(2, 703, 140, 21);

  pct_id15_lb = new JLabel();
  pct_id15_lb.setText("PCT/ID15");
  pct_id15_lb.setForeground(new Color(0, 0, 0));
  pct_id15_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  pct_id15_lb.setFont(small_font);
  this.add(pct_id15_lb);
  pct_id15_lb.setBounds(2, 726, 140, 21);

  ict1_lb = new JLabel();
  ict1_lb.setText("CT/ICT1");
  ict1_lb.setForeground(new Color(0, 0, 0));
  ict1_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  ict1_lb.setFont(small_font);
  this.add(ict1_lb);
  ict1_lb.setBounds(2, 749, 140, 21);

  current_id5 = new SimpleScalarViewer();
  current_id5.setForeground(new Color(0, 0, 0));
  current_id5.setBackground(fe_colors[1]);
  current_id5.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  current_id5.setFont(small_font);
  current_id5.setOpaque(true);
  this.add(current_id5);
  current_id5.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  current_id5.setBounds(150, 680, 170, 21);
  
  current_id5_alm = new JButton();
  current_id5_alm.setText("...");
  this.add(current_id5_alm);
  // The alarm buttons in the 21 px rows are 25 px wide, compared with 30 px in the taller rows.
  current_id5_alm.setBounds(320, 680, 25, 21);
  current_id5_alm.addMouseListener(new CurrentId5AlarmListener(this));
  
  current_id10 = new SimpleScalarViewer();
  current_id10.setForeground(new Color(0, 0, 0));
  current_id10.setBackground(fe_colors[1]);
  current_id10.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  current_id10.setFont(small_font);
  current_id10.setOpaque(true);
  this.add(current_id10);
  current_id10.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  current_id10.setBounds(150, 703, 170, 21);
  
  current_id10_alm = new JButton();
  current_id10_alm.setText("...");
  this.add(current_id10_alm);
  current_id10_alm.setBounds(320, 703, 25, 21);
  current_id10_alm.addMouseListener(new CurrentId10AlarmListener(this));
  
  current_id15 = new SimpleScalarViewer();
  current_id15.setForeground(new Color(0, 0, 0));
  current_id15.setBackground(fe_colors[1]);
  current_id15.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  current_id15.setFont(small_font);
  current_id15.setOpaque(true);
  this.add(current_id15);
  current_id15.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  current_id15.setBounds(150, 726, 170, 21);
  
  current_id15_alm = new JButton();
  current_id15_alm.setText("...");
  this.add(current_id15_alm);
  current_id15_alm.setBounds(320, 726, 25, 21);
  current_id15_alm.addMouseListener(new CurrentId15AlarmListener(this));

  current_ict1 = new SimpleScalarViewer();
  current_ict1.setForeground(new Color(0, 0, 0));
  current_ict1.setBackground(fe_colors[1]);
  current_ict1.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  current_ict1.setFont(small_font);
  current_ict1.setOpaque(true);
  this.add(current_ict1);
  current_ict1.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  current_ict1.setBounds(150, 749, 170, 21);
  
  current_ict1_alm = new JButton();
  current_ict1_alm.setText("...");
  this.add(current_ict1_alm);
  current_ict1_alm.setBounds(320, 749, 25, 21);
  current_ict1_alm.addMouseListener(new CurrentIct1AlarmListener(this));
  
  lifetime_id5 = new SimpleScalarViewer();
  lifetime_id5.setForeground(new Color(0, 0, 0));
  lifetime_id5.setBackground(fe_colors[1]);
  lifetime_id5.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  lifetime_id5.setFont(small_font);
  lifetime_id5.setOpaque(true);
  this.add(lifetime_id5);
  lifetime_id5.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  lifetime_id5.setBounds(360, 680, 170, 21);
  // Lifetime columns share time_format with the main lifetime readout and hide the unit for the
  // same reason.
  lifetime_id5.setUserFormat(time_format);
  lifetime_id5.setUnitVisible(false);
  
  lifetime_id5_alm = new JButton();
  lifetime_id5_alm.setText("...");
  this.add(lifetime_id5_alm);
  lifetime_id5_alm.setBounds(530, 680, 25, 21);
  lifetime_id5_alm.addMouseListener(new LifetimeId5AlarmListener(this));
  
  lifetime_id10 = new SimpleScalarViewer();
  lifetime_id10.setForeground(new Color(0, 0, 0));
  lifetime_id10.setBackground(fe_colors[1]);
  lifetime_id10.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  lifetime_id10.setFont(small_font);
  lifetime_id10.setOpaque(true);
  this.add(lifetime_id10);
  lifetime_id10.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  lifetime_id10.setBounds(360, 703, 170, 21);
  lifetime_id10.setUserFormat(time_format);
  lifetime_id10.setUnitVisible(false);
  
  lifetime_id10_alm = new JButton();
  lifetime_id10_alm.setText("...");
  this.add(lifetime_id10_alm);
  lifetime_id10_alm.setBounds(530, 703, 25, 21);
  lifetime_id10_alm.addMouseListener(new LifetimeId10AlarmListener(this));
  
  lifetime_id15 = new SimpleScalarViewer();
  lifetime_id15.setForeground(new Color(0, 0, 0));
  lifetime_id15.setBackground(fe_colors[1]);
  lifetime_id15.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  lifetime_id15.setFont(small_font);
  lifetime_id15.setOpaque(true);
  this.add(lifetime_id15);
  lifetime_id15.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  lifetime_id15.setBounds(360, 726, 170, 21);
  lifetime_id15.setUserFormat(time_format);
  lifetime_id15.setUnitVisible(false);
  
  lifetime_id15_alm = new JButton();
  lifetime_id15_alm.setText("...");
  this.add(lifetime_id15_alm);
  lifetime_id15_alm.setBounds(530, 726, 25, 21);
  lifetime_id15_alm.addMouseListener(new LifetimeId15AlarmListener(this));

  lifetime_ict1 = new SimpleScalarViewer();
  lifetime_ict1.setForeground(new Color(0, 0, 0));
  lifetime_ict1.setBackground(fe_colors[1]);
  lifetime_ict1.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  lifetime_ict1.setFont(small_font);
  lifetime_ict1.setOpaque(true);
  this.add(lifetime_ict1);
  lifetime_ict1.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  lifetime_ict1.setBounds(360, 749, 170, 21);
  lifetime_ict1.setUserFormat(time_format);
  lifetime_ict1.setUnitVisible(false);
  
  lifetime_ict1_alm = new JButton();
  lifetime_ict1_alm.setText("...");
  this.add(lifetime_ict1_alm);
  lifetime_ict1_alm.setBounds(530, 749, 25, 21);
  lifetime_ict1_alm.addMouseListener(new LifetimeIct1AlarmListener(this));

  horz_lb = new JLabel();
  horz_lb.setText("Horizontal");
  horz_lb.setForeground(new Color(0, 0, 0));
  horz_lb.setHorizontalAlignment(SwingConstants.CENTER);
  horz_lb.setFont(small_font);
  this.add(horz_lb);
  // Column headers for the horizontal and vertical planes, used by the tune, orbit and emittance
  // rows below.
  horz_lb.setBounds(150, 768, 200, 32);
  
  vert_lb = new JLabel();
  vert_lb.setText("Vertical");
  vert_lb.setForeground(new Color(0, 0, 0));
  vert_lb.setHorizontalAlignment(SwingConstants.CENTER);
  vert_lb.setFont(small_font);
  this.add(vert_lb);
  vert_lb.setBounds(360, 768, 200, 32);
  
  tunes_lb = new JLabel();
  tunes_lb.setText("Tunes");
  tunes_lb.setForeground(new Color(0, 0, 0));
  tunes_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  tunes_lb.setFont(small_font);
  this.add(tunes_lb);
  tunes_lb.setBounds(2, 795, 140, 32);

  horz_tunes = new SimpleScalarViewer();
  horz_tunes.setForeground(new Color(0, 0, 0));
  horz_tunes.setBackground(fe_colors[1]);
  horz_tunes.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  horz_tunes.setFont(medium_font);
  horz_tunes.setOpaque(true);
  this.add(horz_tunes);
  horz_tunes.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  horz_tunes.setBounds(150, 795, 170, 28);
  
  horz_tunes_alm = new JButton();
  horz_tunes_alm.setText("...");
  this.add(horz_tunes_alm);
  horz_tunes_alm.setBounds(320, 795, 30, 28);
  horz_tunes_alm.addMouseListener(new HorzTunesAlarmListener(this));

  vert_tunes = new SimpleScalarViewer();
  vert_tunes.setForeground(new Color(0, 0, 0));
  vert_tunes.setBackground(fe_colors[1]);
  vert_tunes.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  vert_tunes.setFont(medium_font);
  vert_tunes.setOpaque(true);
  this.add(vert_tunes);
  vert_tunes.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  vert_tunes.setBounds(360, 795, 170, 28);
  
  vert_tunes_alm = new JButton();
  vert_tunes_alm.setText("...");
  this.add(vert_tunes_alm);
  vert_tunes_alm.setBounds(530, 795, 30, 28);
  vert_tunes_alm.addMouseListener(new VertTunesAlarmListener(this));

  orbitrms_lb = new JLabel();
  orbitrms_lb.setText("Orbit (rms)");
  orbitrms_lb.setForeground(new Color(0, 0, 0));
  orbitrms_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  orbitrms_lb.setFont(small_font);
  this.add(orbitrms_lb);
  orbitrms_lb.setBounds(2, 830, 140, 32);

  horz_orbitrms = new SimpleScalarViewer();
  horz_orbitrms.setForeground(new Color(0, 0, 0));
  horz_orbitrms.setBackground(fe_colors[1]);
  horz_orbitrms.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  horz_orbitrms.setFont(medium_font);
  horz_orbitrms.setOpaque(true);
  this.add(horz_orbitrms);
  horz_orbitrms.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  // Orbit and emittance viewers are placed at y=834 and y=904, four pixels below their labels at
  // 830 and 900.
  horz_orbitrms.setBounds(150, 834, 170, 28);
  
  horz_orbitrms_alm = new JButton();
  horz_orbitrms_alm.setText("...");
  this.add(horz_orbitrms_alm);
  horz_orbitrms_alm.setBounds(320, 834, 30, 28);
  horz_orbitrms_alm.addMouseListener(new HorzOrbitRmsAlarmListener(this));

  vert_orbitrms = new SimpleScalarViewer();
  vert_orbitrms.setForeground(new Color(0, 0, 0));
  vert_orbitrms.setBackground(fe_colors[1]);
  vert_orbitrms.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  vert_orbitrms.setFont(medium_font);
  vert_orbitrms.setOpaque(true);
  this.add(vert_orbitrms);
  vert_orbitrms.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  vert_orbitrms.setBounds(360, 834, 170, 28);
  
  vert_orbitrms_alm = new JButton();
  vert_orbitrms_alm.setText("...");
  this.add(vert_orbitrms_alm);
  vert_orbitrms_alm.setBounds(530, 834, 30, 28);
  vert_orbitrms_alm.addMouseListener(new VertOrbitRmsAlarmListener(this));
  
  orbitpeak_lb = new JLabel();
  orbitpeak_lb.setText("Orbit (peak)");
  orbitpeak_lb.setForeground(new Color(0, 0, 0));
  orbitpeak_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  orbitpeak_lb.setFont(small_font);
  this.add(orbitpeak_lb);
  orbitpeak_lb.setBounds(2, 865, 140, 32);

  horz_orbitpeak = new SimpleScalarViewer();
  horz_orbitpeak.setForeground(new Color(0, 0, 0));
  horz_orbitpeak.setBackground(fe_colors[1]);
  horz_orbitpeak.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  horz_orbitpeak.setFont(medium_font);
  horz_orbitpeak.setOpaque(true);
  this.add(horz_orbitpeak);
  horz_orbitpeak.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  horz_orbitpeak.setBounds(150, 865, 170, 28);
  
  horz_orbitpeak_alm = new JButton();
  horz_orbitpeak_alm.setText("...");
  this.add(horz_orbitpeak_alm);
  horz_orbitpeak_alm.setBounds(320, 865, 30, 28);
  horz_orbitpeak_alm.addMouseListener(new HorzOrbitPeakAlarmListener(this));

  vert_orbitpeak = new SimpleScalarViewer();
  vert_orbitpeak.setForeground(new Color(0, 0, 0));
  vert_orbitpeak.setBackground(fe_colors[1]);
  vert_orbitpeak.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  vert_orbitpeak.setFont(medium_font);
  vert_orbitpeak.setOpaque(true);
  this.add(vert_orbitpeak);
  vert_orbitpeak.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  vert_orbitpeak.setBounds(360, 865, 170, 28);
  
  vert_orbitpeak_alm = new JButton();
  vert_orbitpeak_alm.setText("...");
  this.add(vert_orbitpeak_alm);
  vert_orbitpeak_alm.setBounds(530, 865, 30, 28);
  vert_orbitpeak_alm.addMouseListener(new VertOrbitPeakAlarmListener(this));

  emit1_lb = new JLabel();
  // Row labels only; the attribute names that actually feed these viewers are the emit1/emit2
  // names near the end of the class.
  emit1_lb.setText("Emittance D9");
  emit1_lb.setForeground(new Color(0, 0, 0));
  emit1_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  emit1_lb.setFont(small_font);
  this.add(emit1_lb);
  emit1_lb.setBounds(2, 900, 140, 32);

  horz_emit1 = new SimpleScalarViewer();
  horz_emit1.setForeground(new Color(0, 0, 0));
  horz_emit1.setBackground(fe_colors[1]);
  horz_emit1.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  horz_emit1.setFont(medium_font);
  horz_emit1.setOpaque(true);
  this.add(horz_emit1);
  horz_emit1.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  horz_emit1.setBounds(150, 904, 170, 28);
  
  horz_emit1_alm = new JButton();
  horz_emit1_alm.setText("...");
  this.add(horz_emit1_alm);
  horz_emit1_alm.setBounds(320, 904, 30, 28);
  horz_emit1_alm.addMouseListener(new HorzEmit1AlarmListener(this));

  vert_emit1 = new SimpleScalarViewer();
  vert_emit1.setForeground(new Color(0, 0, 0));
  vert_emit1.setBackground(fe_colors[1]);
  vert_emit1.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  vert_emit1.setFont(medium_font);
  vert_emit1.setOpaque(true);
  this.add(vert_emit1);
  vert_emit1.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  vert_emit1.setBounds(360, 904, 170, 28);
  
  vert_emit1_alm = new JButton();
  vert_emit1_alm.setText("...");
  this.add(vert_emit1_alm);
  vert_emit1_alm.setBounds(530, 904, 30, 28);
  vert_emit1_alm.addMouseListener(new VertEmit1AlarmListener(this));
  
  
  emit2_lb = new JLabel();
  emit2_lb.setText("Emittance ID25");
  emit2_lb.setForeground(new Color(0, 0, 0));
  emit2_lb.setHorizontalAlignment(SwingConstants.RIGHT);
  emit2_lb.setFont(small_font);
  this.add(emit2_lb);
  emit2_lb.setBounds(2, 935, 140, 32);

  horz_emit2 = new SimpleScalarViewer();
  horz_emit2.setForeground(new Color(0, 0, 0));
  horz_emit2.setBackground(fe_colors[1]);
  horz_emit2.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  horz_emit2.setFont(medium_font);
  horz_emit2.setOpaque(true);
  this.add(horz_emit2);
  horz_emit2.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  horz_emit2.setBounds(150, 935, 170, 28);
  
  horz_emit2_alm = new JButton();
  horz_emit2_alm.setText("...");
  this.add(horz_emit2_alm);
  horz_emit2_alm.setBounds(320, 935, 30, 28);
  horz_emit2_alm.addMouseListener(new HorzEmit2AlarmListener(this));

  vert_emit2 = new SimpleScalarViewer();
  vert_emit2.setForeground(new Color(0, 0, 0));
  vert_emit2.setBackground(fe_colors[1]);
  vert_emit2.setBorder(new SoftBevelBorder(BevelBorder.LOWERED) );
  vert_emit2.setFont(medium_font);
  vert_emit2.setOpaque(true);
  this.add(vert_emit2);
  vert_emit2.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
  vert_emit2.setBounds(360, 935, 170, 28);
  
  vert_emit2_alm = new JButton();
  vert_emit2_alm.setText("...");
  this.add(vert_emit2_alm);
  vert_emit2_alm.setBounds(530, 935, 30, 28);
  vert_emit2_alm.addMouseListener(new VertEmit2AlarmListener(this));

// Two separate polling lists, so the large history image can be refreshed far less often than the
// live values.
attributeList = new AttributePolledList();
historyList = new AttributePolledList();

try {
  // Each add builds the attribute path as devname, then "/", then the attribute name, and returns
  // the attribute; the cast must match its type, or a ClassCastException ends the whole block.
  current.setModel((INumberScalar) attributeList.add(devname+"/sig_current"));
  fill_mode.setModel((IStringScalar) attributeList.add(devname+"/filling_mode"));
  lifetime.setModel((INumberScalar) attributeList.add(devname+"/sig_lifetime"));
  since.setModel((IStringScalar) attributeList.add(devname+"/since_mesg"));
  id_arr.setModel((INumberSpectrum) attributeList.add(devname+"/id_status"));
  bm_arr.setModel((INumberSpectrum) attributeList.add(devname+"/bm_status"));

  // The history image goes to historyList, not attributeList, so it follows the slower refresh
  // interval.
  INumberImage im = (INumberImage) historyList.add(devname+"/current_history");
  im.addImageListener( new IImageListener() {
    public void imageChange(NumberImageEvent evt) {
      // Every new history image triggers a rescale of both axes, so the axis limits follow the
      // data.
      AutoScaleChart(evt.getValue());
    }
    // State and error changes of the history attribute are ignored here.
    public void stateChange(AttributeStateEvent evt) {
    }
    public void errorChange(ErrorEvent evt) {
    }
  } );
  current_chart.setModel(im);

  // These names come from the instance fields declared after this method; Java runs field
  // initialisers before the constructor body, so they are already set when this runs.
  av_pressure.setModel((INumberScalar) attributeList.add(devname+"/"+av_pressure_name));
  dipole_hall.setModel((INumberScalar) attributeList.add(devname+"/"+dipole_hall_name));
  dipole_nmr.setModel((INumberScalar) attributeList.add(devname+"/"+dipole_nmr_name));
  current_id5.setModel((INumberScalar) attributeList.add(devname+"/"+current_id5_name));
  lifetime_id5.setModel((INumberScalar) attributeList.add(devname+"/"+lifetime_id5_name));
  current_id10.setModel((INumberScalar) attributeList.add(devname+"/"+current_id10_name));
  lifetime_id10.setModel((INumberScalar) attributeList.add(devname+"/"+lifetime_id10_name));
  current_id15.setModel((INumberScalar) attributeList.add(devname+"/"+current_id15_name));
  lifetime_id15.setModel((INumberScalar) attributeList.add(devname+"/"+lifetime_id15_name));
  current_ict1.setModel((INumberScalar) attributeList.add(devname+"/"+current_ict1_name));
  lifetime_ict1.setModel((INumberScalar) attributeList.add(devname+"/"+lifetime_ict1_name));
  horz_tunes.setModel((INumberScalar) attributeList.add(devname+"/"+horz_tunes_name));
  vert_tunes.setModel((INumberScalar) attributeList.add(devname+"/"+vert_tunes_name));
  horz_orbitrms.setModel((INumberScalar) attributeList.add(devname+"/"+horz_orbitrms_name));
  vert_orbitrms.setModel((INumberScalar) attributeList.add(devname+"/"+vert_orbitrms_name));
  horz_orbitpeak.setModel((INumberScalar) attributeList.add(devname+"/"+horz_orbitpeak_name));
  vert_orbitpeak.setModel((INumberScalar) attributeList.add(devname+"/"+vert_orbitpeak_name));
  vert_emit1.setModel((INumberScalar) attributeList.add(devname+"/"+vert_emit1_name));
  vert_emit2.setModel((INumberScalar) attributeList.add(devname+"/"+vert_emit2_name));
  horz_emit1.setModel((INumberScalar) attributeList.add(devname+"/"+horz_emit1_name));
  horz_emit2.setModel((INumberScalar) attributeList.add(devname+"/"+horz_emit2_name));

  // Live values are polled every 2000 ms and the history every 60000 ms, so the chart updates 30
  // times less often; each refresher starts only after all of its attributes have been added.
  attributeList.setRefreshInterval(2000);
  attributeList.startRefresher();
  historyList.setRefreshInterval(60000);
  historyList.startRefresher();
  
} catch (Exception ex) {
  // Any failure is only printed: the bindings after the failing one and the refresher starts are
  // skipped, and the panel is still shown with those widgets unbound.
  System.out.println(ex);
  ex.printStackTrace();
}

// Font and alignment for the status arrays are set outside the try block, so they apply even when
// binding fails.
id_arr.setFont(small_font);
id_arr.setHorizontalAlignment(SwingConstants.CENTER);
bm_arr.setFont(small_font);
bm_arr.setHorizontalAlignment(SwingConstants.CENTER);

  }
  
  /**
   * Compares the event source by identity against the three menu items; any other source does
   * nothing. Each branch calls through parent.
   */
  public void actionPerformed(ActionEvent e) {
    if( e.getSource()==printParamsItem ) {
      parent.printParams();
    } else if( e.getSource()==printAlarmsItem ) {
      parent.printAlarms();
    } else if( e.getSource()==printAllItem ) {
      parent.printAllScreen();
    }
  }
  
   /**
    * Opens an alarm dialog for the named attribute on devname, unless it could not connect. It
    * needs a parent for the dialog owner.
    */
   public void setAlarm(String attr) {
    // devname stays fixed, so attr must be a plain attribute name on that device, such as one of
    // the name fields below.
    AlarmDlg dlg = new AlarmDlg(parent,devname,attr);
    if(dlg.ds != null) dlg.show();
  }

  /**
   * The only way the date label's text changes after construction.
   */
  public void setDate(String c) {
    date.setText(c);
  }
  
  /**
   * Returns two lines for the clicked point: its time, formatted as on the time axis, and its
   * current value with two decimals. For example, a y value of 12.3456 gives "Current= 12.35"
   * followed by the unit of the clicked data view.
   */
  public String[] clickOnChart(JLChartEvent evt) {
    SearchInfo si = evt.searchResult;
    String msg[] = new String[2];
    msg[0]="Time   = " + JLAxis.formatTimeValue(evt.getXValue());
    // The double is autoboxed to a Double inside the Object array that sprintf takes.
    String value = Format.sprintf("%.2f",new Object[] { evt.getYValue() });
    msg[1]="Current= " + value + " " + si.dataView.getUnit();
    return msg;
  }

  public static void main(String[] args) {
    // The Tango host property has to be set before construction, because the constructor connects
    // to the attributes straight away.
    System.setProperty("TANGO_HOST","tango-host.example:20000");
    RPanel tp = new RPanel();
    // Size matching the absolute layout: 640 px wide, with the lowest rows ending near y=967.
    tp.setSize(640,1024);
    tp.setVisible(true);
  }
        
  /**
   * Expects row 0 to hold the sample times and row 1 the current values, so a non-empty image must
   * have at least two rows. It sets the y maximum to the next multiple of 25 strictly above the
   * integer peak, and sets the x range to the first and last times.
   */
  public void AutoScaleChart(double[][] val) {
    // An empty image leaves both axes unchanged.
    if(val.length==0) return;
    int i;
    int m = 0;
    // Each value is truncated to int before comparing, and m starts at 0, so negative or all-zero
    // data still gives a peak of 0.
    for(i=0;i<val[1].length;i++) {
      if((int)val[1][i]>m) m=(int)val[1][i];
    }    
    // Integer division rounds up to the next 25 step, always adding headroom: a peak of 0 or 24
    // gives 25, a peak of 25 gives 50, and a peak of 199 gives 200.
    m = ((m/25)+1)*25;
    current_chart.getY1Axis().setMaximum(m);

    // Fit the time axis to the history range
    if( val[0].length>0 ) {
      int max = val[0].length - 1;
      current_chart.getXAxis().setMinimum( val[0][0]);
      current_chart.getXAxis().setMaximum( val[0][max]);
    }

  }
  
  // Attribute name ...
  String av_pressure_name   = "sig_avgpress";
  /**
   * Attribute names on devname, read when initComponents binds the viewers; changing one here
   * changes which attribute its viewer shows.
   */
  String dipole_hall_name   = "sig_dipolehall";
  String dipole_nmr_name    = "sig_dipolefield";
  String current_id5_name   = "sig_pct1_current";
  String lifetime_id5_name  = "sig_pct1_lifetime";
  /**
   * The ID15 fields read the pct2 attributes and the ID10 fields read pct3; the row labels follow
   * the field names, so keep the strings and the fields paired as they are.
   */
  String current_id15_name  = "sig_pct2_current";
  String lifetime_id15_name = "sig_pct2_lifetime";
  String current_id10_name  = "sig_pct3_current";
  String lifetime_id10_name = "sig_pct3_lifetime";
  String current_ict1_name  = "sig_ict_current";
  String lifetime_ict1_name = "sig_ict_lifetime";
  String horz_tunes_name    = "sig_tuneh";
  String vert_tunes_name    = "sig_tunev";
  String horz_orbitrms_name = "sig_orbitrmsh";
  String vert_orbitrms_name = "sig_orbitrmsv";
  String horz_orbitpeak_name = "sig_orbitpeakh";
  String vert_orbitpeak_name = "sig_orbitpeakv";
  /**
   * Vertical emittance uses the "z" attributes and horizontal uses the "x" ones.
   */
  String vert_emit1_name    = "sig_emit1z";
  String vert_emit2_name    = "sig_emit2z";
  String horz_emit1_name    = "sig_emit1x";
  String horz_emit2_name    = "sig_emit2x";
  
  /**
   * The close and print buttons are driven by the mouse listeners added in initComponents.
   */
  private JButton closeBtn;
  private JButton printBtn;
  /**
   * Package-visible, unlike the other widgets, so the print popup can be reached from outside this
   * class within the package.
   */
  JPopupMenu printMenu;
  private JMenuItem printParamsItem;
  private JMenuItem printAlarmsItem;
  private JMenuItem printAllItem;

  /**
   * The polling lists own the attribute connections; they are created and started only in
   * initComponents.
   */
  private AttributePolledList attributeList;
  private AttributePolledList historyList;

  /**
   * The single formatter shared by every lifetime viewer.
   */
  private ATKFormat time_format;
  private Color yellow;
  /**
   * Device prefix for every attribute path and for the alarm dialogs; it is set by its initialiser
   * before initComponents runs.
   */
  private String devname = "SYS/MACHSTAT/TANGO";
  /**
   * Null when the no-argument constructor is used; the print and alarm paths call through it.
   */
  private MainPanel parent;
  
}
