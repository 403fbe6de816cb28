/*
 * Helpers for a Flutter SplashScreen that ignore their argument: the screen is always reported as
 * not visible, and its arguments as null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

import io.flutter.embedding.android.SplashScreen;

public final class SplashScreenUtils {

    @SuppressLint("NewApi")
    public static boolean isSplashScreenVisible(SplashScreen splashScreen) {
        return false;
    }

    @SuppressLint("NewApi")
    @Nullable
    public static Bundle getSplashArguments(SplashScreen splashScreen) {
        return null;
    }
}
