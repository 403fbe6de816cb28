/*
 * Non-instantiable holder of four int constants with consecutive values from 2131100407 to
 * 2131100410.
 */
package unnamed;

public final class TwitterColors {
  public static final int tw__blue_default = 2131100407;

  public static final int tw__blue_pressed = 2131100408;

  public static final int tw__light_gray = 2131100409;

  public static final int tw__solid_white = 2131100410;

  private TwitterColors() {
  }
}
