/*
 * Holds constant names: an application name and a play-history database file name.
 */
package com.bradetro.horn.im.audio.player.exoplayer2

internal class ExoPlayerConfig {

    companion object {

        const val APPLICATION_NAME = "BlueHorn"

        const val PLAY_HISTORY_DB_NAME = "play_history.db"
    }
}
