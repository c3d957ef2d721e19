/*
 * Fetches the speech chat list and message pages, and deletes speech items, through ISpeechApi. It
 * uses the same io-to-main-thread Rx chain with IResponseCallback as the other api impl classes
 * and keeps no state between calls.
 */
package com.bradetro.horn.net.api.impl

import com.bradetro.horn.common.bean.ChatListMessage
import com.bradetro.horn.common.bean.SpeechTalkList
import com.bradetro.horn.net.Api
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.IResponseCallback
import com.bradetro.horn.net.api.ISpeechApi

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SpeechApiImpl {

    fun toggleChatList(callback: ICallback<SpeechTalkList>) {
        Api.createService(ISpeechApi::class.java).toggleChatList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * maxTime and lastMsgKey default to empty strings and are forwarded as given. Because callback
     * comes after these defaulted parameters, a caller who leaves them out must pass callback by
     * name, as in toggleMsgList(id, callback = cb).
     */
    fun toggleMsgList(friendId: String, maxTime: String = "", lastMsgKey: String = "", callback: ICallback<ChatListMessage>) {
        Api.createService(ISpeechApi::class.java).toggleMsgList(friendId, maxTime, lastMsgKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    /**
     * Unlike toggleMsgList, reqMsgSeq has no default and must always be supplied.
     */
    fun toggleGroupMsgList(groupId: String, reqMsgSeq: String, callback: ICallback<ChatListMessage>) {
        Api.createService(ISpeechApi::class.java).toggleGroupMsgList(groupId, reqMsgSeq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }

    fun toggleDelSpeechItem(speechItemId: String, type: String, callback: ICallback<Unit>) {
        Api.createService(ISpeechApi::class.java).toggleDelSpeechItem(speechItemId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IResponseCallback(callback))
    }
}
