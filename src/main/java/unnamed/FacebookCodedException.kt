/*
 * FacebookException that carries an integer code alongside its message.
 */
package unnamed

import com.facebook.FacebookException

class FacebookCodedException(val code: Int, message: String) : FacebookException(message)
