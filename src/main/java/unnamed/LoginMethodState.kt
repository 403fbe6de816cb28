package unnamed

/**
 * State of a login-method screen.
 */
interface LoginMethodState : UiState
