/*
 * Each entry pairs a tab icon, a title and a factory that builds the tab's fragment; the factory
 * receives the entry itself.
 */
package com.bradetro.horn.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseFragment
import com.bradetro.horn.cloud.BlueHornFragment
import com.bradetro.horn.contact.home.ContactHomeFragment
import com.bradetro.horn.profile.home.ProfileHomeFragment
import com.bradetro.horn.speech.home.SpeechHomeFragment
import com.bradetro.horn.usb.home.UsbHomeFragment

/**
 * The home page's tabs. The order is fixed: HomeActivity pages and selects by ordinal (0 blue
 * horn, 2 USB, 3 mine, 4 contacts; jump_path 3 opens the profile).
 */
enum class HomeTabEntry(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val fragmentFactory: (HomeTabEntry) -> BaseFragment
) {
    /**
     * Declaration order fixes the ordinals: BLUE_HORN 0, SPEECH 1, USB 2, MINE 3, CONTACT 4.
     * Inserting or moving an entry shifts every later ordinal used as a tab index.
     */
    BLUE_HORN(R.drawable.shell_tab_blue_horn, R.string.shell_tab_blue_horn, { BlueHornFragment() }),
    /**
     * Each factory call builds a new fragment. BLUE_HORN uses a constructor; the others use
     * newInstance().
     */
    SPEECH(R.drawable.shell_tab_speech, R.string.shell_tab_speech, { SpeechHomeFragment.newInstance() }),
    USB(R.drawable.shell_tab_usb, R.string.shell_tab_usb, { UsbHomeFragment.newInstance() }),
    MINE(R.drawable.shell_tab_mine, R.string.shell_tab_mine, { ProfileHomeFragment.newInstance() }),
    CONTACT(R.drawable.shell_tab_contact, R.string.shell_tab_contact, { ContactHomeFragment.newInstance() });
}
