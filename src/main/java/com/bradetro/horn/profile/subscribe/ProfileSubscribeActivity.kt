package com.bradetro.horn.profile.subscribe

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.contract.ContractDialog
import com.bradetro.horn.contract.ContractsManager
import com.bradetro.horn.profile.subscribe.viewmodel.SubscribeViewModel
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hosts the VIP page; the fragment works on this activity's view model. "remain_days" carries the
 * days left that the start screen worked out.
 */
class ProfileSubscribeActivity :
    BaseWithTitleActivity<SubscribeViewModel>(ResUtil.getString(R.string.profile_subscribe_title)) {

    companion object {
        /** The selected goods card, kept while the app runs. */
        val posInt = AtomicInteger(0)
    }

    @get:JvmName("subscribeViewModel")
    val viewModel: SubscribeViewModel by viewModels()

    private var payServiceDlg: ContractDialog? = null

    override fun getViewModel(): SubscribeViewModel = viewModel

    override fun parseIntent(bundle: Bundle?) {
        SubscribeFragment.remainDays = intent.getIntExtra("remain_days", SubscribeFragment.remainDays)
    }

    override fun subFragment(): Fragment = SubscribeFragment()

    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.reloadContentView(orientation, screenWidth, screenHeight)
        if (payServiceDlg?.isShowing == true) {
            payServiceDlg?.setDialogTheme()
        }
    }

    /** The VIP service terms, in one dialog at a time. */
    fun showPayService() {
        if (payServiceDlg == null) {
            payServiceDlg = ContractDialog(this, getString(R.string.profile_subscribe_service_title), ContractsManager.URL_PAY_SERVICE)
        }
        payServiceDlg!!.setOnDismissListener {
            payServiceDlg = null
        }
        payServiceDlg!!.show()
    }

    override fun onRefresh() {
        viewModel.loadPayList()
    }
}
