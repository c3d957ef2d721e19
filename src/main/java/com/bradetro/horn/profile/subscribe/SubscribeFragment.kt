/*
 * Shows the subscription screen: the plans offered, the QR code and price for the selected plan,
 * and when the user's membership runs out. The hosting activity's view model supplies the plan
 * list and payment status through LiveData, and the static ProfileSubscribeActivity.posInt holds
 * the selected plan index that the adapter, loadQR and the view model share. A plan list arriving
 * or a tap on a plan runs loadQR, which restyles the price and asks the view model for a new QR
 * code. A successful payment runs vipTime, which stores the new expiry and rebuilds the expiry
 * text through getDate. relayout swaps between landscape and portrait constraint sets.
 */
package com.bradetro.horn.profile.subscribe

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetro.horn.R
import com.bradetro.horn.base.BaseDataBindingFragment
import com.bradetro.horn.common.bean.OrderStatus
import com.bradetro.horn.common.bean.PayInfo
import com.bradetro.horn.common.concurrent.TaskExecutor
import com.bradetro.horn.common.dialog.CommonDialog
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.common.utils.ScreenUtil
import com.bradetro.horn.common.utils.TimeUtil
import com.bradetro.horn.databinding.SubscribeServiceLayoutBinding
import com.bradetro.horn.profile.subscribe.adapter.SubscribeAdapter
import com.bradetro.horn.profile.subscribe.viewmodel.SubscribeViewModel
import com.bradetro.horn.utils.ViewUtils
import com.bradetro.horn.view.decorations.SpaceItemDecoration
import com.bradetro.horn.view.global.Global

import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

class SubscribeFragment: BaseDataBindingFragment<SubscribeServiceLayoutBinding>(R.layout.subscribe_service_layout) {
    companion object {
        private const val TAG = "SubscribeFragment"
        /**
         * Written to remainDays when the user's vipType is 2, so readers can tell a lifetime
         * membership from a day count.
         */
        const val FOREVER = -1
        /**
         * Held at class level, so it outlives any one fragment. getDate sets it to FOREVER for
         * vipType 2; otherwise a background task sets it to ViewUtils.checkTime's result, or to
         * -1000 when vipType is 0. Code that reads it straight after getDate returns may still see
         * the earlier value.
         */
        var remainDays: Int = -1
    }
    private lateinit var viewModel: SubscribeViewModel
    /**
     * Kept between showBuyWarning calls so repeated taps reuse one dialog; the positive button
     * sets it back to null.
     */
    private var waringDlg: CommonDialog? = null

    /**
     * Built lazily because it needs viewLifecycleOwner, which is only valid once the view exists;
     * the first access is in initView. The click callback ignores taps on the plan already
     * selected, so a QR code is not requested twice for the same plan.
     */
    private val adapter: SubscribeAdapter by lazy {
        SubscribeAdapter(
            requireActivity(),
            viewLifecycleOwner,
            ProfileSubscribeActivity.posInt
        ) { _, position: Int ->
            if (position != ProfileSubscribeActivity.posInt.get()) {
                // Update the shared index before loadQR, which reads the plan from posInt.
                ProfileSubscribeActivity.posInt.set(position)
                loadQR()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the activity's view model so payment state is shared with the host; the cast
        // assumes this fragment is only ever hosted by ProfileSubscribeActivity.
        viewModel = (requireActivity() as ProfileSubscribeActivity).viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The plan list is requested only after initView has attached the adapter, so
        // payListsChanged always has an adapter to fill.
        viewModel.loadPayList()

        // Applies the constraint set once for the size the view is created at; later changes reach
        // relayout through the base class.
        relayout(
            screenOrientation,
            ScreenUtil.displayWidth(requireActivity()),
            ScreenUtil.displayHeight(requireActivity())
        )
    }

    override fun registerLiveData() {
        // Plan lists drive adapter contents and the QR code, and payment status drives the expiry
        // text; both observers stop with the view lifecycle.
        viewModel.payListLiveData.observe(viewLifecycleOwner, this::payListsChanged)
        viewModel.payStatus.observe(viewLifecycleOwner, this::payChanged)
    }

    override fun unregisterLiveData() {
        viewModel.payListLiveData.removeObservers(viewLifecycleOwner)
        viewModel.payStatus.removeObservers(viewLifecycleOwner)
    }
    private fun initView() {
        // The expiry text is filled only when the cached user has an expiry time; this value is
        // passed on unchanged, while payChanged first scales its value by 1000.
        Global.selfUser().userInfo?.vipExpireTime?.apply(this::vipTime)

        binding.viewModel = viewModel
        binding.payInfoList.adapter = adapter
        binding.payInfoList.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.payInfoList.addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                ResUtil.getDimensionPixelSize(
                    requireActivity(),
                    R.dimen.profile_pay_item_space
                ),
                0
            )
        )

        binding.payInfoWarn.setOnClickListener {
            showBuyWarning()
        }
        binding.payQrCodeInvalid.setOnClickListener {
            loadQR()
        }
        binding.payInfoList.isHorizontalFadingEdgeEnabled = true
        // Brings a previously chosen plan into view, since posInt survives fragment recreation.
        binding.payInfoList.scrollToPosition(ProfileSubscribeActivity.posInt.get())
        val spannableString = SpannableString(
            ResUtil.getString(R.string.profile_subscribe_service_item)
        )
        // the clickable link starts at character 11 of the item text
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                (requireActivity() as ProfileSubscribeActivity).showPayService()
            }

