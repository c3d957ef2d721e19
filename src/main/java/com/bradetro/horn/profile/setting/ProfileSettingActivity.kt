/*
 * Shows ProfileSettingFragment under the base title layout and owns the ProfileSettingViewModel
 * that the fragment uses.
 */
package com.bradetro.horn.profile.setting

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.profile.setting.viewmodel.ProfileSettingViewModel

/**
 * Hosts the steering-wheel settings; the fragment works on this activity's view model.
 */
class ProfileSettingActivity :
    BaseWithTitleActivity<ProfileSettingViewModel>(ResUtil.getString(R.string.profile_setting_title)) {

    /**
     * Without the rename, the property's JVM getter would be named getViewModel and would clash
     * with the override below.
     */
    @get:JvmName("settingViewModel")
    val viewModel: ProfileSettingViewModel by viewModels()

    override fun getViewModel(): ProfileSettingViewModel = viewModel

    override fun subFragment(): Fragment = ProfileSettingFragment()

    override fun onRefresh() {
    }
}
