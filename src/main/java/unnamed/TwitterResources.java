/*
 * Groups int constants for login-button and logo resources; the private constructor prevents
 * instances, so only the static fields are used.
 */
package unnamed;

public final class TwitterResources {

  public static final int tw__ic_logo_default = 2131232072;

  public static final int tw__login_btn = 2131232073;

  public static final int tw__login_btn_default = 2131232074;

  public static final int tw__login_btn_disabled = 2131232075;

  public static final int tw__login_btn_pressed = 2131232076;

  private TwitterResources() {}
}
