/*
 * Presses each of the first three items in the left panel's print menu and checks that each leaves
 * one new one-page PDF in the PDF folder under the user's home. The click runs on a thread of its
 * own because it waits on the print dialog. The test finds that dialog by its Print button,
 * presses the button on the event thread and then joins the thread.
 */
package MStatus;

import static org.junit.Assert.assertEquals;

import fr.bridavo.tangoatk.widget.util.Splash;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;

import org.junit.Test;

public class PrintTest {

  private static File[] pdfs(File dir) {
    File[] files = dir.listFiles((d, name) -> name.endsWith(".pdf"));
    // listFiles gives null when the folder does not exist yet, which counts as no files.
    return files == null ? new File[0] : files;
  }

  private static long pages(File pdf) {
    try {
      // Counts page objects: [^s] leaves out the /Pages tree node, and ISO-8859-1 maps every byte
      // to a character so binary streams do not break the decoding.
      return Pattern.compile("/Type\\s*/Page[^s]").matcher(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1")).results().count();
    } catch (java.io.IOException e) {
      return 0;
    }
  }

  @Test(timeout = 180000)
  public void eachMenuItemPrintsOnePageOnTheStandInPrinter() throws Exception {
    StandIn.use();
    MainPanel frame = new MainPanel(new Splash());
    frame.setSize(1280, 1024);
    frame.setVisible(true);
    File dir = new File(System.getProperty("user.home"), "PDF");
    for (int i = 0; i < 3; i++) {
      int before = pdfs(dir).length;
      JMenuItem item = (JMenuItem) frame.Left_Panel.printMenu.getComponent(i);
      Thread printing = new Thread(item::doClick);
      printing.start();
      JDialog dialog = (JDialog) StandIn.window(w -> w instanceof JDialog
          && StandIn.all((JDialog) w, JButton.class).stream().anyMatch(b -> "Print".equals(b.getText())));
      JButton print = StandIn.all(dialog, JButton.class).stream().filter(b -> "Print".equals(b.getText())).findFirst().get();
      EventQueue.invokeAndWait(print::doClick);
      printing.join();
      // Allows up to 60 seconds for the new file to appear.
      long end = System.currentTimeMillis() + 60000;
      while (pdfs(dir).length == before && System.currentTimeMillis() < end)
        Thread.sleep(200);
      assertEquals(item.getText(), before + 1, pdfs(dir).length);
      // The file with the latest modification time is the one just printed.
      File newest = pdfs(dir)[0];
      for (File f : pdfs(dir))
        if (f.lastModified() > newest.lastModified())
          newest = f;
      File page = newest;
      // Polled, since the file may still be being written.
      StandIn.waitFor(item.getText() + ": one page", () -> pages(page) == 1);
    }
    frame.dispose();
  }

}
