package com.bradetro.horn.usb.viewmodel

import android.app.Application
import com.bradetro.horn.base.BaseContentViewModel

/**
 * The album detail page's view model: its loading state only, the tracks come with the album.
 */
class UsbDetailViewModel(application: Application) : BaseContentViewModel(application)
