package unnamed

/**
 * Which guide the home header shows: none, the location permission guide, the real-person (face
 * auth) guide or the real-avatar upload guide.
 */
enum class GuideState {
    NONE,
    LOCATION,
    REAL_PERSON,
    REAL_AVATAR
}
