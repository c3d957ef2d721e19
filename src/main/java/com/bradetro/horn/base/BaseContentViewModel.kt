package com.bradetro.horn.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bradetro.horn.livedata.message.MutableResult

/**
 * A page's view model with its loading state, which the page bindings show.
 */
open class BaseContentViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableResult(PageLoadingState.FINISH)

    val mutableState: MutableResult<PageLoadingState>
        get() = state

    fun setState(state: PageLoadingState, post: Boolean = false) {
        if (post) this.state.postValue(state) else this.state.value = state
    }
}
