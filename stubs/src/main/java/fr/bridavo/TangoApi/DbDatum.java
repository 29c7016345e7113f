// Stand-in for the device API's DbDatum: one property value.
package fr.bridavo.TangoApi;

public class DbDatum {

  private final String value;

  DbDatum(String value) {
    this.value = value;
  }

  public long extractLong() {
    return Long.parseLong(value);
  }

  public String extractString() {
    return value;
  }

  /** The comma-separated items, trimmed. */
  public String[] extractStringArray() {
    return value.trim().split("\\s*,\\s*");
  }

}
