package unnamed

import android.net.Uri
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent

class LinkShareHandler : ShareHandler() {
    override fun handle(
        content: TextInputState,
        handleShare: (ShareContent<*, *>, FacebookCodedException?) -> Unit
    ) {
        // Builds a link share from the input's url and quote, then hands it on with a null error.
        val linkContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(content.url))
            .setQuote(content.quote)
            .build()
        handleShare.invoke(linkContent, null)
    }
}
