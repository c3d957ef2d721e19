/*
 * A floating bar that shows the current receiver's avatar, name and online state and turns taps
 * into voice actions: start recording or playing, send, cancel, open the chat, or (phone flavor)
 * launch a mini program. `initView` reads `Global.globalReceiver`, renders it and wires every
 * click listener. Clicks route into `onToggleSpeech`, `clickToSend`, `onToggleCancel` or
 * `onToggleUser`. `recordOrPlaying` switches the bar into its active look and `resetView` returns
 * it to idle, and both end in `onSkinChanged`, which re-resolves skin colors and backgrounds. A
 * horn-type button switches between a one-row bar and a taller speech list, and
 * `IViewFloatMoreCallback` is told about each change.
 */
package com.bradetro.horn.view.floatview

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bradetro.horn.ExApplication
import com.bradetro.horn.R
import com.bradetro.horn.common.Constant
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.UserState
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.databinding.FloatViewOfHornBinding
import com.bradetro.horn.global.IAppListener
import com.bradetro.horn.phone.WxApi
import com.bradetro.horn.service.HornObserver
import com.bradetro.horn.service.session.HornSessionCallback
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper
import com.bradetro.horn.speech.SpeechListProvider
import com.bradetro.horn.speech.SpeechObserver
import com.bradetro.horn.utils.ContactUserEx
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.RoundConstraintLayout
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.Global.Companion.MsgEventType
import com.bradetro.horn.view.global.Global.Companion.RecordType
import com.bradetro.horn.view.global.Global.GlobalIM.IMStatus
import java.net.URLEncoder

/**
 * Acts as a speech-list listener and an app listener, but only between attach and detach, where
 * both registrations are made and undone.
 */
class ViewFloatLayout : RoundConstraintLayout, IViewFloatSpeechListener, IAppListener {

    companion object {
        private const val TAG = "ViewFloatLayout"
        private const val ANIM = 200L
        /**
         * 100000 ms, i.e. 100 s after the intercept panel opens, the keyboard toggle is clicked in
         * code to close it again.
         */
        private const val AUTO_CLOSE = 100000L //定时关闭
        /**
         * Lives in the companion, so every instance shares it: a `resetView` on any instance
         * clears the recording flag for all of them.
         */
        private var isRecording = false
    }

    private val globalKV = AppKV.global()
    private var floatMoreCallback: IViewFloatMoreCallback? = null
    /**
     * True means the next `openOrCloseFloatIntercept` call opens the panel; the call flips it at
     * its very end.
     */
    private var floatInterceptOpen = true;
    /**
     * True while the container is tripled in height and shows the speech list with its scroll
     * arrows instead of the single speech view.
     */
    private var floatViewExpand = false
    private var viewFloatListener: IViewFloatListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Speech-list position in use while recording or playing, -1 for none. `onSpeechChatList` sets
     * it, playback sets it to 0, and `resetView` restores the list to it and then clears it.
     */
    private var floatViewSpeechPos = -1
    /**
     * Receiver currently rendered; `renderReceiveUser` compares unique ids against it to skip
     * redundant redraws, and `onSkinChanged` checks it for the assistant id.
     */
    private var residentUser: ContactUser? = null

    //true手机app
    private val isPhoneModel = com.bradetro.horn.ExApplication.isPhoneFlavor()

    internal val binding: FloatViewOfHornBinding
    /**
     * Current container height, also used as the hidden offset of the keyboard panel (translationY
     * = -height); it is tripled while expanded.
     */
    internal var viewFloatHeight: Int
    /**
     * Value 1 enables the indicator click and the list, arrow and mask reset in `resetView`; the
     * default is 0.
     */
    private val viewType: Int
    private val floatKeyBoard: Boolean

