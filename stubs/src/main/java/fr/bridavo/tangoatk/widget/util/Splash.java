// Stand-in for the viewers' Splash: a window with a title, a message and a progress bar, shown
// from its creation until hide().
package fr.bridavo.tangoatk.widget.util;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class Splash extends JWindow {

  private final JLabel title = new JLabel(" ", SwingConstants.CENTER);
  private final JLabel message = new JLabel(" ", SwingConstants.CENTER);
  private final JProgressBar bar = new JProgressBar(0, 100);

  public Splash() {
    JPanel panel = new JPanel(new BorderLayout(10, 10));
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
        BorderFactory.createEmptyBorder(15, 15, 15, 15)));
    title.setFont(new Font("Dialog", Font.BOLD, 26));
    panel.add(title, BorderLayout.NORTH);
    panel.add(message, BorderLayout.CENTER);
    bar.setStringPainted(true);
    panel.add(bar, BorderLayout.SOUTH);
    setContentPane(panel);
    setSize(420, 160);
    setLocationRelativeTo(null);
    setVisible(true);
  }

  public void setTitle(String text) {
    title.setText(text);
  }

  public void setMessage(String text) {
    message.setText(text);
  }

  public void progress(int percent) {
    bar.setValue(percent);
  }

}
