/*
 * Checks the four exception classes' constructors. Given a cause, they copy its error entries and
 * append their own. The short forms carry a single entry with severity ERR. The full form takes
 * the severity and the stack level used for the origin, and the no-argument form fills in a
 * default reason and description.
 */
package fr.bridavo.TangoApi.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.bridavo.Tango.DevError;
import fr.bridavo.Tango.DevFailed;
import fr.bridavo.Tango.ErrSeverity;

import org.junit.Test;

public class ExceptionsTest {

  private static void assertError(DevError error, String reason, String desc, ErrSeverity severity) {
    assertEquals(reason, error.reason);
    assertEquals(desc, error.desc);
    assertEquals(severity, error.severity);
  }

  @Test
  public void eachKeepsTheCauseErrorsThenAddsItsOwn() {
    DevFailed cause = new BadEventException("CAUSE", "first");
    // The cause is built with the short form and so carries one entry.
    DevFailed[] all = {
      new BadEventException(cause, "R", "D"),
      new DuplicatedAttributesException(cause, "R", "D"),
      new EventSystemNotAllowException(cause, "R", "D"),
      new NoEventException(cause, "R", "D"),
    };
    for (DevFailed e : all) {
      // The cause's entry first, then the exception's own.
      assertEquals(2, e.errors.length);
      // The cause's entry is shared, not rebuilt.
      assertSame(cause.errors[0], e.errors[0]);
      assertError(e.errors[1], "R", "D", ErrSeverity.ERR);
      // Stack level 4 of a short constructor is its caller.
      assertTrue(e.errors[1].origin, e.errors[1].origin.contains("ExceptionsTest.eachKeepsTheCauseErrorsThenAddsItsOwn"));
    }
    assertError(cause.errors[0], "CAUSE", "first", ErrSeverity.ERR);
    assertTrue(cause.errors[0].origin.contains("ExceptionsTest.eachKeepsTheCauseErrorsThenAddsItsOwn"));
  }

  @Test
  public void shortFormsHaveNoCauseAndTheFullFormTakesItsSeverity() {
    DevFailed[] all = {
      new DuplicatedAttributesException("R", "D"),
      new EventSystemNotAllowException("R", "D"),
      new NoEventException("R", "D"),
    };
    for (DevFailed e : all) {
      assertEquals(1, e.errors.length);
      assertError(e.errors[0], "R", "D", ErrSeverity.ERR);
    }
    // Stack level 2 points the origin at the constructor itself rather than at its caller.
    DevFailed warn = new NoEventException(null, "R", "D", ErrSeverity.WARN, 2);
    assertError(warn.errors[0], "R", "D", ErrSeverity.WARN);
    assertTrue(warn.errors[0].origin.contains("NoEventException.<init>"));

    // The no-argument form supplies its own reason and description.
    DevFailed none = new NoEventException();
    assertEquals(1, none.errors.length);
    assertError(none.errors[0], "NO_EVENT", "Event system not available", ErrSeverity.ERR);
  }

}
