/*
 * Feedback screen whose title comes from a string resource. The view model is created lazily
 * through viewModels. Each call to subFragment returns a new ProfileFeedbackFragment.
 */
package com.bradetro.horn.profile.feedback

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.profile.feedback.viewmodel.ProfileFeedbackViewModel

class ProfileFeedbackActivity :
    BaseWithTitleActivity<ProfileFeedbackViewModel>(ResUtil.getString(R.string.profile_info_feed_back)) {

    /**
     * Resolved on first access through getViewModel.
     */
    private val viewModelDelegate: Lazy<ProfileFeedbackViewModel> = viewModels<ProfileFeedbackViewModel>()

    override fun getViewModel(): ProfileFeedbackViewModel {
        return viewModelDelegate.value
    }

    override fun onRefresh() {
    }

    override fun subFragment(): Fragment {
        return ProfileFeedbackFragment()
    }
}
