/*
 * Declares an empty class GlobalAudioView with no members or behavior.
 */
package com.bradetro.horn.view.global

class GlobalAudioView
