/*
 * Wires the about page's buttons to the host ProfileAboutActivity and reacts to the logout result.
 * The three contract entries call host methods, while the ICP and exit entries each start a new
 * activity. Unregister builds a confirmation dialog whose positive button calls the shared view
 * model's logout. The fragment observes logoutLiveData between registerLiveData and
 * unregisterLiveData, and on true it starts MainActivity in a cleared task.
 */
package com.bradetro.horn.profile.about

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.dialog.FloatViewDialog
import com.bradetro.horn.contract.ContractsManager
import com.bradetro.horn.databinding.ProfileAboutLayoutBinding
import com.bradetro.horn.main.MainActivity
import com.bradetro.horn.profile.about.viewmodel.ProfileAboutViewModel
import com.bradetro.horn.webview.WebActivity

/**
 * The about page: the contract pages open in the host's dialog, the ICP record on a web page;
 * exit asks through the float dialog, unregister asks here and then logs out, after which the
 * app starts over.
 */
class ProfileAboutFragment : BaseDataBindingFragment<ProfileAboutLayoutBinding>(R.layout.profile_about_layout) {

    /**
     * The view model is fetched from the host on every access, so the fragment shares the
     * activity's instance. It must only be read while the fragment is attached, since
     * requireActivity throws otherwise. The cast fails under any host other than
     * ProfileAboutActivity.
     */
    private val aboutViewModel: ProfileAboutViewModel
        get() = (requireActivity() as ProfileAboutActivity).getViewModel()

    /**
     * Holding the dialog here lets repeated taps show the same instance instead of stacking new
     * ones. Either button resets it to null, so the next tap builds a fresh dialog.
     */
    private var unregisterDlg: CommonDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as ProfileAboutActivity
        binding.profileAboutPolicy.setOnClickListener { host.policy() }
        binding.profileAboutService.setOnClickListener { host.service() }
        binding.profileAboutSafeRule.setOnClickListener { host.safeRuler() }
        binding.profileAboutIcp.setOnClickListener {
            // The page address is passed to WebActivity under the "web_url" extra key.
            startActivity(Intent(requireActivity(), WebActivity::class.java)
                .putExtra("web_url", ContractsManager.URL_ICP_SERVICE))
        }
        binding.profileAboutExit.setOnClickListener {
            startActivity(Intent(requireActivity(), FloatViewDialog::class.java)
                .putExtra(FloatViewDialog.CUSTOM_VIEW_TYPE, FloatViewDialog.TYPE_EXIT_CURRENT_ACCOUNT))
        }
        binding.profileAboutUnregister.setOnClickListener { confirmUnregister() }
    }

    private fun confirmUnregister() {
        if (unregisterDlg == null) {
            unregisterDlg = CommonDialog(requireActivity())
                .setDialogType(CommonDialog.DialogType.DIALOG_WITH_TITLE)
                .title(R.string.profile_about_unregister)
                .content(R.string.profile_about_unregister_content)
                .negativeText(R.string.cancel)
                .positiveText(R.string.confirm)
                .setViewClickListener(object : CommonDialog.IViewClickListener {
                    override fun onNegativeClick() {
                        unregisterDlg?.dismiss()
                        unregisterDlg = null
                    }

                    override fun onPositiveClick() {
                        unregisterDlg?.dismiss()
                        unregisterDlg = null
                        // The dialog is dismissed before logout starts. The outcome comes back
                        // through logoutLiveData, which registerLiveData observes.
                        aboutViewModel.logout()
                    }
                })
        }
        unregisterDlg?.show()
    }

    override fun registerLiveData() {
        aboutViewModel.logoutLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                val intent = Intent(requireActivity(), MainActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK finishes every activity in the task, this one
                // included. MainActivity therefore starts with no back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }

    override fun unregisterLiveData() {
        // This removes only the observers tied to this view's lifecycle owner, matching the one
        // added in registerLiveData.
        aboutViewModel.logoutLiveData.removeObservers(viewLifecycleOwner)
    }
}
