// Stand-in for the device API's ApiUtil: hands out the control system's database.
package fr.bridavo.TangoApi;

public class ApiUtil {

  private static final Database db = new Database();

  public static Database get_db_obj() {
    return db;
  }

}
