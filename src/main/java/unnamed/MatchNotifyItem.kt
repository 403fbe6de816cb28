package unnamed

/**
 * A match notice that the match notify dialogs show: a face-match notify or a privacy-room match.
 */
interface MatchNotifyItem
