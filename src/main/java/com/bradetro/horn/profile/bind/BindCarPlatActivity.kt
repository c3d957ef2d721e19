/*
 * Screen for editing the vehicle plate. onCreate reads any existing plate from the CAR_PLAT extra,
 * then inflates an input view and places it in the base container. A tap on the title bar checks
 * the typed plate. A valid plate is sent through the view model, and an invalid one shows an error
 * toast. When carInfoLiveData emits, the plate is saved to user storage and returned to the caller
 * before the screen closes.
 */
package com.bradetro.horn.profile.bind

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.runtime.skins.Skin
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.ProfileBindPlatLayoutBinding
import com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel
import com.bradetro.horn.skin.SkinManager
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.view.input.InputView

/**
 * Result code passed to setResult together with the BIND_CAR_PLAT extra.
 */
const val ACTIVITY_FOR_RESULT_SUCCESS = 10000
/**
 * Intent extra key under which the saved plate is returned to the caller.
 */
const val BIND_CAR_PLAT = "bind_car_plat"
const val REQUEST_CAR_PLAT_CODE = 10011

/**
 * 设置车牌号
 */
class BindCarPlatActivity :
    BaseWithTitleActivity<ProfileHomeViewModel>(
        ResUtil.getString(R.string.profile_bind_car_plat),
        ResUtil.getString(R.string.profile_bind)
    ) {

    companion object {
        private const val TAG = "BindCarPlatActivity"

        /**
         * Intent extra key read in onCreate to prefill the input.
         */
        const val CAR_PLAT = "car_plat"
    }

    /**
     * Null when the launching intent has no CAR_PLAT extra; it is passed to the input view
     * unchanged.
     */
    private var carPlatNumber: String? = null

    /**
     * Assigned in addPlatView during onCreate. onSkinChanged and the title click read it, so they
     * must not run before that.
     */
    private lateinit var inputView: InputView

    private val viewModelDelegate: Lazy<ProfileHomeViewModel> = viewModels<ProfileHomeViewModel>()

    override fun getViewModel(): ProfileHomeViewModel {
        return viewModelDelegate.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.d(TAG, "onCreate called")
        super.onCreate(savedInstanceState)

        // Must be read before addPlatView, because the input view is initialised with this value.
        this.carPlatNumber = intent.getStringExtra(CAR_PLAT)

        addPlatView()
    }

    private fun addPlatView() {

        val inflater = LayoutInflater.from(this)

        // Inflated with no parent and not attached, so it only appears once it is added to
        // baseContainer below.
        val bindPlatLayoutBinding: ProfileBindPlatLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.profile_bind_plat_layout, null, false)

        inputView = bindPlatLayoutBinding.profileCarPlat

        val titleBarManager = binding.titleBar.titleBarManager

        inputView.setTitleManager(titleBarManager, carPlatNumber)

        binding.baseContainer.addView(bindPlatLayoutBinding.root)
    }

    override fun onRefresh() {
    }

    override fun subFragment(): Fragment? {
        return null
    }

    override fun registerLiveData() {
        super.registerLiveData()

        // Each emission saves the plate and finishes the screen.
        getViewModel().carInfoLiveData.observe(this) {
            bindCarPlat(it)
        }
    }

    override fun unregisterLiveData() {
        super.unregisterLiveData()

        getViewModel().carInfoLiveData.removeObservers(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes this screen from the skin manager so onSkinChanged is no longer delivered after
        // destruction.
        SkinManager.get().removeListener(this)
    }

    /**
     * Reads the plate from the input view again, stores it under "vehicle_car_plat" and returns it
     * under BIND_CAR_PLAT.
     */
    private fun bindCarPlat(success: Boolean) {
        val plat = inputView.carPlat()

        AppKV.user().put("vehicle_car_plat", plat)

        val intent = Intent()

        intent.putExtra(BIND_CAR_PLAT, plat)

        setResult(ACTIVITY_FOR_RESULT_SUCCESS, intent)

        finish()
    }

    override fun onSkinChanged(oldSkin: Skin?, newSkin: Skin?) {
        super.onSkinChanged(oldSkin, newSkin)

        // Redraws the input view so it picks up the new skin.
        inputView.refresh()
    }

    /**
     * Example: "京A·12345" has length 8, and "12345" follows the separator, so it is submitted.
     * With no "·", indexOf gives -1 and the whole string is checked.
     */
    override fun onTitleBarManagerClick(v: View) {
        val plat = inputView.carPlat()
        // Plate needs at least 7 characters and at least 5 after the "·" separator
        if (!TextUtils.isEmpty(plat) && plat.length >= 7 && plat.substring(plat.indexOf("·") + 1)
                .length >= 5
        ) {
            getViewModel().submitCarInfo("", plat)
        } else {
            MyToastUtil.showToast(R.string.profile_info_car_plat_error)
        }
    }
}
