/*
 * Runs the blue-horn tab. Each of the three signal buttons is wired to its own MutableResult flag,
 * which is also bound into the option panel's layout. A press sets its flag and asks
 * BlueHornViewModel to send the signal. When hornTip answers, all three flags are cleared and a
 * toast is shown, so the flags lock the buttons between a request and its answer. The time
 * receiver registered in onViewCreated is paired with the unregister call in onDestroyView, and
 * the hornTip observer is paired the same way through registerLiveData and unregisterLiveData.
 */
package com.bradetro.horn.cloud

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseHomeFragment
import com.bradetro.horn.cloud.viewmodel.BlueHornViewModel
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.databinding.FragmentHomeBlueHornBinding
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.profile.bind.ACTIVITY_FOR_RESULT_SUCCESS
import com.bradetro.horn.profile.bind.BIND_CAR_PLAT
import com.bradetro.horn.profile.bind.BindCarPlatActivity
import com.bradetro.horn.profile.bind.REQUEST_CAR_PLAT_CODE
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.CarOptionView

/**
 * The blue-horn tab: signals the cars near this one (close the high beam, go ahead, change lane)
 * and shows this car with its plate; a tap on the plate binds a new one. While the tab is shown
 * this car's location goes to the server, which finds the cars near it.
 */
class BlueHornFragment :
    BaseHomeFragment<BlueHornViewModel, FragmentHomeBlueHornBinding>(R.layout.fragment_home_blue_horn) {

    companion object {
        /**
         * Signal codes passed through toggleTip to the server API.
         */
        const val DIRECTION_CLOSE_LIGHT = 1
        const val DIRECTION_CAR_GO = 2
        const val DIRECTION_CHANGE_LINE = 3

        /** The location upload reschedules itself, so it is started once per process. */
        private var locationStarted = false
    }

    private val blueHornViewModel by viewModels<BlueHornViewModel>()

    /**
     * Only sendTip sets one of these to true, and it refuses while any is already true, so at most
     * one is set at a time.
     */
    private val tipCloseLight = MutableResult(false)
    private val tipCarGo = MutableResult(false)
    private val tipChangeLine = MutableResult(false)

    /**
     * Kept so that onDestroyView unregisters the same instance; it is null when no view exists.
     */
    private var timeReceiver: CarOptionView.TimeChangeReceiver? = null

    override fun getViewModel(): BlueHornViewModel = blueHornViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = binding.blueHornCarOption.binding()
        // The view's lifecycle owner is set so the bound flag values are observed only while the
        // view is alive.
        options.lifecycleOwner = viewLifecycleOwner
        options.tipCloseLight = tipCloseLight
        options.tipCarGo = tipCarGo
        options.tipChangeLine = tipChangeLine
        options.blueHornLight.setOnClickListener { sendTip(tipCloseLight, DIRECTION_CLOSE_LIGHT) }
        options.blueHornCarHurryGo.setOnClickListener { sendTip(tipCarGo, DIRECTION_CAR_GO) }
        options.blueHornChangeLine.setOnClickListener { sendTip(tipChangeLine, DIRECTION_CHANGE_LINE) }

        binding.blueHornHardKeyTip.blueHornSendMsgTip.text = ViewUtils.useHardKeyTip()
        // Uses the same key as Constant.VEHICLE_CAR_PLAT. A missing or empty plate shows the bind
        // prompt instead.
        showCarPlat(AppKV.user().getString("vehicle_car_plat"))
        binding.blueHornCarPlat.setOnClickListener {
            val intent = Intent(requireActivity(), BindCarPlatActivity::class.java)
            intent.putExtra(BindCarPlatActivity.CAR_PLAT, AppKV.user().getString("vehicle_car_plat"))
            // The current plate is passed to the bind screen, and the new one comes back through
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CAR_PLAT_CODE)
        }

        // TimeChangeReceiver is an inner class of the option view, so it is created from the bound
        // view instance. It gets a tick each minute and one on any manual clock change.
        timeReceiver = binding.blueHornCarOption.TimeChangeReceiver().also {
            val filter = IntentFilter(Intent.ACTION_TIME_TICK)
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            requireActivity().registerReceiver(it, filter)
        }

        // The flag lives in the companion and is never reset, so toggleLocation runs at most once
        // per process, even across view rebuilds and new fragment instances.
        if (!locationStarted) {
            locationStarted = true
            ExApplication.get().appViewModel.toggleLocation()
        }
    }

    /** One signal at a time: its option stays selected until the server answers. */
    private fun sendTip(selected: MutableResult<Boolean>, direction: Int) {
        // If tipCarGo is true and the light button is tapped, the tap is dropped; nothing is
        // queued.
        if (tipCloseLight.value == true || tipCarGo.value == true || tipChangeLine.value == true) return
        selected.value = true
        getViewModel().toggleTip(direction)
    }

    private fun showCarPlat(plat: String?) {
        binding.blueHornCarPlat.text =
            if (TextUtils.isEmpty(plat)) getString(R.string.profile_bind_car_plat) else plat
    }

    override fun registerLiveData() {
        // Success and failure both clear all three flags, releasing the lock taken in sendTip.
        // Comparing with true treats a null value as a failure.
        getViewModel().hornTip.observe(viewLifecycleOwner) {
            tipCloseLight.value = false
            tipCarGo.value = false
            tipChangeLine.value = false
            MyToastUtil.showToast(if (it == true) R.string.blue_horn_tip_sent else R.string.blue_horn_tip_fail)
        }
    }

    override fun unregisterLiveData() {
        getViewModel().hornTip.removeObservers(viewLifecycleOwner)
    }

    override fun onSizeChange() {
        binding.blueHornCarOption.onSizeChange()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful bind updates the label. A null data intent or a missing extra shows
        // the bind prompt.
        if (requestCode == REQUEST_CAR_PLAT_CODE && resultCode == ACTIVITY_FOR_RESULT_SUCCESS) {
            showCarPlat(data?.getStringExtra(BIND_CAR_PLAT))
        }
    }

    override fun onDestroyView() {
        timeReceiver?.let { requireActivity().unregisterReceiver(it) }
        // Clearing the field stops a second call from unregistering again, which on Android throws
        // IllegalArgumentException.
        timeReceiver = null
        super.onDestroyView()
    }
}
