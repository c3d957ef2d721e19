/*
 * Hosts AccountFragment on a titled page; the base class reaches the AccountViewModel, created by
 * viewModels, through getViewModel.
 */
package com.bradetro.horn.login

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.login.viewmodel.AccountViewModel

/**
 * Binding a phone number by SMS code. Opened with "allow_kill_process" (after being signed out
 * elsewhere), back leaves the app instead of returning.
 */
class AccountActivity : BaseWithTitleActivity<AccountViewModel>(ResUtil.getString(R.string.shell_account_title)) {

    private val accountViewModel: AccountViewModel by viewModels()

    override fun getViewModel(): AccountViewModel = accountViewModel

    override fun subFragment(): Fragment = AccountFragment()

    override fun onRefresh() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        (getFragment() as? AccountFragment)?.windowFocusChanged(hasFocus)
    }

    override fun onBackPressed() {
        // Without the extra, back behaves as usual. With it set, exitApp(true) runs instead of
        // closing only this page.
        if (intent.getBooleanExtra("allow_kill_process", false)) {
            AppActivityManager.getInstance().exitApp(true)
        } else {
            super.onBackPressed()
        }
    }
}
