/*
 * Fragment that inflates profile_feed_back_layout through its data-binding base class. It observes
 * no LiveData, so both hooks are empty.
 */
package com.bradetro.horn.profile.feedback

import com.bradetro.horn.R
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.databinding.ProfileFeedBackLayoutBinding

class ProfileFeedbackFragment :
    BaseDataBindingFragment<ProfileFeedBackLayoutBinding>(R.layout.profile_feed_back_layout) {

    override fun registerLiveData() {
    }

    override fun unregisterLiveData() {
    }
}
