/*
 * Builds the skin page in the activity itself rather than through a fragment. subFragment returns
 * null, and onCreate inflates the skin layout into the base container, bound to the
 * activity-scoped view model.
 */
package com.bradetro.horn.profile.skin

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.ProfileSkinLayoutBinding
import com.bradetro.horn.profile.skin.viewmodel.ProfileSkinViewModel

/**
 * The skin page: its three choices are bound straight to the view model.
 */
class ProfileSkinActivity :
    BaseWithTitleActivity<ProfileSkinViewModel>(ResUtil.getString(R.string.profile_skin_title)) {

    private val skinViewModel by viewModels<ProfileSkinViewModel>()

    override fun getViewModel(): ProfileSkinViewModel = skinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with attachToParent set to false, then added by hand after its
        // binding variables are set.
        val skinBinding: ProfileSkinLayoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.profile_skin_layout, binding.baseContainer, false)
        // Setting the lifecycle owner lets the layout's bindings to the skin and followSystem
        // LiveData update on their own.
        skinBinding.lifecycleOwner = this
        skinBinding.skinViewModel = skinViewModel
        binding.baseContainer.addView(skinBinding.root)
    }

    override fun subFragment(): Fragment? = null

    override fun onRefresh() {
    }
}
