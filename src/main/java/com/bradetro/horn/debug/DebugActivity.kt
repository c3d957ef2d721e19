/*
 * Shows the stored VIN in a tip and an edit box. Saving writes the trimmed input to the user store
 * and refreshes the tip.
 */
package com.bradetro.horn.debug

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.databinding.DebugMainLayoutBinding
import com.bradetro.horn.utils.MyToastUtil

/**
 * Developer page: sets the VIN the car login uses.
 */
class DebugActivity : SimpleBaseActivity() {

    /**
     * Assigned by setContentView in onCreate; it must not be read before that.
     */
    private lateinit var binding: DebugMainLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.debug_main_layout)
        // May be null when nothing is stored. The tip then formats an empty string, and the edit
        // box is set from the null value.
        val vin = AppKV.user().getString(Constant.UNIQUE_VIN_CODE)
        binding.debugVinCodeTip.text = getString(R.string.shell_debug_vin_tip, vin ?: "")
        binding.debugVinCodeEdit.setText(vin)
        binding.debugSave.setOnClickListener {
            // Trimmed first, so input of only spaces counts as empty and is rejected by the next
            // check.
            val input = binding.debugVinCodeEdit.text.toString().trim()
            if (TextUtils.isEmpty(input)) {
                MyToastUtil.showToast(R.string.shell_debug_vin_empty)
                return@setOnClickListener
            }
            // Stored before the tip is redrawn, so the tip always shows the value just saved.
            AppKV.user().put(Constant.UNIQUE_VIN_CODE, input)
            binding.debugVinCodeTip.text = getString(R.string.shell_debug_vin_tip, input)
            MyToastUtil.showToast(R.string.shell_debug_saved)
        }
    }
}
