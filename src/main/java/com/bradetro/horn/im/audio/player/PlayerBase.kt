/*
 * Base player class that reads the current audio type and the focus-loss pause flag from the
 * shared PlayerStatus object.
 */
package com.bradetro.horn.im.audio.player

abstract class PlayerBase : IPlayer {

    override fun playAudioType(): IPlayer.PlayAudioType {
        return PlayerStatus.playAudioType
    }

    override fun isLossFocusThenPause(): Boolean {
        return PlayerStatus.isLossFocusPause
    }

    companion object {

        private const val TAG = "PlayerBase"
    }
}
