package unnamed

/**
 * Share content for the social apps (Twitter, Instagram, WhatsApp): text needs its description,
 * an image its path or url, a link its url and a video its url; other types take the plain checks.
 */
class SocialContentWrapper(content: ShareContent2) : ShareContent2(content) {

    override fun validate(): Boolean = when (type) {
        1 -> !desc.isNullOrEmpty()
        2 -> !imagePath.isNullOrEmpty() || !imageUrl.isNullOrEmpty()
        3 -> !webpageUrl.isNullOrEmpty()
        7 -> !videoUrl.isNullOrEmpty()
        else -> super.validate()
    }
}
