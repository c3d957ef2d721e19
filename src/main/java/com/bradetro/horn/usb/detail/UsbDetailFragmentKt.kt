package com.bradetro.horn.usb.detail
