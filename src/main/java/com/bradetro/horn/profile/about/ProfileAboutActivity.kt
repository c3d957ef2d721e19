/*
 * Hosts the about screen: it hands its view model and content fragment to a titled base activity
 * and opens terms dialogs on request. policy(), service() and safeRuler() share one nullable
 * dialog field. Each builds a dialog with its own title only when the field is empty; otherwise it
 * shows the dialog already held. Each sets a dismiss listener that clears the field, then shows
 * the dialog. When the layout reloads, a dialog that is showing gets its theme applied again.
 */
package com.bradetro.horn.profile.about

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.contract.ContractDialog
import com.bradetro.horn.profile.about.viewmodel.ProfileAboutViewModel

class ProfileAboutActivity : BaseWithTitleActivity<ProfileAboutViewModel>(ResUtil.getString(R.string.profile_info_about)) {
    private val aboutViewModel by viewModels<ProfileAboutViewModel>()
    override fun getViewModel(): ProfileAboutViewModel {
        return aboutViewModel
    }

    override fun subFragment(): Fragment? {
        return ProfileAboutFragment()
    }

    /**
     * Holds at most one dialog at a time. The dismiss listener sets it back to null, so the next
     * request builds a fresh dialog.
     */
    private var contractDlg: ContractDialog? = null

    override fun reloadContentView(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.reloadContentView(orientation, screenWidth, screenHeight)
        // Only a visible dialog is re-themed; a null or hidden one is left as is.
        if (contractDlg != null && contractDlg!!.isShowing) {
            contractDlg!!.setDialogTheme()
        }
    }

    fun policy() {
        if (contractDlg == null) {
            var title = getString(R.string.terms_title_privacy)
            contractDlg = ContractDialog(this, title, "https://vendor.example/webview/privacy.html")
        }
        // Clearing the field on dismiss lets a later call build a new dialog with that call's
        // title instead of reusing this one.
        contractDlg!!.setOnDismissListener {
            contractDlg = null
        }
        contractDlg!!.show()
    }

    fun service() {
        if (contractDlg == null) {
            var title = getString(R.string.terms_title_serving)
            contractDlg = ContractDialog(this, title, "https://vendor.example/webview/termsservice.html")
        }
        contractDlg!!.setOnDismissListener {
            contractDlg = null
        }
        contractDlg!!.show()
    }

    fun safeRuler() {
        if (contractDlg == null) {
            var title = getString(R.string.account_safe_rule_service)
            contractDlg = ContractDialog(this, title, "https://vendor.example/webview/saferuler.html")
        }
        contractDlg!!.setOnDismissListener {
            contractDlg = null
        }
        contractDlg!!.show()
    }

    override fun onRefresh() {
    }

}
