/*
 * Main window of the application: a 1280 by 1024 undecorated frame with an RPanel on the left, a
 * column of Alarm blocks on the right and a MesgPanel bar along the bottom. The constructor runs
 * initComponents first, which creates and places Right_Panel, then initAlarmDevices, which reads
 * the block count, titles and device lists from database properties and fills Right_Panel. main
 * shows the frame and starts a thread that pushes the current time to the left panel each second.
 * Three print methods snapshot a panel or the whole frame into an image and print it.
 */
package MStatus;

import fr.bridavo.TangoApi.ApiUtil;
import fr.bridavo.TangoApi.Database;
import fr.bridavo.tangoatk.core.DeviceFactory;
import fr.bridavo.tangoatk.widget.util.Splash;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.JobAttributes;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class MainPanel extends JFrame
{
  
  /**
   * Read from the NU_OF_PANELS property; alarms gets exactly this many entries.
   */
  int nb_panel;
  Alarm[] alarms;
  
  RPanel Left_Panel;
  private JPanel Right_Panel;
  private JPanel Mesg_Panel;

  // Specials fonts
  
  private Font large_font;


  /** Creates the main window. */

  public MainPanel(Splash splash)
  {
    splash.setMessage("Initialising parameters panel...");
    initComponents(splash);
    splash.setMessage("Initialising alarm panel...");
    initAlarmDevices(splash);
  }
  
  public void initAlarmDevices(Splash splash)
  {
    
    // Initialise all fonts
    Font f1 = new Font("Serif",Font.BOLD, 22);
    // Scaling the 22-point font twice as tall gives the stretched text used by the state viewers.
    AffineTransform Trans1 = new AffineTransform();
    Trans1.scale(1.0,2.0);
    large_font = f1.deriveFont(Trans1);
    
    try 
    { 
      
      Database db = ApiUtil.get_db_obj();
      
      // Retrieve the number of alarm panels
      nb_panel = (int)db.get_property("MSTATUS_APPLI","NU_OF_PANELS").extractLong();
      alarms = new Alarm[nb_panel];
      
      // Fill alarms structures with devices names
      Right_Panel.setLayout(new GridBagLayout());
      for(int i=0;i<nb_panel;i++)
      {
      
	// Property names are 1-based: block i reads LABEL(i+1) and DEVICES(i+1).
	String prop1 = "LABEL" + (i+1);
	String prop2 = "DEVICES" + (i+1);
      
        // Each block moves the splash through 90/nb_panel units starting at 10 + 90*i/nb_panel, so
        // three blocks cover 10-40, 40-70 and 70-100 after initComponents reached 10.
        alarms[i] = new Alarm(db.get_property("MSTATUS_APPLI",prop1).extractString(),
			    db.get_property("MSTATUS_APPLI",prop2).extractStringArray(),large_font,
			    splash,10+(int)(90.0*i/nb_panel),90.0/nb_panel);
			    
      }
      
      // Add all alarms panels
      int nb_row = 0;
      // Each block weighs nb/5 + 1 units, e.g. blocks of 3 and 12 devices weigh 1 and 3, giving
      // nb_row 4.
      for(int i=0;i<nb_panel;i++)
        nb_row += (alarms[i].nb / 5) + 1 ;
	
      GridBagConstraints cst = new GridBagConstraints();
      cst.fill = GridBagConstraints.BOTH;
      cst.weightx = 1.0;
      
      for(int i=0;i<nb_panel;i++) {
      	// Vertical space follows device count, e.g. weighty 0.25 and 0.75 in that example; gridy
      	// i+1 stacks the blocks in property order.
      	cst.weighty = (double)((alarms[i].nb / 5) + 1) / nb_row;
	cst.gridy = i+1;
        Right_Panel.add(alarms[i].panel1,cst);
      }
    
    } catch (Exception e) {
      
      // Any failure, such as a missing property, is printed and ends the process.
      System.out.println(e);
      e.printStackTrace();
      System.exit(0);
      
    }
    
  }

  /** This method is called from within the constructor to
  * initialize the form.
  */
  private void initComponents(final Splash splash) {
    Left_Panel = new RPanel(this);
    Right_Panel = new JPanel();
    Mesg_Panel = new MesgPanel(); // added to main panel

    // Fixed layout: left and right halves 640 wide and 970 high, the message bar 54 high across
    // all 1280 below them, 1024 in total as set in main.
    getContentPane().setLayout(null);

    splash.progress(10);
	
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm();
      }
    });

    addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent evt)
      {
        // Every key release is printed; only Escape exits.
        System.out.println("KeyReleased");
	if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
	  exitForm();
      }
    });

    Right_Panel.setBorder(new EtchedBorder());
    getContentPane().add(Right_Panel);
    Right_Panel.setBounds(640, 0, 640, 970);

    Left_Panel.setBorder(new EtchedBorder());
    getContentPane().add(Left_Panel);
    Left_Panel.setBounds(0, 0, 640, 970);

    Mesg_Panel.setBorder(new EtchedBorder());
    getContentPane().add(Mesg_Panel);
    Mesg_Panel.setBounds(0, 970, 1280, 54);

    // Refresh period in milliseconds for devices obtained through DeviceFactory, which includes
    // the models of the Alarm state viewers.
    DeviceFactory.getInstance().setRefreshInterval(3000);
    
    // Must run before the frame becomes displayable; Swing rejects this call afterwards.
    setUndecorated(true);

  }

  /** Exit the Application */
  final void exitForm() {
    // Ending the JVM also stops the endless clock thread started in main.
    System.exit(0);
  }

  public void printParams ()
  {
	PageAttributes pa = new PageAttributes();
	JobAttributes ja = new JobAttributes();

	pa.setPrintQuality(PageAttributes.PrintQualityType.HIGH);
	pa.setPrinterResolution(200);
	pa.setColor(PageAttributes.ColorType.COLOR);

	ja.setMaxPage(1);
	ja.setMinPage(1);

	PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(this,"Print params",ja,pa);
	if (job != null)
	{
	  // Renders the panel into an off-screen image of its own size, then draws it on one page
	  // offset by (100, 300); a null job means the print dialog was cancelled and nothing is
	  // printed.
	  BufferedImage backImage = new BufferedImage(Left_Panel.getWidth(), Left_Panel.getHeight(), BufferedImage.TYPE_INT_RGB);
	  Graphics gg = backImage.getGraphics();
	  Left_Panel.paint(gg);
	  gg.dispose();
	  Graphics g = job.getGraphics();
	  g.translate (100,300);
	  g.drawImage (backImage, 0, 0, null);
          g.dispose();
	  job.end();
	}
  }	

  /**
   * Same steps as printParams, applied to the alarm column.
   */
  public void printAlarms()
  {
	PageAttributes pa = new PageAttributes();
	JobAttributes ja = new JobAttributes();

	pa.setPrintQuality(PageAttributes.PrintQualityType.HIGH);
	pa.setPrinterResolution(200);
	pa.setColor(PageAttributes.ColorType.COLOR);

	ja.setMaxPage(1);
	ja.setMinPage(1);

	PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(this,"Print alarms",ja,pa);
	if (job != null)
	{
	  BufferedImage backImage = new BufferedImage(Right_Panel.getWidth(), Right_Panel.getHeight(), BufferedImage.TYPE_INT_RGB);
	  Graphics gg = backImage.getGraphics();
	  Right_Panel.paint(gg);
	  gg.dispose();
	  Graphics g = job.getGraphics();
	  g.translate (100,300);
	  g.drawImage (backImage, 0, 0, null);
          g.dispose();
	  job.end();
	}
  }	

  /**
   * Same steps as printParams, applied to the whole frame.
   */
  public void printAllScreen()
  {
	PageAttributes pa = new PageAttributes();
	JobAttributes ja = new JobAttributes();

	pa.setPrintQuality(PageAttributes.PrintQualityType.HIGH);
	pa.setPrinterResolution(200);
	pa.setColor(PageAttributes.ColorType.COLOR);

	ja.setMaxPage(1);
	ja.setMinPage(1);

	PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(this,"Print all",ja,pa);
	if (job != null)
	{
	  BufferedImage backImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
	  Graphics gg = backImage.getGraphics();
	  paint(gg);
	  gg.dispose();
	  Graphics g = job.getGraphics();
	  g.translate (100,300);
	  g.drawImage (backImage, 0, 0, null);
          g.dispose();
	  job.end();
	}
  }	
  
  /** 
  * @param args the command line arguments
  */
  public static void main (String args[]) {
  
  	final MainPanel panel;

	// Must be set before MainPanel is built, because its constructor already reaches the database.
	System.setProperty("TANGO_HOST","tango-host.example:10000");
	Splash splash = new Splash();
	splash.setTitle("CTRM synopsis");
	splash.setMessage("Please wait.....");
	panel = new MainPanel(splash);
	final GregorianCalendar calendar = new GregorianCalendar();
	// Weekday, month, day and time, without the year.
	final SimpleDateFormat format=new SimpleDateFormat("EEE MMM dd HH:mm:ss");

	new Thread()
	{

	  public void run()
	  {
	    // Loops until the process exits; an interrupt is only printed and the loop carries on.
	    while(true)
	    {

	      calendar.setTimeInMillis(System.currentTimeMillis());
	      Date date = calendar.getTime();
	      panel.Left_Panel.setDate(format.format(date));

	      try {
	        Thread.sleep(1000);
	      } catch(InterruptedException e) {
	        System.out.println(e);
		e.printStackTrace();
	      }

	    }
	  }

	}.start();

	splash.hide();
	panel.setSize(1280,1024);
        panel.setVisible(true);
	// The frame takes the keyboard focus once shown, so that Escape reaches its listener.
	panel.requestFocus();

  }

}
