/*
 * Supplies a fixed directory under the app's internal files dir; getFile creates it on demand,
 * while getName only builds the same path without touching the disk.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CrashlyticsFileProvider implements FileSource {

    private final Context context;

    public CrashlyticsFileProvider(Context ctx) {
        context = ctx;
    }

    /**
     * Returns dir when it already exists or mkdirs succeeds; a null dir or a failed creation logs
     * a warning and yields null, so callers of getFile must handle null.
     */
    File ensureDirectory(File dir) {
        if (dir != null) {
            if (dir.exists() || dir.mkdirs()) { // if the directory exists already or was successfully created
                return dir;
            } else {
                Logger.getInstance().warn("Couldn't create file");
            }
        } else {
            Logger.getInstance().warn("Null File");
        }
        return null;
    }

    @Override
    public File getFile() {
        return ensureDirectory(new File(context.getFilesDir(), ".com.google.firebase.crashlytics"));
    }

    @Override
    public String getName() {
        return new File(context.getFilesDir(), ".com.google.firebase.crashlytics").getPath();
    }
}
