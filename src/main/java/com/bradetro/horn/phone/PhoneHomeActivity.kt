package com.bradetro.horn.phone

import android.os.Bundle
import android.widget.FrameLayout
import com.bradetro.horn.R
import com.bradetro.horn.base.SimpleBaseActivity
import com.bradetro.horn.common.manager.AppActivityManager
import com.bradetro.horn.speech.home.SpeechHomeFragment

/**
 * The phone flavour's home: the conversation list on its own.
 */
class PhoneHomeActivity : SimpleBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.shell_phone_home_container
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.shell_phone_home_container, SpeechHomeFragment.newInstance())
                .commit()
        }
    }

    override fun onBackPressed() {
        if (AppActivityManager.getInstance().getCurrentShowingActivity() is PhoneHomeActivity) {
            moveTaskToBack(true)
        }
    }

    override fun shouldContentOverlappedWithStatusBar(): Boolean = true
}
