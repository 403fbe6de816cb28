package unnamed

/**
 * The login service (URS) settings of this app: service address, key pair, product name
 * and the Google client id.
 */
object AppConfig2 {
    const val baseUrl = "https://urs.example"
    const val publicKey = ""
    const val privateKey = ""
    const val productName = "bae"
    const val googleClientId = ""
}
