package unnamed

/**
 * The login service (URS) settings of this app: service address, key pair, product name, the
 * Google client id, and the version of the remote token-cache config this build understands.
 */
object AppConfig2 {
    const val baseUrl = "https://urs.example"
    const val publicKey = ""
    const val privateKey = ""
    const val productName = "bae"
    const val googleClientId = ""
    const val configVersion = 1
}
