/*
 * Runs the profile home screen: an owner card with avatar, name and QR code, a child-account
 * binding area, and four tiles for settings, membership, skin and about. onViewCreated fills the
 * binding from Global state, wires the click handlers, lays the views out for the current
 * orientation, then asks the view model to log in the stored child account and load the QR code.
 * registerLiveData keeps the screen in step with global LiveData: child binding, child login and
 * owner info changes. Shared state lives in Global and in the AppKV keys child_account_id and
 * vehicle_info_changed. relayout swaps whole constraint sets between landscape and portrait, while
 * onSizeChange only resizes inner views.
 */
package com.bradetro.horn.profile.home

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.fragment.app.viewModels
import com.bradetro.horn.R
import com.bradetro.horn.base.BaseHomeFragment
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.HornConfig
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.databinding.ProfileHomeMainLayoutBinding
import com.bradetro.horn.home.HomeActivity
import com.bradetro.horn.im.server.IMServerUserInfoCallback
import com.bradetro.horn.profile.about.ProfileAboutActivity
import com.bradetro.horn.profile.bind.ACTIVITY_FOR_RESULT_SUCCESS
import com.bradetro.horn.profile.bind.BIND_CAR_NAME
import com.bradetro.horn.profile.bind.BindCarNameActivity
import com.bradetro.horn.profile.bind.REQUEST_CAR_NAME_CODE
import com.bradetro.horn.profile.feedback.ProfileFeedbackActivity
import com.bradetro.horn.profile.home.viewmodel.ProfileHomeViewModel
import com.bradetro.horn.profile.setting.ProfileSettingActivity
import com.bradetro.horn.profile.skin.ProfileSkinActivity
import com.bradetro.horn.profile.subscribe.ProfileSubscribeActivity
import com.bradetro.horn.utils.ViewAttrAdapter
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.global.Global
import com.bradetro.horn.view.global.GlobalCallback
import java.text.SimpleDateFormat

/**
 * Gets its view model from getViewModel and a binding of profile_home_main_layout from
 * BaseHomeFragment; relayout, onSizeChange, registerLiveData and unregisterLiveData override that
 * base class's hooks.
 */
