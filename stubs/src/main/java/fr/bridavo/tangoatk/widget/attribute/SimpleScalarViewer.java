// Stand-in for the viewers' SimpleScalarViewer: a scalar attribute's value as text. A number goes
// through the user format, or the attribute's format and unit; a string shows as it is. While
// alarm is enabled the background is the quality colour.
package fr.bridavo.tangoatk.widget.attribute;

import fr.bridavo.tangoatk.core.Attribute;
import fr.bridavo.tangoatk.core.INumberScalar;
import fr.bridavo.tangoatk.core.IStringScalar;
import fr.bridavo.tangoatk.widget.util.ATKFormat;
import fr.bridavo.tangoatk.widget.util.JAutoScrolledText;

import java.awt.Color;

public class SimpleScalarViewer extends JAutoScrolledText {

  /** Background of a valid value and of one outside its alarm range. */
  public static final Color VALID_COLOR = new Color(0, 255, 0);
  public static final Color ALARM_COLOR = new Color(255, 140, 0);

  private Attribute model;
  private boolean number;
  private boolean unitVisible = true;
  private boolean alarmEnabled = true;
  private ATKFormat userFormat;

  public void setModel(INumberScalar model) {
    number = true;
    bind((Attribute) model);
  }

  public void setModel(IStringScalar model) {
    number = false;
    bind((Attribute) model);
  }

  private void bind(Attribute attribute) {
    model = attribute;
    attribute.addChangeListener(e -> update());
    update();
  }

  public void setUnitVisible(boolean visible) {
    unitVisible = visible;
  }

  public void setAlarmEnabled(boolean enabled) {
    alarmEnabled = enabled;
  }

  public void setUserFormat(ATKFormat format) {
    userFormat = format;
  }

  /** The background shown while alarm colouring does not apply. */
  public void setBackgroundColor(Color color) {
    setBackground(color);
  }

  private void update() {
    String value = model.getValue();
    if (value == null || !number) {
      setText(value);
    } else {
      double v = model.getNumber();
      String text = (userFormat != null) ? userFormat.format(v)
          : model.getFormat().isEmpty() ? Double.toString(v) : String.format(model.getFormat(), v);
      setText(unitVisible && !model.getUnit().isEmpty() ? text + " " + model.getUnit() : text);
    }
    // Only the valid and alarm colours are used here, whereas the library's viewer gives the
    // background the colour of every attribute quality.
    if (alarmEnabled)
      setBackground(number && value != null && model.isAlarm() ? ALARM_COLOR : VALID_COLOR);
  }

}
