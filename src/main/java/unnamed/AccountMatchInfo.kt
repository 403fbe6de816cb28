/*
 * Holds an account id together with a flag saying whether it matched.
 */
package unnamed

class AccountMatchInfo(val accId: String, val isMatch: Boolean)
