/*
 * A sealed BaseEvent family whose single case asks for gifts by a string id.
 */
package unnamed

sealed class GiftsEvent : BaseEvent {

    data class FetchGiftsEvent(val id: String) : GiftsEvent()

}
