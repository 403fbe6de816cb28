/*
 * Background worker that deletes the files in a directory except one file to keep. createInput
 * builds the Bundle that doWork later reads from this.input under the same two keys. doWork
 * returns result code 1 when WebResourceStorage.Companion.deleteExcept reports success, and code 2
 * for a missing input, an empty argument or a failed delete.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.cloudmusic.core.load.LoadProcessor;

public class FileDeleteWorker extends LoadProcessor
{
    /**
     * The keys "directory" and "retain_file" must match the ones doWork reads, or the worker sees
     * nulls and returns code 2.
     */
    public static Bundle createInput(final String directory, final String retainFile) {
        final Bundle bundle = new Bundle();
        bundle.putString("directory", directory);
        bundle.putString("retain_file", retainFile);
        return bundle;
    }

    private ResultEntry deleteFiles(final String directory, final String retainFile) {
        boolean deleted;
        // Only the boolean from deleteExcept decides the result; the second ResultEntry argument
        // is null in every branch.
        if (WebResourceStorage.Companion.deleteExcept(directory, retainFile)) {
            deleted = true;
        }
        else {
            deleted = false;
        }
        if (deleted) {
            return new ResultEntry(1, null);
        }
        return new ResultEntry(2, null);
    }

    @Override
    public ResultEntry doWork() {
        if (this.input == null) {
            Log.e("DeleteWorker", "Input is null.");
            return new ResultEntry(2, null);
        }
        final String directory = this.input.getString("directory");
        final String retainFile = this.input.getString("retain_file");
        // Both strings must be non-null and non-empty; for example, an empty retain_file never
        // reaches the delete step and yields code 2.
        if (!TextUtils.isEmpty(directory) && !TextUtils.isEmpty(retainFile)) {
            return this.deleteFiles(directory, retainFile);
        }
        return new ResultEntry(2, null);
    }

    public FileDeleteWorker(final Context context) {
        super(context);
    }
}
