// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.corekit.models;

/** Options of the SDK's features for this app. */
public class SnapKitFeatureOptions {
}
