// Stand-in for Firebase (com.google.firebase app, analytics, messaging, crashlytics): no Google services here, so nothing is sent or received.
package com.google.firebase.components;

/** A component that a Firebase registrar offers. */
public final class Component<T> {
    private Component() {
    }
}
