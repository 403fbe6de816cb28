/*
 * Sealed set of account-binding effects: loading, error and dialog signals, plus a success effect
 * carrying an account type.
 */
package unnamed

sealed class AccountBindEffect : StatefulEffect {

    object ShowLoading : AccountBindEffect()
    object ShowError : AccountBindEffect()
    object ShowDialog : AccountBindEffect()
    data class BindSuccessEffect(val accountType:Int) : AccountBindEffect()

}
