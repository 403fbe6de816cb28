package unnamed

import androidx.databinding.ObservableField

/**
 * The text of a chat input box, bound two-way to its edit text. text and content are the same
 * field under the names the panels use.
 */
class SearchInputModel {
    val input: ObservableField<String> = ObservableField("")

    val text: ObservableField<String> get() = input

    val content: ObservableField<String> get() = input
}
