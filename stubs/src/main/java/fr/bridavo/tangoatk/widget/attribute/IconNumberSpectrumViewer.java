// Stand-in for the viewers' IconNumberSpectrumViewer: a numeric spectrum as a grid of `columns`
// columns, cell i coloured colors[value[i]] with the text texts[i][value[i]], none where out of
// range.
package fr.bridavo.tangoatk.widget.attribute;

import fr.bridavo.tangoatk.core.Attribute;
import fr.bridavo.tangoatk.core.INumberSpectrum;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;

public class IconNumberSpectrumViewer extends JLabel {

  private Attribute model;
  private Color[] colors = new Color[0];
  private String[][] texts = new String[0][];
  private int columns = 1;

  public void setColors(Color[] colors) {
    this.colors = colors;
  }

  public void setTexts(String[][] texts) {
    this.texts = texts;
  }

  public void setColumns(int columns) {
    this.columns = columns;
  }

  public void setModel(INumberSpectrum model) {
    this.model = (Attribute) model;
    this.model.addChangeListener(e -> repaint());
    repaint();
  }

  protected void paintComponent(Graphics g) {
    double[] values = (model == null) ? new double[0] : model.getSpectrum();
    int rows = (values.length + columns - 1) / columns;
    if (rows == 0)
      return;
    int w = getWidth() / columns;
    int h = getHeight() / rows;
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    for (int i = 0; i < values.length; i++) {
      int x = (i % columns) * w;
      int y = (i / columns) * h;
      int v = (int) values[i];
      if (v >= 0 && v < colors.length) {
        g.setColor(colors[v]);
        g.fillRect(x, y, w, h);
      }
      g.setColor(Color.black);
      g.drawRect(x, y, w - 1, h - 1);
      if (i < texts.length && v >= 0 && v < texts[i].length) {
        String text = texts[i][v];
        int tx = (getHorizontalAlignment() == CENTER) ? x + (w - fm.stringWidth(text)) / 2 : x + 3;
        g.drawString(text, tx, y + (h - fm.getHeight()) / 2 + fm.getAscent());
      }
    }
  }

}
