/*
 * Hosts the contacts home screen: a strip of three shortcut tiles (new friends, group chats,
 * speech assistant) beside or above a contact list, rebuilt for landscape or portrait in relayout.
 * onViewCreated binds the view model and list, lays out for the current orientation, wires the
 * tile clicks and starts a background load; results come back through LiveData observers
 * registered in registerLiveData. Global user and profile events patch the list adapter's
 * originData in place, and horizontal list scrolls in landscape animate the tile strip's width.
 * The fragment is handed out as a shared instance, cleared again in onDestroyView.
 */
package com.bradetro.horn.contact.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseHomeFragment
import com.bradetro.horn.base.PageLoadingState
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.contact.ContactControlAdapter
import com.bradetro.horn.contact.IContactControl
import com.bradetro.horn.contact.friends.NewFriendActivity
import com.bradetro.horn.contact.friends.RemarkUserActivity
import com.bradetro.horn.contact.group.GroupChatActivity
import com.bradetro.horn.contact.viewmodel.ContactViewModel
import com.bradetro.horn.databinding.ContactHomeLayoutBinding
import com.bradetro.horn.utils.MyToastUtil
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.contact.ContactListView
import com.bradetro.horn.view.decorations.GridSpaceDecoration
import com.bradetro.horn.view.decorations.SpaceItemDecoration
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.GlobalUser
import com.bradetro.horn.view.global.Global.GlobalUser.UserStatus
import com.bradetro.horn.view.global.GlobalCallback
import kotlinx.coroutines.launch

