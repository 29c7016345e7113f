// Stand-in for the viewers' JSmoothLabel: a one-line antialiased label on its background.
package fr.bridavo.tangoatk.widget.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class JSmoothLabel extends JComponent {

  // Component's float constants of these names do not fit setHorizontalAlignment(int).
  public static final int LEFT_ALIGNMENT = SwingConstants.LEFT;
  public static final int CENTER_ALIGNMENT = SwingConstants.CENTER;
  public static final int MATRIX_BEHAVIOR = 1;

  private String text = "";
  private int alignment = CENTER_ALIGNMENT;
  private int sizingBehavior;

  public JSmoothLabel() {
    setOpaque(true);
  }

  public void setText(String text) {
    this.text = (text == null) ? "" : text;
    repaint();
  }

  public String getText() {
    return text;
  }

  public void setHorizontalAlignment(int alignment) {
    this.alignment = alignment;
    repaint();
  }

  /** With MATRIX_BEHAVIOR, a text wider than the label is drawn narrower to fit its width. */
  public void setSizingBehavior(int behavior) {
    sizingBehavior = behavior;
  }

  /** Where the text starts, for a text of textWidth in a room of width. */
  protected int textX(int textWidth, int width) {
    return alignment == CENTER_ALIGNMENT ? (width - textWidth) / 2 : 0;
  }

  protected void paintComponent(Graphics g) {
    Insets in = getInsets();
    if (isOpaque()) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setFont(getFont());
    g.setColor(getForeground());
    FontMetrics fm = g.getFontMetrics();
    int width = getWidth() - in.left - in.right;
    int height = getHeight() - in.top - in.bottom;
    g.clipRect(in.left, in.top, width, height);
    int textWidth = fm.stringWidth(text);
    int x = in.left + textX(textWidth, width);
    if (sizingBehavior == MATRIX_BEHAVIOR && textWidth > width) {
      // On a copy, so that the border is drawn unscaled.
      g = g.create();
      ((Graphics2D) g).translate(in.left, 0);
      ((Graphics2D) g).scale((double) width / textWidth, 1);
      x = 0;
    }
    g.drawString(text, x,
        in.top + (height - fm.getAscent() - fm.getDescent()) / 2 + fm.getAscent());
  }

}
