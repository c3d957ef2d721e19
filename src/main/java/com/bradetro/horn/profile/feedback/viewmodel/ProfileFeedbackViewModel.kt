package com.bradetro.horn.profile.feedback.viewmodel

import android.app.Application
import com.bradetro.horn.base.BaseContentViewModel

/**
 * The feedback page shows a fixed QR code and tip, so it holds no data of its own.
 */
class ProfileFeedbackViewModel(app: Application) : BaseContentViewModel(app)
