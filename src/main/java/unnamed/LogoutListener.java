/*
 * Extends the login state callback with one no-argument onLogout method.
 */
package unnamed;

/** 退出监听回调 */
public interface LogoutListener extends com.snap.loginkit.LoginStateCallback {

    void onLogout();
}
