package unnamed

import android.net.Uri
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent

class LinkShareHandler : ShareHandler() {
    override fun handle(
        content: TextInputState,
        handleShare: (ShareContent<*, *>?, FacebookCodedException?) -> Unit
    ) {
        // Builds a link share from the input's page url and description, then hands it on with a null error.
        val linkContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(content.webpageUrl))
            .setQuote(content.desc)
            .build()
        handleShare.invoke(linkContent, null)
    }
}
