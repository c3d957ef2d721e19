package com.bradetro.horn.im.audio.player

/**
 * Process-wide state with no locking; every player reads and writes these same two fields.
 */
internal object PlayerStatus {

    //当前播放的音频类型
    @JvmField
    var playAudioType = IPlayer.PlayAudioType.TYPE_NONE

    //当前播放的音频是否因为失去焦点而暂停了
    @JvmField
    var isLossFocusPause = false

    // ExoPlayerImpl sets both fields through these setter calls
    fun setPlayAudioType(type: IPlayer.PlayAudioType) {
        playAudioType = type
    }

    fun setLossFocusPause(lossFocusPause: Boolean) {
        isLossFocusPause = lossFocusPause
    }
}
