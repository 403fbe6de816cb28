package unnamed

import android.content.Context

interface WidgetFactory{

    /**
     * The result is an AwsUploadCallback; needQuick, when given, supplies a Boolean on demand.
     */
    fun createWidget(
        context: Context,
        nimUploader: AwsUploader,
        needQuick: ValueProvider<Boolean>?
        ): AwsUploadCallback
}
