// Stand-in for the viewers' ATKFormat: a user format that a viewer shows numbers through.
package fr.bridavo.tangoatk.widget.util;

public abstract class ATKFormat {

  public abstract String format(Number x);

}