class ContactHomeFragment : BaseHomeFragment<ContactViewModel, ContactHomeLayoutBinding>(
    R.layout.contact_home_layout
), ContactListView.IViewScrollListener {
    /**
     * The TAG prefixes every log line here, and sInstance holds the shared fragment returned by
     * newInstance.
     */
    companion object {
        private const val TAG = "ContactHomeFragment"

        @Volatile
        private var sInstance: ContactHomeFragment? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from both creating one; the same
         * object is returned until onDestroyView sets sInstance back to null.
         */
        fun newInstance(): ContactHomeFragment {
            return sInstance ?: synchronized(this) {
                sInstance ?: ContactHomeFragment().also { sInstance = it }
            }
        }
    }

    /**
     * The delete-confirmation dialog, kept only while it is showing; both of its buttons null it
     * so the next delete builds a fresh dialog for the contact being deleted.
     */
    private var confirmDlg: CommonDialog? = null
    /**
     * The strip-width animation most recently started by scale, checked there so a new scroll does
     * not start a second animation while one is running.
     */
    private var widthAnim: ValueAnimator? = null

    private val contactViewModel by viewModels<ContactViewModel>()

    /**
     * Adapter-style callbacks passed to the list view: starting speech goes straight to Global,
     * and the per-item more actions are routed to onMoreClick, which dispatches on the clicked
     * view's tag.
     */
    private val contactControl: IContactControl = object : ContactControlAdapter() {
        override fun onStartSpeech(contactUser: ContactUser) = Global.startSpeech(contactUser)

        override fun onMore(view: View, contactUser: ContactUser) = onMoreClick(view, contactUser)
    }

    // Kept so that the same instances can be removed again in unregisterLiveData()
    private val globalUserObserver = Observer<GlobalUser<*>?> { globalUserCallback(it) }
    /**
     * Observes profile events as a contact paired with the kind of change; the pair may be null,
     * which userProfileChanged ignores.
     */
    private val userProfileObserver =
        Observer<Pair<ContactUser, Global.Companion.UserProfileType>?> { userProfileChanged(it) }

    override fun getViewModel(): ContactViewModel {
        return contactViewModel
    }

    /**
     * Order matters: contactLayout gets the view model, lifecycle owner and callbacks before
     * relayout calls rebindRecyclerView on it, and the first load in reLoad runs only after the
     * view model knows the list view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = getScreenOrientation()
        val width = ScreenUtil.displayWidth(requireActivity())
        val height = ScreenUtil.displayHeight(requireActivity())

        binding.lifecycleOwner = viewLifecycleOwner
        binding.contentVM = viewModel

        binding.contactLayout.setViewModel(viewModel, viewLifecycleOwner, contactControl, this)
        relayout(orientation, width, height)
        viewModel.setContactListView(binding.contactLayout)

        initView()
        reLoad()
    }

    /**
     * Wires the three tiles and both retry buttons, then applies the current global user value
     * once so the new-friend red dot reflects state that existed before any observer fires.
     */
    private fun initView() {
        refreshIcon()
        binding.contactBaseNewFriend.root.setOnClickListener {
            this.startActivity(Intent(requireActivity(), NewFriendActivity::class.java))
        }

        binding.contactBaseGroupChat.root.setOnClickListener {
            this.startActivity(Intent(requireActivity(), GroupChatActivity::class.java))
        }

        // The assistant is not a real contact, so a ContactUser is built by hand from
        // ASSISTANT_ID, the localized assistant name and a local drawable URL, then opened the
        // same way as a list item's ENTER_SPEECH_LIST action.
        binding.contactBaseAssistant.root.setOnClickListener {
            val contactUser = ContactUser()
            contactUser.userId = Constant.ASSISTANT_ID
            contactUser.type = 3
            contactUser.userInfo = UserInfo(
                null,
                ResUtil.getString(R.string.speech_assistant), null,
                null, getAssistantUrl(), null, 0, null, 0,
                null, 0, 0
            )

            onSpeechChatList(contactUser)
        }

        binding.includeError.serverErrorRefresh.setOnClickListener { reLoad() }
        binding.includeNet.netErrorRefresh.setOnClickListener { reLoad() }
        globalUserCallback(GlobalCallback.get().globalUserLiveData.value)
    }

    /**
     * Restyles the three tiles from dimension resources; relayout calls it again so sizes follow
     * the current configuration. The first two tiles show a static image and hide the face and
     * animated image, while the assistant tile shows its face and an animated background instead.
     */
    private fun refreshIcon() {
        val widthSize =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_base_item_txt_size)
        val wh =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_base_item_img_wh)
        val left =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_home_base_left)

        binding.contactBaseNewFriend.contactHomeFace.visibility = View.INVISIBLE
        binding.contactBaseNewFriend.contactHomeBaseImg.visibility = View.INVISIBLE
        binding.contactBaseNewFriend.contactHomeImg.visibility = View.VISIBLE
        binding.contactBaseNewFriend.contactHomeImg.setImageResource(R.drawable.contact_new_friend)
        // In each of the first two tiles the same params object is applied to both the image and
        // the hidden base image, so the two views share one LayoutParams instance.
        var params =
            binding.contactBaseNewFriend.contactHomeImg.layoutParams as ConstraintLayout.LayoutParams
        params.width = wh
        params.height = wh
        params.marginStart = left
        binding.contactBaseNewFriend.contactHomeImg.setLayoutParams(params)
        binding.contactBaseNewFriend.contactHomeBaseImg.setLayoutParams(params)
        binding.contactBaseNewFriend.contactHomeBaseTxt.setText(R.string.contact_new_friend)
        binding.contactBaseNewFriend.contactHomeBaseTxt.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            widthSize * 1.0f
        )

        binding.contactBaseGroupChat.contactHomeFace.visibility = View.INVISIBLE
        binding.contactBaseGroupChat.contactHomeBaseImg.visibility = View.INVISIBLE
        binding.contactBaseGroupChat.contactHomeImg.visibility = View.VISIBLE
        binding.contactBaseGroupChat.contactHomeImg.setImageResource(R.drawable.contact_group_chat)
        params =
            binding.contactBaseGroupChat.contactHomeImg.layoutParams as ConstraintLayout.LayoutParams
        params.width = wh
        params.height = wh
        params.marginStart = left
        binding.contactBaseGroupChat.contactHomeImg.setLayoutParams(params)
        binding.contactBaseGroupChat.contactHomeBaseImg.setLayoutParams(params)
        binding.contactBaseGroupChat.contactHomeBaseTxt.setText(R.string.contact_group_chat)
        binding.contactBaseGroupChat.contactHomeBaseTxt.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            widthSize * 1.0f
        )

        // Only the assistant's base image gets new size and margin; its static image stays hidden
        // and keeps its existing params.
        binding.contactBaseAssistant.contactHomeFace.visibility = View.VISIBLE
        binding.contactBaseAssistant.contactHomeImg.visibility = View.INVISIBLE
        binding.contactBaseAssistant.contactHomeBaseImg.visibility = View.VISIBLE
        params =
            binding.contactBaseAssistant.contactHomeBaseImg.layoutParams as ConstraintLayout.LayoutParams
        params.width = wh
        params.height = wh
        params.marginStart = left
        binding.contactBaseAssistant.contactHomeBaseImg.setLayoutParams(params)

        binding.contactBaseAssistant.contactHomeBaseTxt.setText(R.string.speech_assistant)
        binding.contactBaseAssistant.contactHomeBaseTxt.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            widthSize * 1.0f
        )

        binding.contactBaseAssistant.contactHomeBaseImg.setAnimation("speech/assistant_bg.json")
        binding.contactBaseAssistant.contactHomeBaseImg.playAnimation()
    }

    /**
     * Loading runs off the main thread via TaskExecutor.io; results arrive through the
     * contactUserListChange and state observers, not as a return value.
     */
    private fun reLoad() {
        LogUtil.i(TAG, "reLoad() called")
        TaskExecutor.io { binding.contactLayout.loadDataSource(4) }
    }

    /**
     * Does nothing unless the fragment is attached. It swaps the tile strip and list between
     * side-by-side and stacked layouts, then, after a 100 ms post, reads the list height and
     * rebinds the recycler view with 2 rows or 4 columns and matching spacing. The delay lets the
     * new layout params take effect before contactLayout.height is read.
     */
    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        LogUtil.i(TAG, "relayout called isAdded:$isAdded, screenOrientation:$screenOrientation");
        if (isAdded) {
            try {
                val landSplitDivide = screenOrientation == Configuration.ORIENTATION_LANDSCAPE
                if (landSplitDivide) {
                    loadLandUI()
                } else {
                    loadPortUI()
                }

                binding.contactLayout.postDelayed({
                    try {
                        val cardItemWidth = ResUtil.getDimensionPixelSize(
                            requireActivity(),
                            R.dimen.contact_home_item_width
                        )
                        val cardItemHeight = ResUtil.getDimensionPixelSize(
                            requireActivity(),
                            R.dimen.contact_home_item_height
                        )

                        // A height of 0, read before any layout pass, would make bottom negative.
                        val lisHeight = binding.contactLayout.height
                        val isLand = screenOrientation == Configuration.ORIENTATION_LANDSCAPE

                        // two rows in landscape, three equal gaps around them
                        val bottom = (lisHeight - cardItemHeight * 2) / 3

                        LogUtil.d(
                            TAG,
                            "relayout called isAdded:$lisHeight, bottom:$bottom, isLand:$isLand"
                        )
                        val decoration = if (isLand) {
                            val portCardItemHeightSpace = ResUtil.getDimensionPixelSize(
                                requireActivity(),
                                R.dimen.contact_item_space
                            )

                            SpaceItemDecoration(0, 0, portCardItemHeightSpace, bottom)
                        } else {
                            // four columns in portrait, five equal gaps around them
                            val leftRight = (screenWidth - cardItemWidth * 4) / 5

                            GridSpaceDecoration(4, leftRight, leftRight, leftRight)
                        }

                        // rebindRecyclerView returns the recycler view, so the decoration goes
                        // onto the freshly bound list; in landscape 2 is passed, in portrait 4,
                        // matching the row and column counts the spacing math assumes.
                        binding.contactLayout.rebindRecyclerView(
                            screenOrientation,
                            if (isLand) 2 else 4
                        ).addItemDecoration(decoration)
                    } catch (e: Exception) {
                        // Exceptions inside the delayed block are caught here on their own,
                        // because the outer try has already returned by the time the post runs.
                        LogUtil.e(
                            TAG,
                            "requireActivity() inner not attached Fragment but already judge isAdded"
                        )
                    }
                }, 100)

                refreshIcon()
            } catch (e: Exception) {
                LogUtil.e(TAG, "requireActivity() not attached Fragment but already judge isAdded")
            }
        }
    }

    /**
     * Landscape puts the tiles in a fixed-width column pinned to the parent's start edge and
     * centered vertically, with the list filling the rest of the width to its right.
     */
    private fun loadLandUI() {
        val wh = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_op_width)
        val height = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_op_height)
        val rootH =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_op_root_height)
        val margin = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.home_item_card_top)
        var params = ConstraintLayout.LayoutParams(wh, rootH)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = margin
        binding.contactBaseRoot.setLayoutParams(params)

        // 横向
        binding.contactBaseRoot.orientation = LinearLayout.VERTICAL
        val rootCount = binding.contactBaseRoot.childCount
        // Every tile gets the same fixed size; only the tile at index 1 gets top and bottom
        // margins, spacing the middle tile from its neighbours.
        for (i in 0 until rootCount) {
            val childParams = LinearLayout.LayoutParams(wh, height)
            if (i == 1) {
                childParams.topMargin = margin
                childParams.bottomMargin = margin
            }
            binding.contactBaseRoot[i].layoutParams = childParams
        }

        // Width and height of 0 with opposite constraints on both axes mean match-constraints, so
        // the list stretches from the column's end to the parent's end and spans the column's
        // height.
        params = ConstraintLayout.LayoutParams(0, 0)
        params.leftToRight = R.id.contact_base_root
        params.topToTop = R.id.contact_base_root
        params.bottomToBottom = R.id.contact_base_root
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = margin
        binding.contactLayout.setLayoutParams(params)
    }

    /**
     * Portrait puts the tiles in a full-width row at the top, inset by margin1 on both sides, with
     * the list below it reaching the parent's bottom.
     */
    private fun loadPortUI() {
        val wh = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_op_width)
        val margin1 =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_home_base_left)
        val margin2 = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.home_item_card_top)
        val height = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_op_height)
        var params = ConstraintLayout.LayoutParams(0, height)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = margin1
        params.marginEnd = margin1
        params.topMargin = margin2
        binding.contactBaseRoot.setLayoutParams(params)

        // 竖向
        binding.contactBaseRoot.orientation = LinearLayout.HORIZONTAL
        val rootCount = binding.contactBaseRoot.childCount
        // Each tile gets width 0 and weight 1 so the row's space is split evenly; the height
        // passed to the constructor is replaced by the op height, and every tile but the last gets
        // a right margin as the gap.
        for (i in 0 until rootCount) {
            val childParams = LinearLayout.LayoutParams(0, wh)
            childParams.height = height
            childParams.weight = 1.0f
            if (i != binding.contactBaseRoot.childCount - 1) {
                childParams.rightMargin = margin1
            }
            binding.contactBaseRoot[i].layoutParams = childParams
        }

        params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        params.topToBottom = R.id.contact_base_root
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = margin2
        binding.contactLayout.setLayoutParams(params)
    }

    /**
     * The two global sources are observed with observeForever and must be removed by reference in
     * unregisterLiveData, whereas the view-model and scan sources are tied to viewLifecycleOwner.
     */
    override fun registerLiveData() {
        GlobalCallback.get().globalUserLiveData.observeForever(globalUserObserver)
        viewModel.contactUserListChange.observe(viewLifecycleOwner) { addContactUser(it) }
        viewModel.delContactUser.observe(viewLifecycleOwner) { delContactUser(it) }
        Global.scanQRCodeAccount.observe(viewLifecycleOwner) { childAccountLogin(it) }
        Global.globalUserProfileChanged.observeForever(userProfileObserver)
        viewModel.state.observe(viewLifecycleOwner) { stateChanged(it) }
    }

    /**
     * Removes exactly what registerLiveData added; the forever observers would otherwise keep
     * delivering to this fragment after its view is gone.
     */
    override fun unregisterLiveData() {
        GlobalCallback.get().globalUserLiveData.removeObserver(globalUserObserver)
        viewModel.contactUserListChange.removeObservers(viewLifecycleOwner)
        viewModel.delContactUser.removeObservers(viewLifecycleOwner)
        Global.scanQRCodeAccount.removeObservers(viewLifecycleOwner)
        Global.globalUserProfileChanged.removeObserver(userProfileObserver)
        viewModel.state.removeObservers(viewLifecycleOwner)
    }

    /**
     * Only landscape reacts, since only there is the tile strip a side column whose width can
     * shrink.
     */
    override fun onScroll(toLeft: Boolean) {
        LogUtil.i(TAG, "onScroll called toLeft=$toLeft")
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            scale(toLeft)
        }
    }

    /**
     * Animates the width of each tile's op view and of the strip between its full card width and a
     * collapsed width just wide enough to show the icon. Scrolling left collapses it and scrolling
     * right expands it. A running animation blocks a new one, and if the new-friend tile already
     * has the target width the stored animator is cancelled and dropped.
     */
    private fun scale(toLeft: Boolean) {
        if (widthAnim?.isRunning == true) {
            return
        }

        val cardLen =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_op_width)
        val wh = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_base_item_img_wh)
        val left = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.contact_home_home_base_left)
        // Worked example: an image x of 40, a 80 px image and a 20 px left margin give a collapsed
        // width of 140 px; with a 300 px card, scrolling left animates 300 to 140.
        val collapsedWidth = (binding.contactBaseGroupChat.contactHomeBaseImg.x + wh + left).toInt()
        val before = if (toLeft) cardLen else collapsedWidth
        val later = if (toLeft) collapsedWidth else cardLen

        val layoutParams =
            binding.contactBaseNewFriend.contactHomeOp.getLayoutParams() as LinearLayout.LayoutParams
        // Only the new-friend tile's width is compared; it stands in for all three because the
        // update listener gives every tile the same width.
        if (layoutParams.width == later) {
            LogUtil.e(TAG, "scale called anim cancel")
            widthAnim?.apply {
                cancel()
                removeAllListeners()
            }
            widthAnim = null
            return
        }

        val animator = ValueAnimator.ofInt(before, later)
        // Each frame writes the same animated width to all three tiles and the strip root, so they
        // move together.
        animator.addUpdateListener { animation ->
            val width = animation.animatedValue as Int
            var params: android.view.ViewGroup.LayoutParams =
                binding.contactBaseNewFriend.contactHomeOp.layoutParams as LinearLayout.LayoutParams
            params.width = width
            binding.contactBaseNewFriend.contactHomeOp.setLayoutParams(params)

            params =
                binding.contactBaseGroupChat.contactHomeOp.layoutParams as LinearLayout.LayoutParams
            params.width = width
            binding.contactBaseGroupChat.contactHomeOp.setLayoutParams(params)

            params =
                binding.contactBaseAssistant.contactHomeOp.layoutParams as LinearLayout.LayoutParams
            params.width = width
            binding.contactBaseAssistant.contactHomeOp.setLayoutParams(params)

            params = binding.contactBaseRoot.layoutParams as ConstraintLayout.LayoutParams
            params.width = width
            binding.contactBaseRoot.setLayoutParams(params)
        }

        // Update listeners are removed when the animation ends, so a finished animator held in
        // widthAnim no longer touches the layout.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator.removeAllUpdateListeners()
            }
        })

        animator.duration = 80
        animator.setInterpolator(LinearInterpolator())
        widthAnim = animator
        animator.start()
    }

    /**
     * A scanned child-account login reloads the whole contact list; the contact is used only in
     * the log.
     */
    private fun childAccountLogin(contactUser: ContactUser?) {
        LogUtil.i(TAG, "childAccountLogin called reload contact list ${contactUser?.target()}")
        reLoad()
    }

    /**
     * Null values are ignored. Otherwise the red dot is hidden first and shown again only for
     * NEW_USER, so any other status clears it. The users payload is cast to ContactUser or String
     * per status, and any exception from the handlers is caught and logged.
     */
    private fun globalUserCallback(globalUser: GlobalUser<*>?) {
        globalUser?.let {
            LogUtil.i(TAG, "globalUserCallback called userStatus:${it.userStatus}")
            binding.contactBaseNewFriend.contactRedDot.visibility = View.GONE
            try {
                when (it.userStatus) {
                    UserStatus.NEW_USER -> {
                        globalIMNewFriend(it as GlobalUser<ContactUser>)
                        binding.contactBaseNewFriend.contactRedDot.visibility = View.VISIBLE
                    }

                    UserStatus.ADD_USERS -> globalIMAddUsers(it as GlobalUser<ContactUser>)
                    UserStatus.DEL_USERS -> globalIMDelUsers(it as GlobalUser<String>)
                    else -> {}
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "强转出现异常")
            }
        }
    }

    /**
     * The pair carries the deleted id and whether deletion succeeded; success removes that id from
     * the list data, failure shows a toast and leaves the list unchanged.
     */
    private fun delContactUser(deled: Pair<String, Boolean>) {
        if (deled.second) {
            viewModel.onDataListDeleted(arrayListOf(deled.first))
        } else {
            MyToastUtil.showToast(R.string.contact_del_user_fail)
        }
    }

    /**
     * Only the empty state needs handling here, to set the contacts-specific empty tip; other
     * states are left to the shared layouts.
     */
    private fun stateChanged(state: PageLoadingState) {
        when (state) {
            PageLoadingState.EMPTY ->
                binding.includeEmpty.emptyErrorTip.setText(R.string.contact_empty_tip)

            else -> {}
        }
    }

    /**
     * Each loaded batch is appended to the list data and the page state is set to FINISH.
     */
    private fun addContactUser(list: List<ContactUser>) {
        viewModel.onDataListAdd(list)
        viewModel.setState(PageLoadingState.FINISH)
    }

    /**
     * toggleFindUser is launched in lifecycleScope, so it is cancelled with the fragment's
     * lifecycle; a null users list launches nothing.
     */
    private fun globalIMAddUsers(globalUser: GlobalUser<ContactUser>) =
        globalUser.users?.let { lifecycleScope.launch { viewModel.toggleFindUser(it) } }

    private fun globalIMDelUsers(globalUser: GlobalUser<String>) {
        globalUser.users?.let {
            viewModel.onDataListDeleted(it)
        }
    }

    /**
     * The users list is only checked for null; its contents are not passed on, and the view model
     * is just told that friend data changed.
     */
    private fun globalIMNewFriend(globalUser: GlobalUser<ContactUser>) {
        globalUser.users?.let {
            viewModel.notifyFriendDataChanged()
        }
    }

    /**
     * The clicked view's tag picks the action: remark editing, deletion after confirmation, or
     * opening the speech chat list. Any other tag does nothing. The assistant is refused for
     * remark and delete with a toast.
     */
    private fun onMoreClick(view: View, contactUser: ContactUser) {
        val tag = view.tag

        if (tag == "modify_user_remark") {
            if (contactUser.uniqueId() == Constant.ASSISTANT_ID) { //助理
                MyToastUtil.showToast(R.string.contact_assistant_not_support_modify)
                return
            }

            val intent = Intent()
            intent.putExtra("modify_user_remark", contactUser)
            intent.component = ComponentName(requireActivity(), RemarkUserActivity::class.java)
            // The contact travels to RemarkUserActivity under the same key as the tag, and the
            // activity is started for a result with request code 4368.
            startActivityForResult(intent, 4368)
        } else if (tag == "DEL_USER") {
            if (contactUser.uniqueId() == Constant.ASSISTANT_ID) { //助理
                MyToastUtil.showToast(R.string.contact_assistant_not_support_delete)
                return
            }

            // A dialog that is already showing is reused rather than stacked; its callback
            // captures the contact from the click that created it.
            if (confirmDlg == null) {
                confirmDlg = ViewUtils.confirmDialog(
                    requireActivity(), false,
                    ResUtil.getString(R.string.contact_del_friend)
                ) { id: Int ->
                    when (id) {
                        // Button 0 only closes the dialog; button 1 asks the view model to delete
                        // the contact and then closes it. The outcome arrives later through
                        // delContactUser.
                        0 -> {
                            confirmDlg?.dismiss()
                            confirmDlg = null
                        }

                        1 -> {
                            viewModel.delContactUser(contactUser)
                            confirmDlg?.dismiss()
                            confirmDlg = null
                        }
                    }
                }
            }
            confirmDlg?.show()
        } else if (tag == "ENTER_SPEECH_LIST") {
            onSpeechChatList(contactUser)
        }
    }

    private fun onSpeechChatList(contactUser: ContactUser) {
        ViewUtils.enterChatList(requireActivity(), contactUser)
    }

    /**
     * Applies a profile event to one list row located by its unique id; a row that is not found
     * (index -1) is skipped. USER_PROFILE swaps in the new user info, REMARK is handled by
     * notifyRemarkSuccess, and DEL_CONTACT_USER removes the row.
     */
    private fun userProfileChanged(userProfilePair: Pair<ContactUser, Global.Companion.UserProfileType>?) {
        userProfilePair?.let {
            when (it.second) {
                Global.Companion.UserProfileType.USER_PROFILE -> {
                    val contactUser = it.first
                    val adapter = binding.contactLayout.adapter
                    // Group chats and single users are keyed differently, so isGroupChat decides
                    // which form of uniqueId is matched against the adapter data.
                    val id = contactUser.uniqueId(contactUser.isGroupChat())
                    val index = ViewUtils.findIndex(id, adapter.originData)
                    if (index != -1) {
                        val origin = adapter.originData[index]
                        origin.userInfo = contactUser.userInfo
                        adapter.notifyItemChanged(index)
                    }
                }

                Global.Companion.UserProfileType.REMARK -> {
                    notifyRemarkSuccess(it.first)
                }

                Global.Companion.UserProfileType.DEL_CONTACT_USER -> {
                    val key =
                        it.first.uniqueId(it.first.isGroupChat())
                    // The unread entry is dropped even when the contact is not in the list.
                    Global.globalUnReadMap.remove(key)
                    val adapter = binding.contactLayout.adapter
                    val index = ViewUtils.findIndex(key, adapter.originData)
                    LogUtil.d(
                        TAG,
                        "userProfileChanged() DEL_CONTACT_USER index:$index"
                    )
                    if (index != -1) {
                        adapter.originData.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        // Rows after the removed one shift up and are rebound. Example: with 10
                        // rows and index 3 removed, 9 remain and positions 3 to 8, a count of 6,
                        // are refreshed.
                        adapter.notifyItemRangeChanged(index, adapter.originData.size - index)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The remark is written into the stored item whenever the contact is found; a change
     * notification is sent only when a view holder currently exists for that position.
     */
    private fun notifyRemarkSuccess(contactUser: ContactUser) {
        val key = contactUser.uniqueId(contactUser.isGroupChat())
        val adapter = binding.contactLayout.adapter
        val index = ViewUtils.findIndex(key, adapter.originData)
        if (index != -1) {
            val vh = adapter.getVHByPosition(index)
            val updateContactUser = adapter.originData[index]
            updateContactUser.remark(contactUser.target())

            if (vh != null) {
                adapter.originData[index] = updateContactUser
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * A restored connection reloads only from the net-error, empty and error states, so a page
     * that already loaded is not fetched again.
     */
    override fun onNetConnected() {
        when (viewModel.state.value) {
            PageLoadingState.NET_ERROR,
            PageLoadingState.EMPTY,
            PageLoadingState.ERROR -> reLoad()

            else -> {}
        }
    }

    /**
     * Clearing sInstance makes the next newInstance call create a new fragment instead of
     * returning one whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sInstance = null
    }

    /**
     * A local drawable URI used as the assistant's avatar URL in the UserInfo built in initView.
     */
    private fun getAssistantUrl():String{
        return "local://drawable/speech_assistant"
    }
}
