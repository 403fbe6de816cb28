package unnamed

/**
 * Rows of the account security page: bound and bindable accounts, then the phone row.
 */
data class ListState(val items: List<SimpleLoginBindInfoWrapper>) : UiState
