/*
 * Shows the detail screen for one USB album. It reads the album from the launching intent under
 * ALBUM, uses its name as the title, and passes it on to a UsbDetailFragment through that
 * fragment's arguments. The view model is created here and returned by getViewModel, so the
 * fragment shares it.
 */
package com.bradetro.horn.usb.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bradetro.horn.base.BaseWithTitleActivity
import com.bradetro.horn.usb.adapter.UsbAlbum
import com.bradetro.horn.usb.viewmodel.UsbDetailViewModel

class UsbDetailActivity : BaseWithTitleActivity<UsbDetailViewModel>("") {
    companion object {
        private const val TAG = "UsbDetailActivity"
        const val ALBUM = "album"
    }

    override fun getViewModel(): UsbDetailViewModel {
        return detailViewModel
    }

    private val detailViewModel: UsbDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun subFragment(): Fragment? {

        val albumObj = intent.getSerializableExtra(ALBUM)
        // If the intent carries no album, the activity finishes and no fragment is shown.
        if (albumObj == null) {
            finish()
            return null
        }

        val album = albumObj as UsbAlbum

        binding.setTitleBarTitle(album.albumName)

        val fragment = UsbDetailFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putSerializable(ALBUM, albumObj)
            }
        }

        return fragment
    }

    override fun onRefresh() {
    }


}
