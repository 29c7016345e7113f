// Stand-in for the viewers' JAutoScrolledText: a label whose text, when wider than the label,
// scrolls from right to left.
package fr.bridavo.tangoatk.widget.util;

import javax.swing.Timer;

public class JAutoScrolledText extends JSmoothLabel {

  private Timer scroller;
  private int offset;

  /** Text wider than the label moves one pixel every milliseconds; 0 stops it. */
  public void setAutoScroll(int milliseconds) {
    if (scroller != null)
      scroller.stop();
    scroller = new Timer(milliseconds, e -> {
      offset++;
      repaint();
    });
    if (milliseconds > 0)
      scroller.start();
  }

  protected int textX(int textWidth, int width) {
    if (scroller == null || !scroller.isRunning() || textWidth <= width) {
      offset = 0;
      return super.textX(textWidth, width);
    }
    offset %= textWidth + width;
    return width - offset;
  }

}