class ProfileHomeFragment :
        BaseHomeFragment<ProfileHomeViewModel, ProfileHomeMainLayoutBinding>(
                R.layout.profile_home_main_layout
        ) {

	companion object {
		private const val TAG = "ProfileHomeFragment"

		/**
		 * Date pattern for getDate: four-digit year, two-digit month and two-digit day, each
		 * followed by its Chinese unit character.
		 */
		const val DEFAULT_FORMAT = "yyyy年MM月dd日"

		/**
		 * Volatile so that a fragment stored inside the synchronized block is seen by the first,
		 * unlocked read in newInstance on other threads.
		 */
		@Volatile
		private var sInstance: ProfileHomeFragment? = null

		/**
		 * Double-checked lazy singleton: the first call finds null, locks, checks again, creates
		 * and stores the fragment; later calls return the same object without locking.
		 * onDestroyView clears it, so the next call builds a new fragment.
		 */
		fun newInstance(): ProfileHomeFragment {
			LogUtil.d(TAG, "newInstance called sInstance:${sInstance}")
			return sInstance ?:
			synchronized(this) {
				sInstance ?: ProfileHomeFragment().also { sInstance = it }
			}
		}
	}

	/**
	 * Key-value store shared with the rest of the app; this fragment reads and writes
	 * child_account_id and sets vehicle_info_changed.
	 */
	private val globalKV = AppKV.global()

	/**
	 * Kept so that a SelfInfoChange event can dismiss the avatar dialog once the new avatar has
	 * arrived.
	 */
	private var avatarDialog: ProfileSelfAvatarDialog? = null

	//取消绑定小程序提示
	private var commonDialog: CommonDialog? = null

	/**
	 * The viewModels delegate creates the view model on first access, scoped to this fragment, and
	 * keeps it across view recreation.
	 */
	private val viewModelLazy by viewModels<ProfileHomeViewModel>()

	override fun getViewModel(): ProfileHomeViewModel {
		return viewModelLazy
	}

	/**
	 * Order matters: the binding variables and texts are set first, then relayout runs for the
	 * current orientation, and only then does the view model log in the child id stored under
	 * child_account_id and load the QR code.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// These are snapshots for the layout's binding expressions; childUser is kept current by
		// the scanQRCodeAccount observer in registerLiveData.
		binding.viewModel = getViewModel()
		//绑定微信小程序
		binding.childUser = Global.scanQRCodeAccount.value
		//车主信息
		binding.selfUser = Global.selfUser(false)
		//HornConfig
		binding.hornConfig = Global.hornConfig

		// Set directly as well; SelfInfoChange events and the car-name result in onActivityResult
		// later overwrite this text.
		binding.profileInfoMainCard.profileInfoCarName.text = Global.selfUser(false).target()
		// With no bound child, childAccountName falls back to the config title or a string
		// resource.
		binding.profileInfoMainCard.profileInfoChildName.text = childAccountName(Global.scanQRCodeAccount.value)

		// Tapping the child avatar opens the unbind confirmation rather than any avatar action.
		binding.profileInfoMainCard.profileChildAvatar.setOnClickListener {
			//解绑提示
			unbindChild()
		}

		//车主信息
		binding.profileInfoMainCard.profileInfoSelfAvatar.setOnClickListener {
			onCarAvatar()
		}
		binding.profileInfoMainCard.profileInfoBindName.setOnClickListener {
			onCarNameEdit()
		}

		binding.profileInfoUserSkin.setOnClickListener {
			//更换皮肤
			onSkinChange()
		}
		binding.profileInfoUserAbout.setOnClickListener {
			//关于
			onAbout()
		}
		// Long-pressing the About tile opens feedback; returning true consumes the long press, so
		// the tap handler does not also run.
		binding.profileInfoUserAbout.setOnLongClickListener { onFeedback(); true }
		binding.profileInfoUserSteerWheel.setOnClickListener {
			//方向盘
			onSteerWheel()
		}
		binding.profileInfoUserPay.setOnClickListener {
			//会员服务
			onPay()
		}
		// The about description is a format string resource filled with a fixed version text.
		binding.profileInfoAboutDesc.text = ResUtil.getString(R.string.profile_info_about_desc, "1.9.3.2404092133")

		//横竖屏
		relayout(getScreenOrientation(), ScreenUtil.displayWidth(requireActivity()), ScreenUtil.displayHeight(requireActivity()))
		//开始拉取子账号信息
		getViewModel().childAccountLogin(globalKV.getString("child_account_id"))

		//获取二维码图片信息
		getViewModel().loadQRCode()
	}

	/**
	 * The expiry text is rebuilt on every resume, so it follows the cached user even after a
	 * return from an activity this fragment started.
	 */
	override fun onResume() {
		super.onResume()
		//支付使用期限
		binding.profileInfoPayDesc.text = getDate()
	}

	/**
	 * The passed orientation and sizes go only to super; the branch below reads
	 * getScreenOrientation() itself.
	 */
	override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
		super.relayout(orientation, screenWidth, screenHeight)
		LogUtil.i(TAG, "relayout called isAdded:$isAdded")
		// Skips layout while the fragment is detached, because requireActivity() inside the
		// loaders would throw.
		if (isAdded) {
			try {
				// Only landscape gets loadLandUI; portrait and any other value use loadPortUI.
				if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
					//横屏
					loadLandUI()
				} else {
					loadPortUI()
				}
			} catch (e: Exception) {
				// Any exception from either loader is logged and dropped, leaving the previous
				// layout params in place.
				LogUtil.e(TAG, "requireActivity() not attached Fragment but already judge isAdded")
			}
		}
	}

	/**
	 * Landscape: the owner card is the left column and two tile columns sit to its right, steering
	 * wheel above membership and skin above about. Every view gets new LayoutParams, so no
	 * constraint from the portrait layout carries over.
	 */
	private fun loadLandUI() {
		val infoHeight = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_height)
		val infoCardHeight = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_card_height)
		val infoCardMargin = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_card_margin)

		// The root fills its frame and is centered vertically, with no bottom margin in this mode.
		val rootLayoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		rootLayoutParams.gravity = Gravity.CENTER_VERTICAL
		binding.profileInfoRoot.layoutParams = rootLayoutParams

		//车主信息
		val mainLayoutParams = ConstraintLayout.LayoutParams(0, infoHeight)
		// Width 0 with weight 1 in a spread chain, main card to steering wheel to skin, so the
		// three columns share the width left after margins equally: 900px left gives 300px each.
		mainLayoutParams.horizontalWeight = 1f
		mainLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		mainLayoutParams.leftToLeft = LayoutParams.PARENT_ID
		mainLayoutParams.rightToLeft = R.id.profile_info_user_steer_wheel
		mainLayoutParams.topToTop = LayoutParams.PARENT_ID
		mainLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
		mainLayoutParams.marginStart = infoCardMargin
		binding.profileInfoMainCard.root.layoutParams = mainLayoutParams

		//车主信息卡片
		val accountLayoutParams = ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
		// Constrained on all four sides, so the bind row sits in the middle of the card, with the
		// account area above it and the child area below.
		accountLayoutParams.leftToLeft = LayoutParams.PARENT_ID
		accountLayoutParams.topToTop = LayoutParams.PARENT_ID
		accountLayoutParams.rightToRight = LayoutParams.PARENT_ID
		accountLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
		binding.profileInfoMainCard.profileInfoAccountBind.layoutParams = accountLayoutParams

		val accountRootLayoutParams = ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
		accountRootLayoutParams.leftToLeft = LayoutParams.PARENT_ID
		accountRootLayoutParams.rightToRight = LayoutParams.PARENT_ID
		accountRootLayoutParams.topToTop = LayoutParams.PARENT_ID
		accountRootLayoutParams.bottomToTop = R.id.profile_info_account_bind
		accountRootLayoutParams.marginStart = infoCardMargin
		binding.profileInfoMainCard.profileInfoAccountRoot.layoutParams = accountRootLayoutParams

		// Height 0 makes the child area stretch from below the bind row to the card bottom.
		val childRootLayoutParams = ConstraintLayout.LayoutParams(0, 0)
		childRootLayoutParams.leftToLeft = LayoutParams.PARENT_ID
		childRootLayoutParams.rightToRight = LayoutParams.PARENT_ID
		childRootLayoutParams.topToBottom = R.id.profile_info_account_bind
		childRootLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
		childRootLayoutParams.marginStart = infoCardMargin
		binding.profileInfoMainCard.profileInfoChildRoot.layoutParams = childRootLayoutParams

		//方向盘
		val steerLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// Top-aligned with the main card while the membership tile is bottom-aligned with it, so
		// the two stack as one column of the same height as the main card.
		steerLayoutParams.horizontalWeight = 1f
		steerLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		steerLayoutParams.leftToRight = R.id.profile_info_main_card
		steerLayoutParams.topToTop = R.id.profile_info_main_card
		steerLayoutParams.rightToLeft = R.id.profile_info_user_skin
		steerLayoutParams.marginStart = infoCardMargin
		binding.profileInfoUserSteerWheel.layoutParams = steerLayoutParams

		//支付
		val payLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// Takes its left and right edges from the steering-wheel tile, so it is exactly as wide;
		// it is not itself one of the chain's links.
		payLayoutParams.horizontalWeight = 1f
		payLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		payLayoutParams.leftToLeft = R.id.profile_info_user_steer_wheel
		payLayoutParams.rightToRight = R.id.profile_info_user_steer_wheel
		payLayoutParams.bottomToBottom = R.id.profile_info_main_card
		binding.profileInfoUserPay.layoutParams = payLayoutParams

		//皮肤
		val skinLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// Last link of the chain, tied to the parent's right edge; its start and end margins close
		// off the row.
		skinLayoutParams.horizontalWeight = 1f
		skinLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		skinLayoutParams.leftToRight = R.id.profile_info_user_steer_wheel
		skinLayoutParams.topToTop = R.id.profile_info_main_card
		skinLayoutParams.rightToRight = LayoutParams.PARENT_ID
		skinLayoutParams.marginStart = infoCardMargin
		skinLayoutParams.marginEnd = infoCardMargin
		binding.profileInfoUserSkin.layoutParams = skinLayoutParams
		//关于
		val aboutLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// Mirrors the membership tile: same width as the skin tile, bottom-aligned with the main
		// card.
		aboutLayoutParams.horizontalWeight = 1f
		aboutLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		aboutLayoutParams.leftToLeft = R.id.profile_info_user_skin
		aboutLayoutParams.rightToRight = LayoutParams.PARENT_ID
		aboutLayoutParams.bottomToBottom = R.id.profile_info_main_card
		aboutLayoutParams.marginEnd = infoCardMargin
		binding.profileInfoUserAbout.layoutParams = aboutLayoutParams
	}

	/**
	 * Portrait: the owner card spans the full width at the top, with the account and child areas
	 * side by side above the bind row, and two rows of two tiles below it. As in landscape, new
	 * LayoutParams wipe the other orientation's constraints.
	 */
	private fun loadPortUI() {
		val infoCardHeight = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_card_height)
		val infoCardMargin = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_card_margin)
		val infoHomeTop = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.home_item_card_top)

		// Top-aligned root; the bottom margin keeps the last tile row off the screen bottom by the
		// home top spacing.
		val rootLayoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		rootLayoutParams.gravity = Gravity.TOP
		rootLayoutParams.bottomMargin = infoHomeTop
		binding.profileInfoRoot.layoutParams = rootLayoutParams

		//车主信息
		val mainLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		mainLayoutParams.leftToLeft = LayoutParams.PARENT_ID
		mainLayoutParams.rightToRight = LayoutParams.PARENT_ID
		mainLayoutParams.topToTop = LayoutParams.PARENT_ID
		// Half margins on each side: with a card margin of 24px the main card is inset 12px left
		// and right, matching the tile gaps below.
		mainLayoutParams.marginStart = infoCardMargin / 2
		mainLayoutParams.marginEnd = infoCardMargin / 2
		mainLayoutParams.topMargin = infoHomeTop
		binding.profileInfoMainCard.root.layoutParams = mainLayoutParams

		//车主信息卡片
		val accountLayoutParams = ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
		// The account and child areas form a two-link spread chain with equal weights, so each
		// takes half the card width and both sit above the bind row.
		accountLayoutParams.horizontalWeight = 1f
		accountLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		accountLayoutParams.leftToLeft = LayoutParams.PARENT_ID
		accountLayoutParams.rightToLeft = R.id.profile_info_child_root
		accountLayoutParams.topToTop = LayoutParams.PARENT_ID
		accountLayoutParams.bottomToTop = R.id.profile_info_account_bind
		accountLayoutParams.marginStart = infoCardMargin
		binding.profileInfoMainCard.profileInfoAccountRoot.layoutParams = accountLayoutParams

		val childRootLayoutParams = ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
		childRootLayoutParams.horizontalWeight = 1f
		childRootLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		childRootLayoutParams.leftToRight = R.id.profile_info_account_root
		childRootLayoutParams.rightToRight = LayoutParams.PARENT_ID
		childRootLayoutParams.topToTop = LayoutParams.PARENT_ID
		childRootLayoutParams.bottomToTop = R.id.profile_info_account_bind
		childRootLayoutParams.marginEnd = infoCardMargin
		binding.profileInfoMainCard.profileInfoChildRoot.layoutParams = childRootLayoutParams

		// The bind row is pinned to the card bottom, with a full card margin beneath it.
		val bindRootLayoutParams = ConstraintLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
		bindRootLayoutParams.leftToLeft = LayoutParams.PARENT_ID
		bindRootLayoutParams.rightToRight = LayoutParams.PARENT_ID
		bindRootLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
		bindRootLayoutParams.bottomMargin = infoCardMargin
		binding.profileInfoMainCard.profileInfoAccountBind.layoutParams = bindRootLayoutParams

		//方向盘
		val steerLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// First tile row: steering wheel and membership chained with equal weight, starting at the
		// main card's left edge and placed half a margin below it.
		steerLayoutParams.horizontalWeight = 1f
		steerLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		steerLayoutParams.leftToLeft = R.id.profile_info_main_card
		steerLayoutParams.topToBottom = R.id.profile_info_main_card
		steerLayoutParams.rightToLeft = R.id.profile_info_user_pay
		steerLayoutParams.marginEnd = infoCardMargin / 2
		steerLayoutParams.topMargin = infoCardMargin / 2
		binding.profileInfoUserSteerWheel.layoutParams = steerLayoutParams

		//支付
		val payLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// Shares the steering-wheel tile's top, so both tiles in the row line up.
		payLayoutParams.horizontalWeight = 1f
		payLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		payLayoutParams.topToTop = R.id.profile_info_user_steer_wheel
		payLayoutParams.leftToRight = R.id.profile_info_user_steer_wheel
		payLayoutParams.rightToRight = LayoutParams.PARENT_ID
		payLayoutParams.marginEnd = infoCardMargin / 2
		binding.profileInfoUserPay.layoutParams = payLayoutParams

		//皮肤
		val skinLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// Second tile row, placed half a margin below the steering-wheel tile and chained with the
		// about tile the same way.
		skinLayoutParams.horizontalWeight = 1f
		skinLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		skinLayoutParams.leftToLeft = R.id.profile_info_main_card
		skinLayoutParams.topToBottom = R.id.profile_info_user_steer_wheel
		skinLayoutParams.rightToLeft = R.id.profile_info_user_about
		skinLayoutParams.topMargin = infoCardMargin / 2
		skinLayoutParams.marginEnd = infoCardMargin / 2
		binding.profileInfoUserSkin.layoutParams = skinLayoutParams
		//关于
		val aboutLayoutParams = ConstraintLayout.LayoutParams(0, infoCardHeight)
		// Aligned to the skin tile's top and ending at the parent's right edge.
		aboutLayoutParams.horizontalWeight = 1f
		aboutLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
		aboutLayoutParams.leftToRight = R.id.profile_info_user_skin
		aboutLayoutParams.topToTop = R.id.profile_info_user_skin
		aboutLayoutParams.rightToRight = LayoutParams.PARENT_ID
		aboutLayoutParams.marginEnd = infoCardMargin / 2
		binding.profileInfoUserAbout.layoutParams = aboutLayoutParams
	}

	/**
	 * Resizes inner views from dimension resources. Unlike relayout, it edits the existing
	 * LayoutParams in place, so constraints from the XML stay and only size and margins change.
	 */
	override fun onSizeChange() {
		val qrSize = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_qr_width)
		val bindSize = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_edit_size)
		val editMargin = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_edit_margin_left)
		val subTitleTips = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.app_font_subtitle_size)
		val subDescTips = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_scan_tip_size)
		val linkSize = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_account_link)
		val cameraSize = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_camera_wh)
		val cameraPadding = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_camera_padding)

		// The casts require each view's parent to be a ConstraintLayout, or a LinearLayout for
		// profileInfoEdit and profileInfoAccountLink; another parent type throws
		// ClassCastException.
		var layoutParams = binding.profileInfoMainCard.profileInfoSelfAvatar.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = qrSize
		layoutParams.height = qrSize
		binding.profileInfoMainCard.profileInfoSelfAvatar.layoutParams = layoutParams

		layoutParams = binding.profileInfoMainCard.profileInfoQrCode.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = qrSize
		layoutParams.height = qrSize
		binding.profileInfoMainCard.profileInfoQrCode.layoutParams = layoutParams

		layoutParams = binding.profileInfoMainCard.profileInfoAvatarCamera.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = cameraSize
		layoutParams.height = cameraSize
		binding.profileInfoMainCard.profileInfoAvatarCamera.layoutParams = layoutParams
		// Equal padding on all four sides shrinks the camera icon inside its fixed square.
		binding.profileInfoMainCard.profileInfoAvatarCamera.setPadding(cameraPadding, cameraPadding, cameraPadding, cameraPadding)

		layoutParams = binding.profileInfoMainCard.profileInfoBindName.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.marginStart = editMargin
		layoutParams.marginEnd = editMargin
		binding.profileInfoMainCard.profileInfoBindName.layoutParams = layoutParams

		val linkLayoutParams = binding.profileInfoMainCard.profileInfoEdit.layoutParams as LinearLayout.LayoutParams
		linkLayoutParams.width = bindSize
		linkLayoutParams.height = bindSize
		binding.profileInfoMainCard.profileInfoEdit.layoutParams = linkLayoutParams

		// Sizes are read as pixel values, so they are applied with COMPLEX_UNIT_PX; times 1f only
		// turns the Int into the Float the call takes.
		binding.profileInfoMainCard.profileInfoCarName.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTips * 1f)
		binding.profileInfoMainCard.profileInfoChildName.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTips * 1f)
		binding.profileInfoMainCard.profileInfoUid.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)
		binding.profileInfoMainCard.profileInfoScanQr.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)
		binding.profileInfoMainCard.profileChildUnbind.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)

		val accountLayoutParams = binding.profileInfoMainCard.profileInfoAccountLink.layoutParams as LinearLayout.LayoutParams
		accountLayoutParams.width = linkSize
		accountLayoutParams.height = linkSize
		binding.profileInfoMainCard.profileInfoAccountLink.layoutParams = accountLayoutParams

		binding.profileInfoMainCard.profileInfoAccountDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)

		//底部卡片尺寸调整
		val coverSize = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_cover_width)
		// These three dimensions are shared by the settings, membership, skin and about cards, so
		// all four get the same size and start margin.
		val coverHeight = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_cover_height)
		val coverMargin = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_info_cover_left)

		// profileInfoSetting, profileInfoPay, profileInfoSkin and profileInfoAbout are separate
		// views from the profileInfoUser tiles that relayout positions.
		layoutParams = binding.profileInfoSetting.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = coverSize
		layoutParams.height = coverHeight
		layoutParams.marginStart = coverMargin
		binding.profileInfoSetting.layoutParams = layoutParams
		binding.profileInfoSettingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTips * 1f)
		binding.profileInfoSettingDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)

		layoutParams = binding.profileInfoPay.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = coverSize
		layoutParams.height = coverHeight
		layoutParams.marginStart = coverMargin
		binding.profileInfoPay.layoutParams = layoutParams
		binding.profileInfoPayTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTips * 1f)
		binding.profileInfoPayDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)

		layoutParams = binding.profileInfoSkin.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = coverSize
		layoutParams.height = coverHeight
		layoutParams.marginStart = coverMargin
		binding.profileInfoSkin.layoutParams = layoutParams
		binding.profileInfoSkinTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTips * 1f)
		binding.profileInfoSkinDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)

		layoutParams = binding.profileInfoAbout.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = coverSize
		layoutParams.height = coverHeight
		layoutParams.marginStart = coverMargin
		binding.profileInfoAbout.layoutParams = layoutParams
		binding.profileInfoAboutTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTips * 1f)
		binding.profileInfoAboutDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDescTips * 1f)
	}

	/**
	 * Observers on viewLifecycleOwner stop when the view is destroyed; the global config observer
	 * is tied to the fragment itself and is removed in unregisterLiveData.
	 */
	override fun registerLiveData() {
		//微信扫码绑定回调
		Global.scanQRCodeAccount.observe(viewLifecycleOwner) { user: ContactUser? ->
			LogUtil.d(TAG, "registerLiveData scanQRCodeAccount user:$user")
			// The child went: its login QR code was used, so a fresh one is shown and polled.
			if (user == null && binding.childUser != null) getViewModel().loadQRCode()
			// Assigned after the null check above, so that check sees the previous value: a bound
			// user followed by null reloads the QR code, while null followed by null does not.
			binding.childUser = user
			// SRC_ATOP tints the link icon with the function color when a child is bound and with
			// the subtitle color when none is.
			binding.profileInfoMainCard.profileInfoAccountLink.imageTintMode = PorterDuff.Mode.SRC_ATOP
			binding.profileInfoMainCard.profileInfoAccountLink.imageTintList = if (user != null)
				ColorStateList.valueOf(ResUtil.getColor(R.color.font_color_function))
			else
				ColorStateList.valueOf(ResUtil.getColor(R.color.font_color_subtitle))
			// The selected state marks the description as bound while a child is present.
			binding.profileInfoMainCard.profileInfoAccountDesc.isSelected = (user != null)
			binding.profileInfoMainCard.profileInfoChildName.text = childAccountName(user)
		}

		//扫码后子账号用户状态
		GlobalCallback.get().globalUserStateLiveData.observe(viewLifecycleOwner) { it: Any? ->
			it?.let {
				// Events of any other type, and null values, are ignored.
				if (it is IMServerUserInfoCallback.UserInfoStatus.ChildAccountLogin) {
					//小程序绑定界面消失
					val homeActivity = requireActivity() as HomeActivity
					// The cast requires the host activity to be HomeActivity; any other host
					// throws ClassCastException here.
					homeActivity.dismissWxDlg()
					//更新子账号UserInfo
					val childId = it.args as String?
					LogUtil.i(TAG, "childLogin childId: $childId")
					// The id is stored before login starts, so the next onViewCreated logs in the
					// same account; a null or empty id is stored as an empty string.
					globalKV.put("child_account_id", if (TextUtils.isEmpty(childId)) "" else childId)
					// The raw id, which may be null, is passed on unchanged.
					getViewModel().childAccountLogin(childId)
				} else if (it is IMServerUserInfoCallback.UserInfoStatus.SelfInfoChange) {
					//关闭修改头像Dialog、更换车主昵称和头像
					avatarDialog?.dismiss()
					// When the event carries no userInfo, only the dialog dismissal above happens.
					val userInfo = it.user.userInfo
					userInfo?.let { simple ->
						val name: String? = simple.nickname
						val avatar: String? = simple.avatarUrl
						//取出昵称、头像
						//1. 设置昵称、头像
						binding.profileInfoMainCard.profileInfoCarName.text = name
						ViewAttrAdapter.setPureImageUrl(binding.profileInfoMainCard.profileInfoSelfAvatar, avatar)
						//2. 更新内存里的缓存信息
						val user = Global.selfUser()
						// If the cached self user has no userInfo, these safe calls set nothing,
						// but setSelfUser below still runs.
						user.userInfo?.nickname = name
						user.userInfo?.avatarUrl = avatar
						// The cache is written back, so getDate and later reads of Global.selfUser
						// see the new name and avatar.
						Global.setSelfUser(user)
						//设置车主信息更新标记
						globalKV.put("vehicle_info_changed", true)
					}
				}
			}
		}
		//监听全局配置，更新子账号标题
		Global.globalConfig.observe(this) {
			// The emitted config is not read directly; hornConfig recomputes both texts from
			// Global state.
			hornConfig(it)
		}
	}

	/**
	 * removeObservers drops every observer registered with the given owner on each LiveData, not
	 * only the ones added in registerLiveData.
	 */
	override fun unregisterLiveData() {
		Global.scanQRCodeAccount.removeObservers(viewLifecycleOwner)
		GlobalCallback.get().globalUserStateLiveData.removeObservers(viewLifecycleOwner)
		Global.globalConfig.removeObservers(this)
	}

	/**
	 * The title and subtitle both depend on whether a child is bound, so both are rebuilt
	 * together.
	 */
	private fun hornConfig(hornConfig: HornConfig?) {
		val user = Global.scanQRCodeAccount.value
		//标题：绑定子账号
		binding.profileInfoMainCard.profileInfoChildName.text = childAccountName(user)
		//副标题：微信搜索
		binding.profileInfoMainCard.profileInfoScanQr.text = childAccountSubDesc(user)
	}

	//解绑微信小程序
	private fun unbindChild() {
		// Built only when no dialog is held; a second tap while the dialog exists shows the same
		// instance again.
		if (commonDialog == null) {
			// The listener refers to the commonDialog field, not to a local value, so each button
			// dismisses whatever dialog the field holds at that moment.
			commonDialog = CommonDialog(requireActivity())
					.setDialogType(CommonDialog.DialogType.DIALOG_WITH_TITLE)
					.title(R.string.profile_unbind_child_account)
					.content(
							R.string.profile_unbind_child_content
					)
					.negativeText(R.string.cancel)
					.positiveText(R.string.confirm)
					.setViewClickListener(object : CommonDialog.IViewClickListener {
						// Cancel only closes the dialog; clearing the field makes the next tap
						// build a fresh dialog.
						override fun onNegativeClick() {
							commonDialog?.dismiss()
							commonDialog = null
						}

						// Confirm calls toggleExitChildAccount before closing; the screen's own
						// state changes only through the scanQRCodeAccount observer.
						override fun onPositiveClick() {
							ViewUtils.toggleExitChildAccount()
							commonDialog?.dismiss()
							commonDialog = null
						}

					})
		}
		commonDialog?.show()
	}

	/**
	 * Fallback chain: the bound user's target(), else the config's childTitle, else a string
	 * resource. With no user and a config lacking childTitle, the resource text is shown.
	 */
	private fun childAccountName(user: ContactUser?): String {
		return user?.target() ?:
		Global.hornConfig?.profile?.childTitle ?:
		ResUtil.getString(R.string.speech_menu_add_wx_friend)
	}

	private fun childAccountSubDesc(user: ContactUser?): String {
		// With a config, the bound or unbound subtitle is chosen by whether user is null; with no
		// config, the resource text is used.
		return Global.hornConfig?.let {
			if (user != null) {
				//已绑定
				it.profile.childMidActiveSubTitle
			} else {
				it.profile.childSubTitle
			}
		} ?: ResUtil.getString(R.string.speech_menu_add_wx_tip)
	}

	//车主头像
	private fun onCarAvatar() {
		// A new dialog is created on each tap and replaces the stored reference.
		avatarDialog = ProfileSelfAvatarDialog(requireActivity()).initView()
		avatarDialog?.show()
	}

	//车主名称
	private fun onCarNameEdit() {
		// The request code REQUEST_CAR_NAME_CODE must match the check in onActivityResult.
		startActivityForResult(Intent(requireContext(), BindCarNameActivity::class.java), REQUEST_CAR_NAME_CODE)
	}

	//皮肤更换
	private fun onSkinChange() {
		// The skin, about, feedback, membership and steering-wheel handlers each start one
		// activity with no extras and expect no result.
		startActivity(
				Intent(
						requireActivity(),
						ProfileSkinActivity::class.java
				)
		)
	}

	//关于
	private fun onAbout() {
		val intent = Intent(requireActivity(), ProfileAboutActivity::class.java)
		startActivity(intent)
	}

	//意见反馈
	private fun onFeedback() {
		val intent = Intent(requireActivity(), ProfileFeedbackActivity::class.java)
		startActivity(intent)
	}

	//会员服务
	private fun onPay() {
		val intent = Intent(requireActivity(), ProfileSubscribeActivity::class.java)
		startActivity(intent)
	}

	//方向盘
	private fun onSteerWheel() {
		val intent = Intent(requireActivity(), ProfileSettingActivity::class.java)
		startActivity(intent)
	}

	//获取到期时间
	private fun getDate(): String {
		// A null userInfo gives the unknown text before any membership field is read.
		val userInfo: UserInfo? = Global.selfUser().userInfo
		if (userInfo == null) {
			return ResUtil.getString(R.string.profile_info_subscribe_unknow)
		}
		//终身会员
		if (userInfo.vipType == 2) {
			// vipType 2 returns the _life string resource without formatting any expiry time.
			return ResUtil.getString(R.string.profile_info_subscribe_desc_life)
		}
		// Every other vipType formats vipExpireTime with DEFAULT_FORMAT and places it in the
		// subscribe description.
		return ResUtil.getString(
				R.string.profile_info_subscribe_desc, SimpleDateFormat(DEFAULT_FORMAT).format(userInfo.vipExpireTime)
		)
	}

	/**
	 * Requests with other codes are left to super.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only result code ACTIVITY_FOR_RESULT_SUCCESS is handled. The change flag is set even when data is null, and in
		// that case the name text stays as it was.
		if (requestCode == REQUEST_CAR_NAME_CODE && resultCode == ACTIVITY_FOR_RESULT_SUCCESS) {
			//更新车主昵称
			data?.let {
				// getStringExtra returns null when the extra is absent, and the name text is then
				// cleared.
				val serialName = data.getStringExtra(BIND_CAR_NAME)
				binding.profileInfoMainCard.profileInfoCarName.text = serialName
			}
			//设置车主信息更新标记
			globalKV.put("vehicle_info_changed", true)
		}
	}

	/**
	 * Clearing the singleton here means a later newInstance creates a new fragment instead of
	 * returning one whose view is gone.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		// Written without the lock; it relies on the Volatile field for visibility.
		sInstance = null
	}
}
