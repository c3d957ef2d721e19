/*
 * Finds group members whose profiles are not yet known, fetches their profiles from the contact
 * API, stores them in the local user table and publishes them, and also updates a group's speech
 * card membership and exits or disbands a group chat. Results reach observers only through the
 * three MutableResult fields, each set from ICallback methods. Database work goes through the
 * lazily built DAOs on TaskExecutor.io, so callers never block on it.
 */
package com.bradetro.horn.contact.viewmodel

import android.app.Application
import com.bradetro.horn.ExApplication
import com.bradetro.horn.base.BaseContentViewModel
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.ContactUserProfile
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.db.dao.SpeechListDao
import com.bradetro.horn.db.dao.UserInfoDao
import com.bradetro.horn.livedata.message.MutableResult
import com.bradetro.horn.net.ICallback
import com.bradetro.horn.net.api.impl.ContactApiImpl
import com.bradetro.horn.utils.StringUtils

class GroupManagerViewModel(app: Application) :
    BaseContentViewModel(app) {

    private val contactApi: ContactApiImpl by lazy {
        ContactApiImpl()
    }

    val exitGroupLiveData = MutableResult<Boolean>()
    val exitGroupLoading = MutableResult<Boolean>()
    val groupMemberEnter = MutableResult<List<ContactUser>>()

    private val userInfoDao: UserInfoDao by lazy {
        ExApplication.get().db.userInfoDao()
    }

    private val speechListDao: SpeechListDao by lazy {
        ExApplication.get().db.speechListDao()
    }

    companion object {
        private const val TAG = "GroupManagerViewModel"
    }

    /**
     * Keeps only users whose uniqueId is absent from userIds, so with userIds {a} and users [a, b]
     * only b is requested, filled in, saved and published.
     */
    fun findUsers(userIds: Set<String>, users: List<ContactUser>) {
        val findUsers = ArrayList<ContactUser>()
        for (user in users) {
            if (!userIds.contains(user.uniqueId())) {
                findUsers.add(user)
            }
        }

        val uIds = StringUtils.convertUidsByContactUser(findUsers)
        LogUtil.i(TAG, "findUsers uIds:$uIds")
        // The request carries the uid string built from the filtered list, not from every user
        // passed in.
        contactApi.toggleFindUsers(uIds, object : ICallback<ContactUserProfile> {
            override fun onStart() {
            }

            override fun onSuccess(t: ContactUserProfile) {
                val profileUserMap = t.profileUserMap
                for (user in findUsers) {
                    val userInfo = profileUserMap[user.uniqueId()]
                    LogUtil.d(TAG, "onSuccess() called userInfo:$userInfo")
                    // A user missing from profileUserMap keeps whatever userInfo it already had
                    // and is still saved and published.
                    userInfo?.let {
                        user.userInfo = UserInfo(
                            remark = it.remark,
                            nickname = it.nickname,
                            city = it.city,
                            province = it.province,
                            avatarUrl = it.avatarUrl,
                            bindPhone = it.bindPhone,
                        )
                    }
                }

                // The insert is queued on the io executor, so groupMemberEnter is set while rows
                // may still be pending; the list is published even if nothing is written.
                insert(findUsers)
                groupMemberEnter.value = findUsers
            }

            // Failure is only logged: groupMemberEnter is not set, so observers get no empty list.
            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "findUsers onFail errCode=$errCode, errMsg=$errMsg")
            }
        })
    }

    /**
     * Runs off the caller's thread and adds rows only for ids that have no stored UserInfo, so
     * existing rows are never overwritten.
     */
    private fun insert(users: List<ContactUser>) {
        TaskExecutor.io {
            val ui = ArrayList<com.bradetro.horn.db.entity.UserInfo>()
            for (user in users) {
                val userInfo = userInfoDao.getUserInfo(user.uniqueId())
                if (userInfo == null) {
                    ui.add(
                        com.bradetro.horn.db.entity.UserInfo(
                            user.uniqueId(), user.userInfo!!.avatarUrl,
                            user.userInfo!!.nickname, user.userInfo!!.remark,
                            user.userInfo!!.bindPhone
                        )
                    )
                }
            }

            // All new rows go in one batch call; when every user already exists the array is
            // empty.
            userInfoDao.insert(*ui.toTypedArray())
        }
    }

    /**
     * Rewrites the stored member uids of the speech card for groupId with the uid string built
     * from the given list, on the io executor.
     */
    fun updateSpeechCardGroupMember(groupId: String, user: List<ContactUser>) {
        TaskExecutor.io {
            val uids = StringUtils.convertUidsByContactUser(user)
            speechListDao.updateSpeechCardGroupMember(groupId, uids)
        }
    }

    /**
     * Both branches share one callback, so loading and result fields behave the same whether the
     * group is disbanded or left.
     */
    fun exitGroupChat(groupId: String, owner: Boolean) {
        val callback = object : ICallback<Unit> {
            override fun onStart() {
                exitGroupLoading.value = true
            }

            override fun onSuccess(t: Unit) {
                exitGroupLiveData.value = true
                exitGroupLoading.value = false
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                LogUtil.e(TAG, "exitGroupChat onFail errCode=$errCode, errMsg=$errMsg")
                exitGroupLiveData.value = false
                exitGroupLoading.value = false
            }
        }

        // An owner disbands the group with the destroy call, while any other member just leaves
        // it.
        if (owner) {
            contactApi.toggleDestroyGroupChat(groupId, callback)
        } else {
            contactApi.toggleExitGroupChat(groupId, callback)
        }
    }
}
