package com.bradetro.horn.im.audio

/**
 * RECORD_* values describe recording outcomes; PLAY_* values describe playback.
 */
enum class AudioStatus {
    RECORD_START, // 录音开始
    RECORD_STOP, // 录音停止
    RECORD_CANCEL, // 录音取消
    RECORD_TOO_SHORT, // 录音时长太短
    RECORD_TOO_LONG, // 录音时长太长
    RECORD_FAILED, // 录音失败
    RECORD_COMPLETE, // 录音完成

    PLAY_FAIL, // 播放失败
    PLAY_PREPARE_PLAY, // 准备播放
    PLAYING, // 正在播放
    PLAY_STOP, // 播放停止
    PLAY_COMPLETE, // 播放完毕
    PLAY_CHANGED // 播放切换
}
