/*
 * Holds one resource id constant, for the badge content description.
 */
package unnamed;

public final class BadgeStringIds {
  public static final int mtrl_badge_content_description;

  static {
    mtrl_badge_content_description = 2131689472;
  }

  private BadgeStringIds() {}
}
