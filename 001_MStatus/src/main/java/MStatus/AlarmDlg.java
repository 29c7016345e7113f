/*
 * Modal dialog that edits the min and max alarm thresholds of one attribute. The constructor
 * connects to the device, reads the attribute configuration and the device's filling_mode, and
 * fills two text fields with the current min_alarm and max_alarm. Apply sends the attribute name
 * and both texts to the SetAlarm command, then closes; Cancel and the window close button only
 * close. Widgets use fixed positions in a 250 by 200 window centered on the parent.
 */
package MStatus;

import fr.bridavo.Tango.DevFailed;
import fr.bridavo.TangoApi.AttributeInfo;
import fr.bridavo.TangoApi.DeviceData;
import fr.bridavo.TangoApi.DeviceProxy;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AlarmDlg extends JDialog 
{

  // Graphic part -----------------------------------------------------
  
  private JTextArea helpLb;
  private JLabel minLb;
  private JTextField minText;
  private JLabel maxLb;
  private JTextField maxText;
  private JButton apply;
  private JButton cancel;

  // TANGO part ----------------------------------------------------------
  
  DeviceProxy ds;
  
  // Local parameters ------------------------------------------
  Frame parent;
  AttributeInfo att_info;
  String mode;
  
  public AlarmDlg(Frame p,String device_name,String att_name)
  {


    super(p,true);
    
    parent = p;
    
    // Null layout because every widget gets fixed bounds further down.
    getContentPane().setLayout(null);
    	
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
	ds = null;
	hide();
	dispose();
      }
    });
    
    // Connect to TANGO	
      
    try {
      ds = new DeviceProxy(device_name);
      att_info = ds.get_attribute_config(att_name);
      mode = ds.read_attribute("filling_mode").extractString();
    } catch(DevFailed e) {
      // On failure the errors are shown and the constructor returns before any title or widget is
      // set, leaving ds null and the content pane empty.
      showTangoError(e);
      ds = null;
      return;
    }
      
    // Panel informations
      
    this.setTitle("Edit Alarm of " + att_info.label);
      
    minLb = new JLabel("Min ( " + att_info.unit + " )");
    getContentPane().add(minLb);
    maxLb = new JLabel("Max ( " + att_info.unit + " )");
    getContentPane().add(maxLb);
    helpLb = new JTextArea("Alarms of " + att_info.label + " for "
                          + "\nthe " + mode + " filling mode");
    helpLb.setEditable(false);
    helpLb.setBackground(maxLb.getBackground());
    getContentPane().add(helpLb);
    minText = new JTextField();
    minText.setEditable(true);
    minText.setText(att_info.min_alarm);
    minText.setBorder(BorderFactory.createLoweredBevelBorder());
    getContentPane().add(minText);
    maxText = new JTextField();
    maxText.setEditable(true);
    maxText.setText(att_info.max_alarm);
    maxText.setBorder(BorderFactory.createLoweredBevelBorder());
    getContentPane().add(maxText);
    apply = new JButton();
    apply.setText("Apply");
    getContentPane().add(apply);
    cancel = new JButton();
    cancel.setText("Cancel");
    getContentPane().add(cancel);
      
    minLb.setBounds(5,10,100,30);
    minText.setBounds(105,10,130,30);
    maxLb.setBounds(5,45,100,30);
    maxText.setBounds(105,45,130,30);
    helpLb.setBounds(5,80,230,50);
    apply.setBounds(5,130,110,30);
    cancel.setBounds(125,130,110,30);
      
    cancel.addMouseListener(new MouseAdapter() 
    {
      public void mouseClicked(MouseEvent e) 
      {
    	ds = null;
	hide();
	dispose();
      }
    }
    );	
	
    // The dialog closes after applyAlarms returns even when SetAlarm failed and its errors were
    // shown; mouseClicked reacts to mouse clicks only.
    apply.addMouseListener(new MouseAdapter() 
    {
      public void mouseClicked(MouseEvent e) 
      {
        applyAlarms();
	ds = null;
	hide();
	dispose();
      }
    }
    );	
	
    // Centers the 250x200 dialog over the parent, e.g. a 1280x1024 parent at (0,0) gives position
    // (515, 412).
    Rectangle r = parent.getBounds();
    setBounds(r.x + (r.width-250)/2,r.y + (r.height - 200)/2,250,200);
      
  }
		
	/**
	 * Builds three lines (Desc, Reason, Origin) per entry of e.errors and shows them in a single
	 * error box; a null exception or an empty error list shows nothing.
	 */
	public void showTangoError(DevFailed e)
	{

		String msg = "";

		if(e!=null)
		  {

			for(int i=0;i<e.errors.length;i++)
			  {
				msg += "Desc -> " + e.errors[i].desc + "\n";
				msg += "Reason -> " + e.errors[i].reason + "\n";
				msg += "Origin -> " + e.errors[i].origin + "\n";
			  }

			if(msg.length() > 0) JOptionPane.showMessageDialog(parent,msg,"Tango error",JOptionPane.ERROR_MESSAGE);

		  }

	}

	/**
	 * Both texts are sent exactly as typed, with no parsing here, in the order name, min, max; a
	 * DevFailed is reported through showTangoError.
	 */
	public void applyAlarms()
	{

	  try {
	    DeviceData argin = new DeviceData();
	    String[] toInsert = new String[3];
	    toInsert[0] = att_info.name;
	    toInsert[1] = minText.getText();
	    toInsert[2] = maxText.getText();
	    argin.insert(toInsert);
	    ds.command_inout("SetAlarm",argin);
	  } catch(DevFailed e) {
	    showTangoError(e);
	  }

	}	  
  
}
