package androidx.lifecycle

/** Names a view model type whose `get` gives the instance of the given owner (see ViewModelKtx). */
class VMP<VM : ViewModel>

/** Like [VMP], with `get(fragment)` giving the instance of the fragment's activity. */
class VMPA<VM : ViewModel>

/** Like [VMP], for fragments. */
class VMPF<VM : ViewModel>
