/*
 * A serializable gift image entry with selection flags and a mutable index.
 */
package unnamed

import java.io.Serializable

class GiftItem(val url:String, var thumbnail:String="", var gift:Boolean=false, var selected:Boolean=false):Serializable{
    var index: Int = 0
}
