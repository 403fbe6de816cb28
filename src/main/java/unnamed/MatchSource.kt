package unnamed

/**
 * Where a video or audio match came from (normal, face or order). The same set as MatchMode,
 * which Request.matchSource holds, so both names stand for one type.
 */
typealias MatchSource = MatchMode
