// Stand-in for the viewers' IconNumberScalarViewer: shows icons[value] of a numeric scalar, none
// where the value is out of range.
package fr.bridavo.tangoatk.widget.attribute;

import fr.bridavo.tangoatk.core.Attribute;
import fr.bridavo.tangoatk.core.INumberScalar;

import javax.swing.Icon;
import javax.swing.JLabel;

public class IconNumberScalarViewer extends JLabel {

  private Icon[] icons = new Icon[0];

  public IconNumberScalarViewer() {
    setHorizontalAlignment(CENTER);
  }

  public void setIcons(Icon[] icons) {
    this.icons = icons;
  }

  public void setModel(INumberScalar model) {
    Attribute attribute = (Attribute) model;
    attribute.addChangeListener(e -> update(attribute));
    update(attribute);
  }

  private void update(Attribute attribute) {
    double v = attribute.getNumber();
    setIcon(v >= 0 && v < icons.length ? icons[(int) v] : null);
  }

}
