package com.bradetro.horn.im.audio.recorder

interface IMicStateMonitor {
    /** false while another app records from a source other than the microphone. */
    var isMicAvailable: Boolean
    fun registerMicStateChangeListener(listener: IMicConfigChangeListener?)
    fun unregisterMicStateChangeListener(listener: IMicConfigChangeListener?)
}
