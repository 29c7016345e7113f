/*
 * Builds one titled alarm block. For every device name it creates a state viewer bound to the
 * device and two icon viewers bound to that device's VoiceState and Inhibited attributes, laid out
 * four per row under a centered title. The static database handle and icons are loaded once by
 * initStatic, which must run before any viewer is built because CreateStateViewer reads db and
 * CreateIcon reads icon_no. Icon attributes go into this instance's AttributeList, whose refresher
 * starts only after every device is added. Callers embed panel1, which holds the title and the
 * grid.
 */
package MStatus;

import fr.bridavo.TangoApi.ApiUtil;
import fr.bridavo.TangoApi.Database;
import fr.bridavo.tangoatk.core.AttributeList;
import fr.bridavo.tangoatk.core.ConnectionException;
import fr.bridavo.tangoatk.core.Device;
import fr.bridavo.tangoatk.core.DeviceFactory;
import fr.bridavo.tangoatk.core.INumberScalar;
import fr.bridavo.tangoatk.widget.attribute.IconNumberScalarViewer;
import fr.bridavo.tangoatk.widget.device.SimpleStateViewer;
import fr.bridavo.tangoatk.widget.util.JSmoothLabel;
import fr.bridavo.tangoatk.widget.util.Splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class Alarm
{
  
  /**
   * Shared by all instances; set once in initStatic and used for each device's "label" property
   * lookup.
   */
  public static Database db = null;
  
  /**
   * icon_no fills slot 0 of every icon viewer and gives the fallback size when an attribute cannot
   * be connected.
   */
  static ImageIcon icon_no = null;
  static ImageIcon icon_audio = null;
  static ImageIcon icon_i = null;
  
  int nb;
  String title;
  String[] dev_names;
  JPanel panel1; 			  // Title + Sub panel 2
  JPanel panel2; 			  // Sub panels
  JPanel[] sub_panels; 		// Frame and sub image
  
  JLabel label; 			  // Title
  
  SimpleStateViewer[] states;      // State viewer
  IconNumberScalarViewer[] icons;  // Icons viewer
  Device[] devices;
  AttributeList attributes;
  
  // Local parameters ------------------------------------------

  static boolean classInited = false;
  
  
  // Constructor ------------------------------------------------------
  public Alarm()
  {
    // Only loads the static resources; the arrays, panels and attribute list stay null, so this
    // instance holds no viewers.
    initStatic();
    title = "";
    devices = null;
    dev_names = null;
  }
  
  public Alarm(String titre,String[] devs,Font font,Splash splash,int posy,double sy)
  {
    
    initStatic();
    
    nb = devs.length;
    title = titre;
    dev_names = devs;
    states = new SimpleStateViewer[nb];
    // Two icon viewers per device: device i uses slots 2*i and 2*i+1, e.g. device 3 uses slots 6
    // and 7.
    icons = new IconNumberScalarViewer[2 * nb];
    attributes = new AttributeList();
    devices = new Device[nb];
    panel1 = new JPanel();
    panel2 = new JPanel();
    label = new JLabel();
    sub_panels = new JPanel[nb];
    int row_nb;
    
    // Title of the panel
    panel1.setLayout(new BorderLayout());
    panel1.setBorder(new EtchedBorder());
    label.setText(title);
    label.setForeground(Color.black);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setFont(new Font("Dialog",Font.PLAIN,12));
    panel1.add(label,BorderLayout.NORTH);
    
    // The sub panels
    row_nb = nb / 4;
    // Rounds the row count up so a partial last row still fits, e.g. 6 devices give 6/4 = 1 plus 1
    // = 2 rows of four columns.
    if((nb % 4) != 0)
      row_nb++;
    panel2.setLayout(new GridLayout(row_nb,4));
    
    for (int i=0;i<nb;i++)
    {
      
      // The state viewer
      states[i] = CreateStateViewer(dev_names[i],font);
      // A device that cannot be obtained is only printed: its state viewer keeps no model,
      // devices[i] stays null, and the loop still builds the icons.
      try
      {
      	devices[i] = DeviceFactory.getInstance().getDevice(dev_names[i]);
	states[i].setModel(devices[i]);
	states[i].getPopUp().setModel(devices[i]);
      }
      catch(Exception e)
      {
      	System.out.println(dev_names[i] + " : " + e.toString());
      }
	
      // The icons viewers
      icons[2*i + 0] = CreateIcon(icon_audio,dev_names[i] + "/VoiceState");
      icons[2*i + 1] = CreateIcon(icon_i,dev_names[i] + "/Inhibited");
      
      sub_panels[i] = new JPanel();
      sub_panels[i].setLayout(new GridBagLayout());
      AddToPanel(states[i],0,0,2,0.9,1.0,sub_panels[i]);
      AddToPanel(icons[2*i + 0],1,0,1,0.1,1.0,sub_panels[i]);
      AddToPanel(icons[2*i + 1],1,1,1,0.1,1.0,sub_panels[i]);
	
      panel2.add(sub_panels[i]);
      
      // Advances the splash from posy towards posy+sy in equal steps, e.g. posy 10, sy 45 and nb 3
      // give 25, 40 and 55.
      if(splash!=null)
	splash.progress(posy+(int)(sy*(i+1)/nb));
      
    }
    
    panel1.add(panel2,BorderLayout.CENTER);
    
    // Started after the loop so every VoiceState and Inhibited attribute is already registered in
    // the list.
    attributes.startRefresher();
    
    
  }
   
  private void initStatic()
  {
    // Any failure here, from the database lookup or a missing icon resource, ends the process;
    // classInited is set only after all four loads succeed.
    if(!classInited)
    {
    
      try {
        
        db = ApiUtil.get_db_obj();
        icon_no = new ImageIcon(getClass().getResource("/MStatus/icon_no.gif"));
        icon_audio = new ImageIcon(getClass().getResource("/MStatus/icon_audio.gif"));
        icon_i = new ImageIcon(getClass().getResource("/MStatus/icon_i.gif"));
	      
      } catch(Exception e) {
      System.out.println("Fatal initialisation error : " + e.toString());
      e.printStackTrace();
      System.exit(0);
      }
      
      classInited = true;
      
    }
    
  }
    
  private SimpleStateViewer CreateStateViewer(String name,Font font)
  {
    
    SimpleStateViewer stateViewer = new SimpleStateViewer();
    
    stateViewer.setFont(font);		
    stateViewer.setPopUp(new devPopup());
    stateViewer.setBorder(new EtchedBorder(new Color(204,204,204), Color.gray));
    stateViewer.setHorizontalAlignment(JSmoothLabel.CENTER_ALIGNMENT);
    stateViewer.setSizingBehavior(JSmoothLabel.MATRIX_BEHAVIOR);
    // Shows the device's "label" property in upper case; if that lookup throws, falls back to the
    // text after the last '/', e.g. "a/b/c" shows "C", and a name with no '/' is shown whole.
    try {
      stateViewer.setText(db.get_device_property(name,"label").extractString().toUpperCase());
    } catch(Exception e) {
      stateViewer.setText(name.substring(name.lastIndexOf("/")+1).toUpperCase());
    }
    
    return stateViewer;
    
  }
  
  private IconNumberScalarViewer CreateIcon(ImageIcon icon,String att_name)
  {
    
    Icon[] images = new Icon[2];
    IconNumberScalarViewer iconViewer = new IconNumberScalarViewer();
    
    // Index 0 always holds icon_no and index 1 the icon passed in.
    images[0] = icon_no; images[1] = icon;
    iconViewer.setIcons(images);
    
    try {
    	iconViewer.setModel((INumberScalar)attributes.add(att_name));
    } catch(ConnectionException e) {
	iconViewer.setPreferredSize(new Dimension(icon_no.getIconWidth(),icon_no.getIconHeight()));
	System.out.println("Warning , " + att_name + " :" + e.getDescription());
    }
    
    return iconViewer;
    
  }
  
  /**
   * Places comp in a GridBagLayout cell at (x, y) spanning h rows and filling it, skipping null
   * components. With the weights used above, the two-row state viewer (0.9) takes nine tenths of
   * the spare width beside the two stacked icons (0.1).
   */
  private void AddToPanel(Component comp,int x,int y,int h,double sx,double sy,JPanel panel)
  {
    
    if(comp!=null)
    {
    
      GridBagConstraints cst = new GridBagConstraints();
    
      cst.gridx = x; cst.gridy = y; cst.gridheight = h;
      cst.fill = GridBagConstraints.BOTH;
      cst.weightx = sx; cst.weighty = sy;           
    
      panel.add(comp,cst);

    }
    
  }
  
}
