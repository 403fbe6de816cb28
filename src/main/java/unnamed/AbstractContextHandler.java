/*
 * Base for handlers that hold an Android Context and receive string messages between start and
 * stop.
 */
package unnamed;

import android.content.Context;

public abstract class
AbstractContextHandler {
    protected Context context;

    public AbstractContextHandler(Context context) {
        this.context = context;
    }

    abstract public void start();

    abstract public void dispatchMessage(String msg);

    abstract public void stop();
}
