package unnamed

/**
 * Data class, so states with equal item lists compare equal.
 */
data class State(val items: List<SimpleLoginBindInfoWrapper>) : UiState
