package com.bradetro.horn.usb

/**
 * Opens and closes the USB play-list panel.
 */
interface IUsbPlayerList {
    fun open()
    fun close()
}
