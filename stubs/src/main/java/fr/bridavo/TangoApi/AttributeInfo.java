// Stand-in for the device API's AttributeInfo: an attribute's config; unset fields are empty.
package fr.bridavo.TangoApi;

public class AttributeInfo {

  public String name;
  public String label;
  public String unit;
  public String format;
  public String min_alarm;
  public String max_alarm;

}
