/*
 * Character span that renders the text it covers with fake bold.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class BoldStyle:CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.isFakeBoldText = true
    }
}
