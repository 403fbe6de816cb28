/*
 * Two singleton states, idle and busy. Being sealed lets when expressions cover both without an
 * else branch.
 */
package unnamed

sealed class UiState2 : StatefulEffect {

    //空闲
    object Idle : UiState2()
    //繁忙
    object Busy : UiState2()

}
