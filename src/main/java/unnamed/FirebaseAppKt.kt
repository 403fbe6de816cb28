package unnamed

import unnamed.FirebaseApp

/**
 * Every receiver gets the same shared FirebaseApp.getInstance() result.
 */
fun FirebaseHost.firebaseApp(): FirebaseApp =
    FirebaseApp.getInstance()
