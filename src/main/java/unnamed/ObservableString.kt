package unnamed

import androidx.databinding.ObservableField

/** A text that tells the bindings showing it when it changes. */
class ObservableString : ObservableField<String>()
