package unnamed

/**
 * Told of a hosted page's load steps: start, finish and a failed load.
 */
interface WebViewLoadListener {

    fun onPageStarted(url: String)

    fun onPageFinished(url: String)

    fun onReceivedError(errorCode: Int, description: String, failingUrl: String)
}
