// Stand-in for Firebase (com.google.firebase app, analytics, messaging, crashlytics): no Google services here, so nothing is sent or received.
package com.google.firebase.crashlytics.internal.model;

/** A crash report of a session; the stand-in makes none. */
public abstract class CrashlyticsReport {
}