            // The link color is set before super, which paints the text with ds.linkColor; the
            // underline is cleared after super, because super turns it on.
            override fun updateDrawState(ds: TextPaint) {
                ds.linkColor = ResUtil.getColor(R.color.profile_subscribe_select)
                ds.bgColor = Color.TRANSPARENT
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

        }, 11, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.payMoneyItem.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.payMoneyItem.movementMethod = LinkMovementMethod.getInstance()
        // A configured slogan takes precedence; the string resource is used when the config, its
        // profile or the slogan is null.
        binding.payDesc.text = Global.hornConfig?.profile?.subscribeSlogan
            ?: ResUtil.getString(R.string.profile_subscribe_pay_desc)
    }

    private fun payListsChanged(payLists: List<PayInfo>) {
        // The adapter is updated even for an empty list, so old plans disappear; with no plans
        // there is nothing to load a QR code for.
        adapter.setItems(payLists)
        if (payLists.isEmpty()) return
        // A saved index can be out of range after the list shrinks; resetting to 0 keeps loadQR's
        // lookup inside the list.
        if (ProfileSubscribeActivity.posInt.get() >= payLists.size) ProfileSubscribeActivity.posInt.set(0)
        loadQR()
    }

    @SuppressLint("SetTextI18n")
    fun loadQR() {
        // posInt indexes straight into originData. payListsChanged calls it only after setItems,
        // with a non-empty list and posInt inside it.
        val payItem = adapter.originData[ProfileSubscribeActivity.posInt.get()]

        // The price is stored in hundredths and shown with two decimals, for example 1990 becomes
        // "19.90".
        val s = ResUtil.getString(
            R.string.profile_subscribe_pay_money,
            "微信",
            String.format("%.2f", payItem.payInfoPrice / 100F)
        )
        val spannableString = SpannableString(s)
        // Colors the text from just after the first "付" up to, but not including, the last
        // character. If that character is missing, indexOf gives -1 and the span starts at 0.
        spannableString.setSpan(
            ForegroundColorSpan(
                ResUtil.getColor(
                    R.color.profile_subscribe_select
                )
            ),
            s.indexOf("付", ignoreCase = false) + 1,
            s.length - 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Makes the same range bold, so color and weight always cover the same characters.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            s.indexOf("付", ignoreCase = false) + 1,
            s.length - 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.payMoney.text = spannableString
        // Rebinds every item; the adapter was handed posInt, so each row can redraw against the
        // new selection.
        adapter.notifyDataSetChanged()
        // The position is passed along with the plan id.
        viewModel.loadPayQR(payItem.payInfoId, ProfileSubscribeActivity.posInt.get())

    }

    private fun payChanged(payStatus: OrderStatus) {
        if (payStatus.payStatus) {
            // Only successful payments update the text. The expiry is multiplied by 1000, turning
            // seconds into milliseconds, for example 86400 becomes 86400000.
            vipTime(payStatus.vipExpireTime * 1000)
        }
    }

    private fun vipTime(vipExpireTime: Long) {
        // Stored in milliseconds, the same unit getDate formats.
        AppKV.user().put("vip_expire_time", vipExpireTime)
        // Free users see the configured subscribeTime prefix, a comma, then the date. Appending to
        // a SpannableStringBuilder keeps getDate's color and bold spans. With no prefix, or for
        // other users, the date text is used alone.
        binding.payInvalidation.text = if (Global.selfUser().isFreeUser) {
            val builder = SpannableStringBuilder()
            val desc = Global.hornConfig?.profile?.subscribeTime
            if (TextUtils.isEmpty(desc))
                getDate(vipExpireTime)
            else
                builder.append(desc).append(",").append(getDate(vipExpireTime))
        } else
            getDate(vipExpireTime)
    }

    private fun showBuyWarning() {
        // The dialog is created on first use and then reused until its positive button drops it.
        if (null == waringDlg) {
            waringDlg = CommonDialog(requireActivity()).setDialogType(CommonDialog.DialogType.DIALOG_WITH_TITLE)
                .title(R.string.profile_subscribe_buy_info)
                .content(R.string.profile_subscribe_buy_constant)
                .negativeText("").positiveText(R.string.got_it)
                .setViewClickListener(object : CommonDialog.IViewClickListener {
                    override fun onPositiveClick() {
                        // Dismissing and clearing together means the next tap builds a fresh
                        // dialog.
                        waringDlg?.dismiss()
                        waringDlg = null
                    }

                    override fun onNegativeClick() {
                    }

                })
        }

        waringDlg?.show()
    }

    /**
     * The result depends on the user. With no cached user, it returns an unknown-expiry text and
     * raises a flag. For vipType 2 it returns lifetime text. Otherwise it returns the date
     * formatted from vipExpireTime, or from the user's own expiry when the argument is null, with
     * the part after the first colon colored and bold.
     */
    private fun getDate(vipExpireTime: Long? = null): SpannableString {
        val userInfo = Global.selfUser().userInfo
        if (userInfo == null) {
            // Marks in global storage that the user data needs attention, since there is none to
            // show.
            AppKV.global().put("vehicle_info_changed", true)
            return SpannableString(
                ResUtil.getString(
                    R.string.profile_subscribe_invalidation,
                    ResUtil.getString(R.string.profile_info_subscribe_unknow)
                )
            )
        } else if (userInfo.vipType == 2) {
            // A lifetime membership has no date to format, so the day count is set straight to
            // FOREVER.
            remainDays = FOREVER
            return SpannableString(ResUtil.getString(R.string.profile_info_subscribe_desc_life))
        }

        LogUtil.i(TAG, "getDate called expireTime:${userInfo.vipExpireTime}, vipTime:${vipExpireTime}")
        // The expiry is formatted in milliseconds with a fixed China locale, so the text does not
        // depend on the device locale.
        val date = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(vipExpireTime ?: userInfo.vipExpireTime)

        // The day count needs a network round trip, so it runs on an IO thread; getDate returns
        // its text without waiting for it.
        TaskExecutor.io{
            // take the current time from the server's Date header, falling back to the local clock
            var date = 0L
            var urlConnection: HttpURLConnection? = null
            try {
                val url = URL("http://www.baidu.com")
                urlConnection = url.openConnection() as HttpURLConnection
                // Reading date makes HttpURLConnection connect and returns the response's Date
                // header in milliseconds, or 0 if the header is absent. The server's clock is used
                // so a wrong device clock does not skew the count.
                date = urlConnection.date
            } catch (e: Exception) {
                // Any network failure falls back to the device clock.
                date = System.currentTimeMillis()
            } finally {
                urlConnection?.disconnect()
            }
            LogUtil.d(TAG, "网络时间戳：${TimeUtil.format(date, "yyyy-MM-dd HH:mm:ss")}")
            val vipTime = TimeUtil.convertDay(vipExpireTime ?: userInfo.vipExpireTime)
            // A missing header gives 0, which is also replaced by the device clock here.
            val curTime = TimeUtil.convertDay(if(date == 0L) System.currentTimeMillis() else date)
            // A user who is gone, or whose vipType is anything but 0, gets a count from checkTime
            // on whole days; vipType 0 gets the fixed -1000.
            remainDays = if (Global.selfUser().userInfo?.vipType != 0)
                ViewUtils.checkTime(vipTime, curTime)
            else
                -1000
            LogUtil.i(TAG, "remainDays:${remainDays}")
        }

        val string = ResUtil.getString(R.string.profile_subscribe_invalidation, date)
        // Styling starts after the first ":" in the formatted resource. If the resource has none,
        // indexOf gives -1, index becomes 0 and the whole string is styled.
        val index = string.indexOf(":") + 1

        val spannableString = SpannableString(string)
        spannableString.setSpan(
            ForegroundColorSpan(ResUtil.getColor(R.color.profile_subscribe_select)),
            index,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            index,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * The branch is chosen from the screenOrientation field after the base class has run, not from
     * the orientation argument.
     */
    override fun relayout(orientation: Int, screenWidth: Int, screenHeight: Int) {
        super.relayout(orientation, screenWidth, screenHeight)
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            loadLandUI()
        } else {
            loadPortUI()
        }
    }

    /**
     * In landscape the QR block sits at the right edge beside the plan list, and the whole content
     * is centered vertically.
     */
    private fun loadLandUI() {
        val qr_wh = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_subscribe_qr_wh)
        val leftMargin =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_subscribe_recycle_left)
        val topMargin =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_subscribe_recycle_top)
        val layoutParams = binding.subscribeRoot.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        binding.subscribeRoot.layoutParams = layoutParams

        // A height of 0 is match-constraint; with top and bottom tied to the plan list, the QR
        // block takes exactly the list's height.
        val infoListParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            0
        )
        infoListParams.marginEnd = leftMargin
        infoListParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        infoListParams.topToTop = R.id.pay_info_list
        infoListParams.bottomToBottom = R.id.pay_info_list
        binding.payInfoQrRoot.layoutParams = infoListParams

        //buy warning
        val payInfoParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        payInfoParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        payInfoParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        payInfoParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        binding.payInfoWarn.layoutParams = payInfoParams

        //qr code
        val qrParams = ConstraintLayout.LayoutParams(qr_wh, qr_wh)
        qrParams.topToBottom = R.id.pay_info_warn
        qrParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        qrParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        qrParams.bottomToTop = R.id.pay_money_service
        binding.payQr.layoutParams = qrParams

        //buy info
        val constantParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        constantParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        constantParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        constantParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        binding.payMoneyService.layoutParams = constantParams
        binding.payMoneyService.gravity = Gravity.CENTER_HORIZONTAL

        val payItemHeight =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_pay_item_height)
        // A width of 0 stretches the list from pay_invalidation's left edge to the QR block's left
        // edge.
        val payListParams = ConstraintLayout.LayoutParams(0, payItemHeight)
        payListParams.topMargin = topMargin
        payListParams.marginEnd = leftMargin
        payListParams.leftToLeft = R.id.pay_invalidation
        payListParams.topToBottom = R.id.pay_invalidation
        payListParams.rightToLeft = R.id.pay_info_qr_root
        binding.payInfoList.layoutParams = payListParams

        // The description spans from pay_invalidation's left edge to the QR block's right edge, so
        // it runs under both the list and the QR code.
        val payDescParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        payDescParams.leftToLeft = R.id.pay_invalidation
        payDescParams.rightToRight = R.id.pay_info_qr_root
        payDescParams.topToBottom = R.id.pay_info_list
        payDescParams.topMargin = topMargin
        binding.payDesc.layoutParams = payDescParams
    }

    /**
     * In portrait everything stacks downward from the top: expiry text, then the plan list, then
     * the QR block, then the description.
     */
    private fun loadPortUI() {
        val payItemHeight =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_pay_item_height)
        val qrWH = ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_subscribe_qr_wh)
        val leftMargin =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_subscribe_recycle_left)
        val topMargin =
            ResUtil.getDimensionPixelSize(requireActivity(), R.dimen.profile_subscribe_recycle_top)
        val layoutParams = binding.subscribeRoot.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP
        binding.subscribeRoot.layoutParams = layoutParams

        //info list
        val infoListParams = ConstraintLayout.LayoutParams(
            0,
            payItemHeight
        )
        infoListParams.leftToLeft = R.id.pay_invalidation
        infoListParams.topToBottom = R.id.pay_invalidation
        infoListParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        infoListParams.marginEnd = leftMargin
        infoListParams.topMargin = topMargin
        binding.payInfoList.layoutParams = infoListParams

        //qr layout
        val infoQRParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        infoQRParams.leftToLeft = R.id.pay_invalidation
        infoQRParams.topToBottom = R.id.pay_info_list
        infoQRParams.topMargin = topMargin
        binding.payInfoQrRoot.layoutParams = infoQRParams

        //qr
        val qrParams = ConstraintLayout.LayoutParams(qrWH, qrWH)
        qrParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        qrParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        qrParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.payQr.layoutParams = qrParams

        //buy warning
        val payInfoParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The warning sits to the right of the QR code and lines up with its top. The gap uses the
        // top margin dimension.
        payInfoParams.topToTop = R.id.pay_qr
        payInfoParams.leftToRight = R.id.pay_qr
        payInfoParams.marginStart = topMargin
        binding.payInfoWarn.layoutParams = payInfoParams

        val constantParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The service text lines up with the warning's left edge and the QR code's bottom, and is
        // start-aligned rather than centered as in landscape.
        constantParams.leftToLeft = R.id.pay_info_warn
        constantParams.bottomToBottom = R.id.pay_qr
        binding.payMoneyService.layoutParams = constantParams
        binding.payMoneyService.gravity = Gravity.START

        //pay desc
        val payDescParams = ConstraintLayout.LayoutParams(
            0,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The description sits below the QR block and stretches to the right edge, keeping the
        // same right margin as the list.
        payDescParams.leftToLeft = R.id.pay_invalidation
        payDescParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        payDescParams.topToBottom = R.id.pay_info_qr_root
        payDescParams.topMargin = topMargin
        payDescParams.marginEnd = leftMargin
        binding.payDesc.layoutParams = payDescParams
    }
}
