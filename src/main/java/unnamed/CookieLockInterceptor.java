package unnamed;

import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.network.cookie.store.AbsCookieStore;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serializes requests to cookie-relevant hosts while the session has no user cookie yet,
 * so that only one request at a time can trigger the cookie setup.
 */
public final class CookieLockInterceptor implements Interceptor {

    /**
     * Static, so one lock is shared by every interceptor instance and every request thread.
     */
    private static final ReentrantLock cookieLock = new ReentrantLock();

    /**
     * True only when the session has no user id and neither the MUSIC_U nor the MUSIC_A cookie is
     * stored.
     */
    private boolean isAnonymousSession() {
        AbsCookieStore cookieStore = NetworkFacade.getInstance().getCookieStore();
        return ServiceFacade.getService(ISession.class).noUserId()
                && !cookieStore.cookieExists("MUSIC_U")
                && !cookieStore.cookieExists("MUSIC_A");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        final Request request = chain.request();
        final String host = request.url().host();

        String url = request.url().toString();

        if (NetworkFacade.getInstance().getDomainConfig().isAppOrApiDomain(host) && isAnonymousSession()) {
            /*
             * If the current thread already holds the cookieLock,
             * there's no need to lock again.
             */
            if (cookieLock.getHoldCount() == 0) {
                Logger4.logDebug("ReentrantLock-Cookie",
                        "Before Lock url:" + url + "，" + " thread:" + Thread.currentThread().getId());
                cookieLock.lock();
                Logger4.logDebug("ReentrantLock-Cookie",
                        "Lock Url:" + url + "，" + " thread:" + Thread.currentThread().getId());
                try {
                    /*
                     * Another request may have set the cookie while this one was waiting,
                     * so check once more after acquiring the lock.
                     */
                    if (isAnonymousSession()) {
                        ServiceFacade.getTypedServiceByName(
                                "compatInvoke",
                                DialogErrorHandler.class
                        ).saveFile(url);
                    }
                } finally {
                    // Runs in finally so a failing saveFile never leaves the lock held. The lock
                    // is freed before chain.proceed, so only the check and saveFile run one at a
                    // time, not the request.
                    Logger4.logDebug("ReentrantLock-Cookie",
                            "Unlock Url:" + request.url().toString() + "，" + " thread:" + Thread.currentThread().getId());
                    cookieLock.unlock();
                }
            }
        }

        // Every request reaches here unchanged, whichever branch ran.
        return chain.proceed(request);
    }
}
