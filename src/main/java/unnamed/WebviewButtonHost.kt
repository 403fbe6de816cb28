/*
 * Lets webview code set the host's buttons and its title.
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.jsb.WebviewButton

interface WebviewButtonHost {

    /**
     * Set buttons.
     *
     * @param buttons
     */
    fun setButtons(buttons: List<WebviewButton>)

    fun setTitle(title: String)
}
