/*
 * Turns two LiveData inputs into a card for display. A non-empty userId starts a fresh load,
 * requesting Q&A only when setQaEnabled(true) was called earlier and clearQaTrigger is not true.
 * Successful results are copied into cardData. setQaEnabled affects only loads started after it is
 * called.
 */
package com.netease.bae.message.impl.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.detail.holder.vh.UserCardWithQA
import unnamed.BaseViewModel
import unnamed.Resource

class MessageCardViewModel: BaseViewModel() {

    private var qaEnabled = false

    val userId = MutableLiveData<String>().apply {
        observeForever {
            onUserIdChanged(it)
        }
    }
    val clearQaTrigger = MutableLiveData<Boolean>().apply {
        observeForever {
            onClearQaChanged(it)
        }
    }
    private val dataSource by lazy { CardWithQADataSource(viewModelScope) }
    val cardData = MutableLiveData<UserCardWithQA>()
    private var cardSource: LiveData<Resource<String, UserCardWithQA>>? = null
    private val cardObserver = Observer<Resource<String, UserCardWithQA>> { resource ->
        onCardLoaded(resource)
    }

    private fun onUserIdChanged(id: String?) {
        id?.takeIf { it.isNotEmpty() }?.let {
            // Detaches from the previous load so a late result for an earlier user cannot
            // overwrite cardData.
            cardSource?.removeObserver(cardObserver)
            cardSource = dataSource.loadCardWithQa(it, qaEnabled && clearQaTrigger.value != true)
            cardSource?.observeForever(cardObserver)
        }
    }

    private fun onClearQaChanged(clear: Boolean?) {
        if (clear == true) {
            // Changes the current card in place; cardData itself is not set again.
            cardData.value?.qa = null
        }
    }

    private fun onCardLoaded(resource: Resource<String, UserCardWithQA>) {
        // Loading or failed resources leave the previous card in cardData.
        if (resource.isSuccess) {
            cardData.value = resource.data
        }
    }

    fun setQaEnabled(qaEnabled: Boolean) {
        this.qaEnabled = qaEnabled
    }

    override fun onCleared() {
        cardSource?.removeObserver(cardObserver)
        cardSource = null
        super.onCleared()
    }
}
