package com.bradetro.horn.im.config

import java.io.File

/**
 * Limits and file names of recorded voice messages.
 */
class IMChatConfig {

    private val generalConfig = GeneralConfig()

    fun generalConfig() = this.generalConfig

    class GeneralConfig {
        /** Seconds. */
        val audioRecordMaxTime: Int = 60

        /** The recorded message: a WAV file in the record directory. */
        fun getRecordAudioPath(name: String): String = path("$name.wav")

        /** The raw PCM copy of a recording, cut in chunks for real-time speech. */
        fun getRecordAudioPCMPath(name: String): String = path("$name.pcm")

        private fun path(fileName: String): String {
            val dir = File(IMConfig.getRecordDir())
            dir.mkdirs()
            return File(dir, fileName).absolutePath
        }
    }
}
