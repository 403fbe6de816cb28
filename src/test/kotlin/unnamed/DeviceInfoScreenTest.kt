/*
 * Starts MainActivity with EncryptedPayloads drawing from a Random seeded with 7 and parses the
 * JSON shown in device_info_text. It checks the plain fields and the size of the RSA-wrapped key.
 * It then decrypts rdata with AES using the key that a second Random(7) reproduces.
 */
package unnamed

import android.util.Base64
import android.widget.TextView
import com.net.isc.MainActivity
import com.netease.heatup.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class DeviceInfoScreenTest {

    @Test
    fun screenShowsPayloadEncryptedFromTheDeviceValues() {
        // Set before the activity is built, since the payload is made during setup.
        EncryptedPayloads.random = Random(7)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val payload = JSONObject(activity.findViewById<TextView>(R.id.device_info_text).text.toString())
        assertEquals("Android_1.0.1", payload.getString("id_ver"))
        assertEquals("aimt_datas", payload.getString("datatype"))
        // the AES key travels RSA-encrypted under the 1024-bit public key
        assertEquals(128, Base64.decode(payload.getString("rk"), Base64.DEFAULT).size)

        // A new Random(7) yields the same byte sequence, so this matches the app's key if the
        // app's first 16 drawn bytes form it.
        val key = ByteArray(16).also { Random(7).nextBytes(it) }
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
        // rdata is Base64-decoded, decrypted with AES/ECB/PKCS5Padding, and turned into a String
        // with the default charset before parsing.
        val body = JSONObject(String(cipher.doFinal(Base64.decode(payload.getString("rdata"), Base64.DEFAULT))))
        // the hidden key strings pass through unread, so the last value, the emulator flag, stands
        assertEquals(if (DeviceInfoProvider.isEmulator(activity)) 1 else 0, body.getInt(""))
    }
}
