/*
 * Turns failures from network and API calls into user-facing toasts. handleError checks the
 * throwable's type and, for coded exceptions, its code; it then shows a message or ends the login,
 * and returns true when it dealt with the error. reportNetworkResult and reportApiResult turn a
 * result's nonzero code or stored error into a throwable and pass it to handleError with the
 * application context. When handleError returns false, they show a generic network-error toast
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.network.exception.CMNetworkIOException;
import com.netease.cloudmusic.service.IPlayliveService;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.StringUtils;
import com.netease.cloudmusic.utils.ToastHelper;

import java.io.IOException;
import java.util.regex.Pattern;

public class NetworkErrorHandler {
    /**
     * Matches http or https, a host of letters, digits, dots and hyphens, an optional port and an
     * optional path. Five-digit ports go through the first five branches; for example 65535
     * matches 6553[0-5].
     */
    public static final Pattern URL_PATTERN = Pattern.compile("(http[s]{0,1})://[-a-zA-Z0-9.]+(:(6553[0-5]|655[0-2][0-9]|65[0-4][0-9][0-9]|6[0-4][0-9][0-9][0-9]|[1-5][0-9][0-9][0-9][0-9]|\\d{2,4}|[1-9]))?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?");

    /**
     * Returns false for null, for unlisted exception types, for unlisted NetworkException2 codes
     * and for a blank server message. A PlayliveApiException always returns true: with a
     * non-Activity context it only logs, and with codes other than 2, 4 or 6 it shows nothing.
     */
    public static boolean handleError(Throwable th, Context context) {
        // Removes one themed-wrapper layer so an Activity wrapped in a ContextThemeWrapper still
        // passes the instanceof Activity checks below; deeper nesting is not unwrapped.
        if (!(context instanceof Activity) && (context instanceof ContextThemeWrapper)) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        if (th == null) {
            return false;
        }
        // Runs for every non-null error, whether or not it is handled afterwards.
        th.printStackTrace();
        if (th instanceof PlayliveApiException) {
            if (context instanceof Activity) {
                IPlayliveService iPlayliveService = ServiceFacade.getTypedServiceByName("playlive", IPlayliveService.class);
                PlayliveApiException playliveApiException = (PlayliveApiException) th;
                // Code 2 shows the login-timeout toast and calls quitLogin(0); code 6 calls
                // quitLogin(1) with no toast. Both return at once, while code 4 shows its toast
                // and falls through to return true.
                if (playliveApiException.getCode() == 2) {
                    ToastHelper.showToast(context, StringResources.loginTimeout);
                    if (iPlayliveService != null) {
                        iPlayliveService.quitLogin(0);
                    }
                    return true;
                } else if (playliveApiException.getCode() == 6) {
                    if (iPlayliveService != null) {
                        iPlayliveService.quitLogin(1);
                    }
                    return true;
                } else if (playliveApiException.getCode() == 4) {
                    ToastHelper.showToast(context, StringResources.foreignIp);
                }
            } else {
                Log.d("NeteaseMusicAsyncTask", "context not activity");
            }
        } else if (th instanceof NetworkException2) {
            NetworkException2 networkException2 = (NetworkException2) th;
            int code = networkException2.getCode();
            // The nested tests act as a switch on the code: 2 connectivity message, 1 server
            // error, 3 not found, 4 invalid word, 5 setting restriction, 6 proxy failure with
            // detail, 7 overflow, 12 play-server error. Code 14 returns true with no toast, and
            // any other code returns false so the caller can fall back.
            if (code != 2) {
                if (code != 1) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                if (code != 6) {
                                    if (code != 7) {
                                        if (code != 12) {
                                            return code == 14;
                                        }
                                        ToastHelper.showToast(StringResources.playServerError);
                                    } else {
                                        ToastHelper.showToast(StringResources.telecomOverFLow);
                                    }
                                } else {
                                    // Builds the text by hand to append the error detail in square
                                    // brackets, e.g. the proxy-failure message followed by
                                    // [detail]; this dereferences context directly.
                                    ToastHelper.showToast(context.getResources().getString(StringResources.telecomProxyFail) + "[" + networkException2.getErrorDetail() + "]");
                                }
                            } else {
                                ToastHelper.showToast(context, StringResources.noRightAccorddingToSetting);
                            }
                        } else {
                            ToastHelper.showToast(context, StringResources.invalidWord);
                        }
                    } else {
                        ToastHelper.showToast(context, StringResources.notFound404);
                    }
                } else {
                    ToastHelper.showToast(context, StringResources.serverError);
                }
            } else {
                // The text depends on connectivity at the moment of the toast: netError when
                // connected, noNetwork otherwise.
                ToastHelper.showToast(context, NeteaseMusicUtils.isNetWorkConnected() ? StringResources.netError : StringResources.noNetwork);
            }
        } else if (th instanceof ArgumentException) {
            ToastHelper.showToast(context, StringResources.highFrequencyErr);
        } else if (!(th instanceof ServerMessageException)) {
            return false;
        } else {
            ServerMessageException serverMessageException = (ServerMessageException) th;
            // A blank message returns false, so callers show their own fallback instead of an
            // empty toast.
            if (StringUtils.isBlank(serverMessageException.getServerMessage())) {
                return false;
            }
            ToastHelper.showToast(context, serverMessageException.getServerMessage());
        }
        return true;
    }

    /**
     * Reports whether the shared cookie store holds a cookie named MUSIC_A; hasMusicUCookie does
     * the same for MUSIC_U.
     */
    public static boolean hasMusicACookie() {
        return NetworkFacade.getInstance().getCookieStore().cookieExists("MUSIC_A");
    }

    public static boolean hasMusicUCookie() {
        return NetworkFacade.getInstance().getCookieStore().cookieExists("MUSIC_U");
    }

    /**
     * A null result is ignored silently; any other result always ends in a toast, either from
     * handleError or the netError fallback.
     */
    public static void reportNetworkResult(Resource<?, ?> moe) {
        if (moe == null) {
            return;
        }
        Throwable rawReportCode = null;
        // throwErrorCode is expected to throw for the code, and whatever it throws is captured. If
        // it returns normally, rawReportCode stays null, handleError returns false, and the
        // generic toast appears.
        if (moe.getCode() != 0) {
            try {
                ApiRequest.throwErrorCode(moe.getCode(), moe.getMsg());
            } catch (Throwable e) {
                rawReportCode = e;
            }
        } else {
            rawReportCode = moe.getError();
            // Unwraps one level of CMNetworkIOException and then wraps any IOException as code 2,
            // so a lost connection reaches the connectivity branch. A null cause gives the generic
            // toast.
            if (rawReportCode instanceof CMNetworkIOException) {
                rawReportCode = rawReportCode.getCause();
            }
            if (rawReportCode instanceof IOException) {
                rawReportCode = new NetworkException2(2, rawReportCode);
            }
        }
        if (!handleError(rawReportCode, ApplicationWrapper.getInstance())) {
            ToastHelper.showToast(StringResources.netError);
        }
    }

    /**
     * Same steps as reportNetworkResult for a result type with one type parameter; a change to
     * either method should be mirrored in the other.
     */
    public static void reportApiResult(Resource2<?> moe) {
        if (moe == null) {
            return;
        }
        Throwable rawReportCode = null;
        if (moe.getCode() != 0) {
            try {
                ApiRequest.throwErrorCode(moe.getCode(), moe.getMsg());
            } catch (Throwable e) {
                rawReportCode = e;
            }
        } else {
            rawReportCode = moe.getError();
            if (rawReportCode instanceof CMNetworkIOException) {
                rawReportCode = rawReportCode.getCause();
            }
            if (rawReportCode instanceof IOException) {
                rawReportCode = new NetworkException2(2, rawReportCode);
            }
        }
        if (!handleError(rawReportCode, ApplicationWrapper.getInstance())) {
            ToastHelper.showToast(StringResources.netError);
        }
    }
}
