package MStatus;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helpers: a control-system file of the test's own, and ways to act on the program's windows. */
final class StandIn {

  /** Points the stand-in at a new file: the sample, then these lines over it (same case as the sample). */
  static File use(String... lines) throws IOException {
    File file = File.createTempFile("control-system", ".properties");
    file.deleteOnExit();
    // createTempFile has already made the file, so the copy needs REPLACE_EXISTING or it throws
    // FileAlreadyExistsException. The sample path is relative to the module folder the tests run
    // from.
    Files.copy(Paths.get("../stubs/control-system.properties"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    change(file, lines);
    System.setProperty("tango.standin", file.getPath());
    return file;
  }

  /** Adds lines to the file; a later line wins over an earlier one of the same name. */
  static void change(File file, String... lines) throws IOException {
    Files.write(file.toPath(), ("\n" + String.join("\n", lines) + "\n").getBytes(), StandardOpenOption.APPEND);
  }

  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    // Polls every 50 ms for up to 10 s, then checks once more, so a condition met during the last
    // sleep still passes.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertTrue(what, condition.getAsBoolean());
  }

  @SuppressWarnings("unchecked")
  static <T> T field(Object owner, String name) throws ReflectiveOperationException {
    // Only fields declared on the owner's own class are found; an inherited one throws
    // NoSuchFieldException.
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(owner);
  }

  static void click(Component c) {
    // dispatchEvent runs the listeners at once on the calling thread. This is one click, with no
    // modifiers, at (5, 5).
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
  }

  /** The showing window that matches, once one does. */
  static Window window(Predicate<Window> match) throws InterruptedException {
    Window[] found = new Window[1];
    // If several windows match, the last one in Window.getWindows order is kept.
    waitFor("a window", () -> {
      for (Window w : Window.getWindows())
        if (w.isShowing() && match.test(w))
          found[0] = w;
      return found[0] != null;
    });
    return found[0];
  }

  /** Every component of type under c. */
  @SuppressWarnings("unchecked")
  static <T> List<T> all(Container c, Class<T> type) {
    List<T> list = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        list.add((T) child);
      // Every Swing component is a Container, so the search goes depth first through all of them.
      // A match is listed before its own children.
      if (child instanceof Container)
        list.addAll(all((Container) child, type));
    }
    return list;
  }

  /** What the action prints on System.out. */
  static String output(Runnable action) {
    PrintStream before = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // System.out is global, so anything another thread prints during the action is captured too.
    System.setOut(new PrintStream(out, true));
    try {
      action.run();
    } catch (SecurityException e) {
      // an exit, stopped by exitStatus
    } finally {
      System.setOut(before);
    }
    return out.toString();
  }

  /** The status that the action exits with, the exit being stopped; -1 if it does not exit. */
  @SuppressWarnings("removal")
  static int exitStatus(Runnable action) {
    int[] status = { -1 };
    SecurityManager before = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      // Allowing every other permission lets the action run freely and lets the finally put the
      // old manager back.
      public void checkPermission(Permission p) {
      }
      public void checkExit(int s) {
        status[0] = s;
        throw new SecurityException("exit " + s);
      }
    });
    try {
      action.run();
    } catch (SecurityException e) {
      // the exit, stopped
    } finally {
      System.setSecurityManager(before);
    }
    return status[0];
  }

}