    private var speechObserver: SpeechObserver? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.float_view_of_horn,
            this,
            true
        )
        viewFloatHeight = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_height)

        // Attributes are read by index, so indexes 0 (keyboard flag) and 1 (view type) must match
        // the attribute order of the `ViewFloatLayout` styleable.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ViewFloatLayout)
        viewType = array.getInt(1, 0)
        floatKeyBoard = array.getBoolean(0, false)
        array.recycle()
        // The observer exists only in the phone flavor; elsewhere the safe calls in attach and
        // detach do nothing.
        if (isPhoneModel) {
            speechObserver = SpeechObserver(binding.floatSpeechList)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.floatSpeechList.addSpeechListener(this)
        ExApplication.get().appViewModel.registerAppListener(this)
        speechObserver?.registerLiveData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.floatSpeechList.removeSpeechListener(this)
        ExApplication.get().appViewModel.unregisterAppListener(this)
        speechObserver?.unregisterLiveData()
    }

    /**
     * The passed state is ignored; the state badge is refreshed from the global receiver instead,
     * and nothing happens when there is none.
     */
    override fun userState(userState: UserState) {
        val value = Global.globalReceiver.value
        if (value != null) {
            ViewUtils.checkUserState(value)
            binding.floatUserState.userState(value)
        }
    }

    /**
     * Must be called before the bar is usable, since all click listeners are set here. Listeners
     * are wired even when there is no global receiver; only the initial render is skipped.
     */
    fun initView(floatType: FloatType, listener: IViewFloatListener? = null) {
        viewFloatListener = listener
        val value = Global.globalReceiver.value
        if (value != null) {
            binding.receiverName = value.target()
            renderReceiveUser(value)
            checkUIState(floatType)
            binding.floatUserState.visibility = if (value.isGroupChat()) View.GONE else View.VISIBLE
            ViewUtils.checkUserState(value).apply {
                binding.floatUserState.userState(this)
            }
        }

        // Container tap: while recording it sends; with no record type it starts speech to the
        // rendered receiver; in any other record state it cancels.
        binding.floatViewContainer.setOnClickListener {
            if (isRecording) {
                clickToSend()
            } else if (Global.recordType == RecordType.NONE) {
                val user = residentUser
                if (user != null) {
                    onToggleSpeech(user)
                }
            } else { //非录制非发送
                onToggleCancel()
            }
        }

        binding.floatSpeechList.relayout(1)

        // Only view type 1 gets the indicator: a tap cancels while recording or receiving,
        // otherwise it starts speech to the global receiver.
        if (viewType == 1) {
            binding.floatViewIndicatorRoot.setOnClickListener {
                val imStatus = Global.globalIMStatus.value
                if (isRecording || IMStatus.RECEIVE_MSG == imStatus) { //正在发送
                    onToggleCancel()
                } else {
                    val receiver = Global.globalReceiver.value
                    if (receiver != null) {
                        onToggleSpeech(receiver)
                    }
                }
            }
        }

        binding.floatViewShrink.setOnClickListener {
            viewFloatListener?.expand()
        }

        // Avatar tap: while recording it sends; while a message is being received it toggles
        // speech; otherwise it opens the receiver's chat.
        binding.floatViewAvatar.setOnClickListener {
            val imStatus = Global.globalIMStatus.value
            if (isRecording) { //正在发送
                clickToSend()
            } else if (IMStatus.RECEIVE_MSG == imStatus) {
                residentUser?.let { it ->
                    onToggleSpeech(it)
                }
            } else {
                residentUser?.let { it -> onToggleUser(it) }
            }
        }

        // The toggle is shown on the phone flavor, or when the keyboard attribute is set and a
        // one-pixel view is needed.
        binding.floatViewKeyBoardToggle.visibility =
            if ((floatKeyBoard && ViewUtils.isNeedShowOnePixelView()) || isPhoneModel) {
                View.VISIBLE
            } else View.GONE
        // The panel starts shifted up by the full bar height, so it sits out of view until the
        // intercept animation slides it to 0.
        binding.floatViewKeyBoardContent.translationY = -1.0f * viewFloatHeight
        binding.floatViewKeyBoardToggle.setOnClickListener {
            if (isPhoneModel) { //手机版打开小程序
                WxApi.launchMiniProgram(null)
            } else {
                openOrCloseFloatIntercept()
            }
        }

        binding.floatViewKeyBoardContent.setOnClickListener {
            openOrCloseFloatIntercept()
        }

        // Toggles expansion unless a recording is in progress, in which case the tap sends. With a
        // base dimension of 60 px, expanding sets the height to 180 px and moves the panel offset
        // to -180.
        binding.floatViewHornType.setOnClickListener {
            // Re-read from resources because `viewFloatHeight` may already hold the tripled value.
            val viewFloatHeight1 = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_height)
            if (isRecording) { //正在录音
                clickToSend()
            } else {
                if (!floatViewExpand) {
                    val viewHeight = viewFloatHeight1 * 3
                    binding.floatViewContainer.layoutParams.height = viewHeight
                    viewFloatHeight = viewHeight
                    binding.floatSpeechView.visibility = View.INVISIBLE
                    binding.floatSpeechList.visibility = View.VISIBLE
                    binding.floatViewArrowUp.visibility = View.VISIBLE
                    binding.floatViewArrowDown.visibility = View.VISIBLE
                    binding.floatViewKeyBoardContent.translationY = -1.0f * viewFloatHeight
                    binding.floatViewHornType.setImageResource(R.drawable.float_view_shrink)
                    floatMoreCallback?.viewFloatOpen() //通知上层
                    floatViewExpand = true
                } else {
                    // The collapse layout is applied only when the callback runs the `end` block;
                    // the flag itself is cleared at once.
                    floatViewExpand = false
                    floatMoreCallback?.viewFloatClose {
                        binding.floatViewContainer.layoutParams.height = viewFloatHeight1
                        viewFloatHeight = viewFloatHeight1
                        binding.floatViewArrowUp.visibility = View.GONE
                        binding.floatViewArrowDown.visibility = View.GONE
                        binding.floatSpeechView.visibility = View.VISIBLE
                        binding.floatSpeechList.visibility = View.INVISIBLE
                        binding.floatViewKeyBoardContent.translationY = -1.0f * viewFloatHeight
                        binding.floatViewHornType.setImageResource(R.drawable.float_view_more)
                    }
                }
            }
        }

        // Up arrow calls `scrollDown` and down arrow calls `scrollUp`, as written.
        binding.floatViewArrowUp.setOnClickListener {
            binding.floatSpeechList.scrollDown()
        }
        binding.floatViewArrowDown.setOnClickListener {
            binding.floatSpeechList.scrollUp()
        }
    }

    /**
     * Redraws avatar, name and colors only when the receiver's unique id differs from the one
     * rendered; with no rendered user the current id is null, so any non-null id redraws.
     */
    fun renderReceiveUser(receiverUser: ContactUser) {
        val fromId = receiverUser.uniqueId(receiverUser.isGroupChat())
        val curId = residentUser?.uniqueId(residentUser?.isGroupChat() ?: false)
        LogUtil.i(TAG, "renderReceiveUser called fromId:${fromId},curId:${curId}")
        if (fromId != curId) {
            binding.floatViewAvatar.removeAllViews()
            binding.floatViewAvatar.setHeaders(ViewUtils.avatars(receiverUser))
            binding.floatViewName.text = receiverUser.target()
            renderFloatView()
            residentUser = receiverUser
        }
    }

    /**
     * An explicit RECORDING or PLAYING type wins. IDLE falls back to the global IM status:
     * recording, receiving, or otherwise a full reset. Other types leave the look unchanged. The
     * tip is rendered whenever a status exists.
     */
    internal fun checkUIState(floatType: FloatType) {
        val imStatus = Global.globalIMStatus.value
        when (floatType) {
            FloatType.RECORDING -> recordOrPlaying(true)
            FloatType.PLAYING -> recordOrPlaying(false)
            FloatType.IDLE -> when (imStatus) {
                IMStatus.RECORDING -> recordOrPlaying(true)
                IMStatus.RECEIVE_MSG -> recordOrPlaying(false)
                else -> resetView()
            }
            else -> {
            }
        }
        if (imStatus != null) {
            binding.floatViewTipView.renderFloatTip(imStatus, true)
        }
    }

    /**
     * The name turns white while recording or receiving and uses the title color otherwise. On the
     * phone flavor that color is taken directly, and elsewhere it is resolved through the skin
     * helper. It finishes by refreshing the unread count.
     */
    private fun renderFloatView() {
        val imStatus = Global.globalIMStatus.value
        LogUtil.d(TAG, "renderNameColor called imStatus:${imStatus}")
        val nameColor = if (imStatus == IMStatus.RECORDING || imStatus == IMStatus.RECEIVE_MSG) ResUtil.getColor(
            R.color.white
        ) else ResUtil.getColor(
            if (isPhoneModel) R.color.font_color_title else SkinCompatResourcesHelper.getTargetResId(
                context,
                R.color.font_color_title
            )
        )
        binding.floatViewName.setTextColor(nameColor)

        //keyboard
        val roundColor =
            ResUtil.getColor(if (isPhoneModel) R.color.font_color_title else SkinCompatResourcesHelper.getTargetResId(context, R.color.font_color_title))
        binding.floatViewKeyBoard.setColorFilter(roundColor)
        binding.floatViewKeyBoardContent.setBackgroundResource(
            SkinCompatResourcesHelper.getTargetResId(
                context,
                R.drawable.float_view_key_board_bg
            )
        )

        //arrow
        binding.floatViewHornType.setColorFilter(roundColor)
        binding.floatViewArrowUp.setColorFilter(roundColor)
        binding.floatViewArrowDown.setColorFilter(roundColor)
        refreshUnreadCount()
    }

    internal fun refreshUnreadCount() {
        SpeechListProvider.refreshUnRead()
    }

    /**
     * Tearing down just returns the bar to idle, which also dismisses the listener.
     */
    fun release() {
        resetView()
    }

    /**
     * Clears the shared recording flag and restores idle controls. The expanded-list parts run
     * only for view type 1, while dismissing the listener and reapplying the skin always run.
     */
    private fun resetView() {
        LogUtil.d(TAG, "resetView called")
        isRecording = false
        binding.floatViewKeyBoardToggle.visibility =
            if ((floatKeyBoard && ViewUtils.isNeedShowOnePixelView()) || isPhoneModel) View.VISIBLE else View.GONE
        if (isPhoneModel) {
            binding.floatViewKeyBoard.setImageResource(R.drawable.wx_mini_program)
            binding.floatViewKeyBoardApp.visibility = View.GONE
        }
        if (viewType == 1) {
            if (floatViewExpand) {
                binding.floatViewHornType.setImageResource(R.drawable.float_view_shrink)
                binding.floatViewArrowUp.visibility = View.VISIBLE
                binding.floatViewArrowDown.visibility = View.VISIBLE
            } else {
                binding.floatViewHornType.setImageResource(R.drawable.float_view_more)
            }
            binding.floatViewHornType.visibility = View.VISIBLE

            binding.floatViewRecording.apply {
                pauseAnimation()
                visibility = View.GONE
            }

            binding.floatViewProgress.setBackgroundColor(Color.TRANSPARENT)
            // Undo the top margin that `onSpeechChatList` gave the progress bar to line it up with
            // the tapped item.
            val params = binding.floatViewProgress.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            binding.floatViewProgress.layoutParams = params

            ContactUserEx.initResidentUser()
            // Return the list to the item that was in use, then mark none.
            if (floatViewSpeechPos != -1) {
                binding.floatSpeechList.notifySpeechListPos(floatViewSpeechPos)
                floatViewSpeechPos = -1
            }
            binding.floatSpeechList.notifySpeechListMask()
            binding.floatViewMask.visibility = GONE
        }
        viewFloatListener?.dismiss()
        onSkinChanged()
    }

    /**
     * Reapplies skin-dependent backgrounds. The assistant's avatar gets a transparent background
     * and every other receiver, including none, gets the oval one.
     */
    internal fun onSkinChanged() {
        val resId = if (isPhoneModel) R.drawable.float_view_phone_bg
        else SkinCompatResourcesHelper.getTargetResId(context, R.drawable.float_view_of_horn_bg)
        binding.floatViewContainer.setBackgroundResource(resId)

        renderFloatView()

        val ovaleId = SkinCompatResourcesHelper.getTargetResId(
            context, R.drawable.speech_header_view_bg
        )
        if (Constant.ASSISTANT_ID == residentUser?.uniqueId()) {
            binding.floatViewAvatar.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.floatViewAvatar.setBackgroundResource(ovaleId)
        }


        renderShrinkFloat()
    }

    override fun notifyFirstSpeech() {
        super.notifyFirstSpeech()
    }

    override fun onSpeechStart(user: ContactUser, pos: Int, evenType: MsgEventType) {
        super.onSpeechStart(user, pos, evenType)
    }

    /**
     * While recording, tapping the same item sends and tapping another cancels. When idle it
     * starts speech to the tapped contact and moves the progress bar and mask to that item's top.
     * In any other record state it cancels.
     */
    override fun onSpeechChatList(contactUser: ContactUser, isGroup: Boolean, pos: Int) {
        if (isRecording && floatViewSpeechPos == pos) { //点击同一条目，发送消息
            clickToSend()
            return
        } else if (isRecording && floatViewSpeechPos != pos) { //点击其他条目，取消录音
            onToggleCancel()
            return
        }
        if (Global.recordType == RecordType.NONE) {
            val find = binding.floatSpeechList.findContactUserViewTop(contactUser)
            val params = binding.floatViewProgress.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = find
            binding.floatViewProgress.layoutParams = params

            binding.floatViewArrowUp.visibility = View.INVISIBLE
            binding.floatViewArrowDown.visibility = View.INVISIBLE
            binding.floatViewMask.visibility = View.VISIBLE
            // The mask clip is applied 50 ms later, using the same top offset as the progress bar.
            binding.floatViewMask.postDelayed({
                binding.floatViewMask.setClipRect((find).toFloat())
            }, 50)
            onToggleSpeech(contactUser)
            binding.floatSpeechList.notifySpeechListPos(pos)
            floatViewSpeechPos = pos
        } else { //非录制非发送
            onToggleCancel()
        }
    }

    override fun dynamicCreateSpeech(user: ContactUser) {

    }

    override fun onSpeechMore(view: View, user: ContactUser) {
        super.onSpeechMore(view, user)
    }

    /**
     * Same rules as the floating avatar tap, applied to an avatar in the speech list.
     */
    override fun onSpeechAvatar(contactUser: ContactUser, isGroup: Boolean) {
        val imStatus = Global.globalIMStatus.value
        if (isRecording) { //正在发送
            clickToSend()
        } else if (IMStatus.RECEIVE_MSG == imStatus) {
            onToggleSpeech(contactUser)
        } else {
            onToggleUser(contactUser)
        }
    }

    /**
     * Records that the guide's click tip has been used before sending.
     */
    private fun clickToSend() {
        globalKV.put("user_guide_click_tip", true)
        onToggleSend()
    }

    /**
     * Cancels the pending message, clears queued key events, then resets the UI; the reset must
     * follow, because the recording flag is cleared only there.
     */
    internal fun onToggleCancel() {
        LogUtil.i(TAG, "onCancel() called")
        Global.onCancelSendMsg(true)
        Global.globalDispatchKeyEvent.clean()
        resetView()
    }

    internal fun onToggleSend() {
        LogUtil.i(TAG, "onSend send new msg called")
        HornSessionCallback.isSecondBtnClick = false
        Global.onSendMsg()
        resetView()
    }

    /**
     * Sets the IM status to idle first. The phone flavor opens the mini program page for adding
     * the group or friend, with only the group id URL-encoded. Other flavors open the chat list.
     */
    private fun onToggleUser(contactUser: ContactUser) {
        Global.globalIMStatus.value = IMStatus.IDLE
        if (isPhoneModel) {
            val path = if (contactUser.isGroupChat()) {
                "pages/start-up/index?type=shareAddGroup&group_id=${URLEncoder.encode(contactUser.uniqueId(true), "UTF-8")}"
            } else {
                "pages/start-up/index?type=shareAddFirend&peer_v2x_id=${contactUser.uniqueId()}"
            }
            WxApi.launchMiniProgram(path)
        } else {
            ViewUtils.enterChatList(context, contactUser)
        }
    }

    /**
     * Speech starts whether or not the microphone is allowed; the bar switches to recording only
     * when RECORD_AUDIO is granted.
     */
    internal fun onToggleSpeech(contactUser: ContactUser) {
        Global.startSpeech(contactUser)
        val permission = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            recordOrPlaying(true)
        }
    }

    /**
     * Slides the keyboard panel over 200 ms, linearly. With a height of 60 px, opening animates
     * translationY from -60 to 0 and closing from 0 to -60. Opening arms the auto-close, and
     * closing drops every pending post on this handler.
     */
    private fun openOrCloseFloatIntercept() {
        val value = if (floatInterceptOpen) -1.0f * viewFloatHeight else 0f
        val end = if (floatInterceptOpen) 0.0f else -1.0f * viewFloatHeight
        val slideAnimator = ValueAnimator.ofFloat(value, end)
        binding.floatViewKeyBoardApp.visibility =
            if (floatInterceptOpen) {
                HornObserver.instance.floatListener?.closeFloatViewIntercept()
                handler.postDelayed({
                    binding.floatViewKeyBoardToggle.performClick()
                }, AUTO_CLOSE)
                View.VISIBLE
            } else {
                handler.removeCallbacksAndMessages(null)
                HornObserver.instance.floatListener?.openFloatViewIntercept()
                View.GONE
            }

        binding.floatViewKeyBoard.imageTintMode = PorterDuff.Mode.SRC_ATOP
        // While open the horn button is hidden; when expanded it stays INVISIBLE so the layout
        // keeps its space, otherwise it is GONE.
        binding.floatViewHornType.visibility = if (floatInterceptOpen) {
            if (floatViewExpand) View.INVISIBLE else View.GONE
        } else View.VISIBLE
        if (floatInterceptOpen) {
            binding.floatViewKeyBoard.setColorFilter(ResUtil.getColor(R.color.font_color_function))
        } else {
            val roundColor =
                ResUtil.getColor(SkinCompatResourcesHelper.getTargetResId(context, R.color.font_color_title))
            binding.floatViewKeyBoard.setColorFilter(roundColor)
        }
        slideAnimator.duration = ANIM
        slideAnimator.interpolator = LinearInterpolator()
        slideAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            binding.floatViewKeyBoardContent.translationY = animatedValue
        }
        slideAnimator.start()
        // Flipped only after the branches above have read the old value.
        floatInterceptOpen = !floatInterceptOpen
    }

    /**
     * True means recording, false means playing a received message. Both start the animation, hide
     * the toggles and color the progress bar; playback also marks position 0.
     */
    private fun recordOrPlaying(recording: Boolean) {
        LogUtil.i(TAG, "recording called recording:${recording} obj:$this")
        isRecording = recording
        binding.floatViewRecording.visibility = View.VISIBLE
        binding.floatViewRecording.playAnimation()

        binding.floatViewKeyBoardToggle.visibility = View.GONE
        binding.floatViewHornType.visibility = View.GONE

        val backColor =
            if (recording) ResUtil.getColor(R.color.view_float_view_recording) else {
                floatViewSpeechPos = 0
                ResUtil.getColor(R.color.font_color_function)
            }
        binding.floatViewProgress.setBackgroundColor(backColor)

        // When expanded, playback hides the controls and arrows, keeping their space.
        if (floatViewExpand && !recording) {
            binding.floatViewHornType.visibility = View.INVISIBLE
            binding.floatViewKeyBoardToggle.visibility = View.INVISIBLE
            binding.floatViewArrowUp.visibility = View.INVISIBLE
            binding.floatViewArrowDown.visibility = View.INVISIBLE
        }

        onSkinChanged()
    }

    /**
     * `visible` is a View visibility constant. GONE resets rotation and pauses the animation.
     * Otherwise it plays, and direction 0 mirrors it and pins it to the right edge, while any
     * other value pins it to the left.
     */
    fun updateArrow(visible: Int, direction: Int = -1) {
        binding.floatViewShrink.visibility = visible
        if (visible == View.GONE) {
            if (binding.floatViewShrink.rotationY != 0f) {
                binding.floatViewShrink.rotationY = 0f
            }
            binding.floatViewShrink.pauseAnimation()
        } else {
            binding.floatViewShrink.playAnimation()
            val horn_option_size = ResUtil.getDimensionPixelSize(context, R.dimen.float_view_horn_option_size)
            val params = ConstraintLayout.LayoutParams(horn_option_size, ConstraintLayout.LayoutParams.MATCH_PARENT)
            if (direction == 0) {
                binding.floatViewShrink.rotationY = 180f
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                binding.floatViewShrink.rotationY = 0f
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.floatViewShrink.layoutParams = params
            renderShrinkFloat()
        }
    }

    private fun renderShrinkFloat() {
        binding.floatViewShrink.setBackgroundResource(
            SkinCompatResourcesHelper.getTargetResId(
                context, R.drawable.float_view_key_board_bg
            )
        )
    }

    fun setViewFloatMoreCallback(callback: IViewFloatMoreCallback) {
        this.floatMoreCallback = callback
    }

    /**
     * 外部使用，整个页面显隐
     */
    interface IViewFloatMoreCallback {

        fun viewFloatOpen()

        fun viewFloatClose(end: () -> Unit)
    }

}
