/*
 * A static, process-wide holder for one String value, with a plain getter and setter.
 */
package unnamed;

public class StringStore {
  private static String value = "";

  public static String getValue() {
    return value;
  }

  public static void setValue(String value) {
    StringStore.value = value;
  }
}
