// Stand-in for Firebase (com.google.firebase app, analytics, messaging, crashlytics): no Google services here, so nothing is sent or received.
package com.google.firebase.ktx

/** The entry point that the Firebase Kotlin extensions hang on. */
object Firebase
