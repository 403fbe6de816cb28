/*
 * Holds a public mutable scale and a Vec2 created with each instance.
 */
package unnamed;

public class StyleHolder {
  public float scale;
  public final Vec2 config = new Vec2();
}
