package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.cloudmusic.core.load.LoadProcessor;

public class FileDeleteWorker extends LoadProcessor
{
    public static Bundle createInput(final String s, final String s2) {
        final Bundle bundle = new Bundle();
        bundle.putString("directory", s);
        bundle.putString("retain_file", s2);
        return bundle;
    }

    private ResultEntry deleteFiles(final String s, final String s2) {
        boolean b;
        if (WebResourceStorage.Companion.deleteExcept(s, s2)) {
            b = true;
        }
        else {
            b = false;
        }
        if (b) {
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
        final String string = this.input.getString("directory");
        final String string2 = this.input.getString("retain_file");
        if (!TextUtils.isEmpty((CharSequence)string) && !TextUtils.isEmpty((CharSequence)string2)) {
            return this.deleteFiles(string, string2);
        }
        return new ResultEntry(2, null);
    }

    public FileDeleteWorker(final Context context) {
        super(context);
    }
}
