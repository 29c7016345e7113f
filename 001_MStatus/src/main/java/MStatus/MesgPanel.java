/*
 * Bottom message bar: one auto-scrolling viewer bound to a string attribute, refreshed every 4
 * seconds by this panel's own AttributeList. Connection failures are only printed, leaving the
 * viewer unbound. main only sets the TANGO_HOST property and builds no window.
 */
package MStatus;

import fr.bridavo.tangoatk.core.AttributeList;
import fr.bridavo.tangoatk.core.IStringScalar;
import fr.bridavo.tangoatk.widget.attribute.SimpleScalarViewer;
import fr.bridavo.tangoatk.widget.util.JAutoScrolledText;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public class MesgPanel extends javax.swing.JPanel 
{

  // Specials fonts
  
  private Font medium_font;

  // Attribute viewers
  private SimpleScalarViewer message;
  
  // Data Model part
  
  /** All needed attributes */
  private AttributeList attributeList;
  
  /** Creates new form MesgPanel */
  public MesgPanel() 
  {
    initComponents();
  }
  
  /** This method is called from within the constructor to
    * initialize the form.
    */
  private void initComponents() 
  {
    
    // Null layout because the viewer is placed with setBounds, 10 pixels in from each side of a
    // 1280-wide bar.
    setLayout(null);
    
    medium_font = new java.awt.Font("Times", Font.BOLD, 28);
    message = new SimpleScalarViewer();
    message.setForeground(new java.awt.Color(255, 235, 140));
    message.setBackground(new java.awt.Color(0, 102, 153));
    message.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
    message.setFont(medium_font);
    message.setOpaque(true);
    message.setUnitVisible(false);
    add(message);
    message.setAlarmEnabled(false);
    message.setHorizontalAlignment(JAutoScrolledText.CENTER_ALIGNMENT);
    message.setBounds(10,5,1260,46);
    message.setAutoScroll(30);
    
    attributeList = new AttributeList();
    // If the attribute cannot be added or cast, the error is printed and the refresher never
    // starts.
    try {
      message.setModel((IStringScalar)attributeList.add("sys/machstat/tango/operator_mesg"));
      attributeList.setRefreshInterval(4000);
      attributeList.startRefresher();	
    } catch(Exception e) {
      System.out.println(e);
      e.printStackTrace();
    }
	
 }
  
  /** 
   * @param args the command line arguments
   */
  public static void main(String args[]) 
  {
    System.setProperty("TANGO_HOST","tango-test.example:20000");
   }
 
}
