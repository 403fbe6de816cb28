/*
 * Exposes one lazily created FirebaseAnalytics instance as a Firebase extension property, using
 * double-checked locking so that it is built at most once.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val lock = Any()

@Volatile
private var instance: FirebaseAnalytics? = null

val Firebase.analytics: FirebaseAnalytics
    get() {
        // The @Volatile field lets this unlocked read see an instance that another thread has
        // already stored.
        if (instance == null) { // first check
            synchronized(lock) {
                // Re-checking inside the lock stops two racing threads from both creating an
                // instance.
                if (instance == null) { // second check
                    instance = Firebase.firebaseApp().applicationContext.let {
                        FirebaseAnalytics.getInstance(it)
                    }
                }
            }
        }
        return instance!!
    }
