/*
 * Checks the operator-message strip: it follows the message attribute in the file and moves only
 * when the text is wider than the strip. render paints the viewer into an image and returns its
 * pixels, so two renders 300 ms apart differ only if the text moved.
 */
package MStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.bridavo.tangoatk.widget.attribute.SimpleScalarViewer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class MesgPanelTest {

  private static int[] render(SimpleScalarViewer viewer) {
    BufferedImage image = new BufferedImage(viewer.getWidth(), viewer.getHeight(), BufferedImage.TYPE_INT_RGB);
    viewer.paint(image.getGraphics());
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  @Test
  public void theOperatorMessageFollowsTheFileAndScrollsWhenLongerThanTheStrip() throws Exception {
    File file = StandIn.use("sys/machstat/tango/operator_mesg = Beam delivery");
    MesgPanel panel = new MesgPanel();
    SimpleScalarViewer message = StandIn.field(panel, "message");
    assertEquals("Beam delivery", message.getText());
    int[] before = render(message);
    Thread.sleep(300);
    // A short message fits the strip and stays still.
    assertTrue(Arrays.equals(before, render(message)));

    String longer = "Machine dedicated time on Tuesday from 08:00 to 20:00. ".repeat(4);
    StandIn.change(file, "sys/machstat/tango/operator_mesg = " + longer);
    // The file's values are trimmed when read, so the trailing space of the repeated sentence is
    // gone.
    StandIn.waitFor("the new message", () -> longer.trim().equals(message.getText()));
    before = render(message);
    Thread.sleep(300);
    assertFalse(Arrays.equals(before, render(message)));
  }

}
