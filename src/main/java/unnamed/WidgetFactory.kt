package unnamed

import android.content.Context

interface WidgetFactory{

    /**
     * The result is an AwsUploadCallback; authProvider supplies a Boolean on demand.
     */
    fun createWidget(
        context: Context,
        nimUploader: AwsUploader,
        authProvider: ValueProvider<Boolean>
        ): AwsUploadCallback
}
