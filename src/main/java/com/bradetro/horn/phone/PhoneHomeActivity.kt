package com.bradetro.horn.phone

import com.bradetro.horn.home.HomeActivity

/**
 * The phone flavour's home: the home screen itself (its tab pages ask for a HomeActivity host),
 * shown in the portrait and night skin MainActivity sets for this flavour.
 */
class PhoneHomeActivity : HomeActivity()
