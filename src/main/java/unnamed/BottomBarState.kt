package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The call screen's bottom bar, shared through the activity's ViewModelProvider: whether the text
 * input is open (the call controls hide while it is) and the text typed so far.
 */
class BottomBarState : ViewModel() {

    private val visible = MutableLiveData(false)
    private val text = MutableLiveData("")

    fun inputVisible(): LiveData<Boolean> = visible

    fun setInputVisible(inputVisible: Boolean) {
        visible.value = inputVisible
    }

    fun inputText(): LiveData<String> = text

    fun setInputText(inputText: String) {
        text.value = inputText
    }
}
