/*
 * Turns layout resource ids and root-view tags into data-binding objects for an Android app, and
 * turns numeric ids into names such as "viewModel". A layout resource id is first reduced to a
 * small local code through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that code,
 * checks the root view's tag string and constructs the matching binding class, throwing when the
 * tag is absent or does not match. getLayoutId goes the other way, from a tag string to a resource
 * id, and convertBrIdToString maps an int to a name. All tables are static, filled once in static
 * initializers and only read afterwards, and collectDependencies adds one further mapper from the
 * data-binding base adapters library.
 */
package com.bradetro.horn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradetro.horn.databinding.ActivityHomeLayoutBindingImpl;
import com.bradetro.horn.databinding.ActivityMainBindingImpl;
import com.bradetro.horn.databinding.ActivityWithTitleLayoutBindingImpl;
import com.bradetro.horn.databinding.AddFriendItemLayoutBindingImpl;
import com.bradetro.horn.databinding.AddFriendPageLayoutBindingImpl;
import com.bradetro.horn.databinding.CarOptionsLayoutBindingImpl;
import com.bradetro.horn.databinding.ChatListGroupManagerLayoutBindingImpl;
import com.bradetro.horn.databinding.CleanableEdittextLayoutBindingImpl;
import com.bradetro.horn.databinding.CommonEmptyLayoutBindingImpl;
import com.bradetro.horn.databinding.CommonNetErrorLayoutBindingImpl;
import com.bradetro.horn.databinding.CommonServerErrorLayoutBindingImpl;
import com.bradetro.horn.databinding.ContactBaseItemLayoutBindingImpl;
import com.bradetro.horn.databinding.ContactGroupItemLayoutBindingImpl;
import com.bradetro.horn.databinding.ContactHomeItemLayoutBindingImpl;
import com.bradetro.horn.databinding.ContactHomeLayoutBindingImpl;
import com.bradetro.horn.databinding.ContactHomeListBindingImpl;
import com.bradetro.horn.databinding.ContactNewFriendItemBindingImpl;
import com.bradetro.horn.databinding.ContactNewFriendLayoutBindingImpl;
import com.bradetro.horn.databinding.ContactNewGroupItemBindingImpl;
import com.bradetro.horn.databinding.DebugMainLayoutBindingImpl;
import com.bradetro.horn.databinding.DialogContractBindingImpl;
import com.bradetro.horn.databinding.DialogWithCloseSelfQrBindingImpl;
import com.bradetro.horn.databinding.DrawerMenuLayoutBindingImpl;
import com.bradetro.horn.databinding.DrawerMenuLayoutBindingPortImpl;
import com.bradetro.horn.databinding.FloatHornTipBindingImpl;
import com.bradetro.horn.databinding.FloatHornTipViewBindingImpl;
import com.bradetro.horn.databinding.FloatHornViewLayoutBindingImpl;
import com.bradetro.horn.databinding.FloatViewCurKickOffLayoutBindingImpl;
import com.bradetro.horn.databinding.FloatViewOfHornBindingImpl;
import com.bradetro.horn.databinding.FloatViewOfWidgetBindingImpl;
import com.bradetro.horn.databinding.FloatViewOnePixelLayoutBindingImpl;
import com.bradetro.horn.databinding.FloatViewPermissionGuideBindingImpl;
import com.bradetro.horn.databinding.FloatViewPermissionLayoutBindingImpl;
import com.bradetro.horn.databinding.FloatViewVinCodeNotAllowLayoutBindingImpl;
import com.bradetro.horn.databinding.FragmentContentFrameBindingImpl;
import com.bradetro.horn.databinding.FragmentHomeBlueHornBindingImpl;
import com.bradetro.horn.databinding.GroupChatListLayoutBindingImpl;
import com.bradetro.horn.databinding.GroupChatManagerLayoutBindingImpl;
import com.bradetro.horn.databinding.GroupChatMemberLayoutBindingImpl;
import com.bradetro.horn.databinding.GroupManagerItemLayoutBindingImpl;
import com.bradetro.horn.databinding.HomeOperateLayoutBindingImpl;
import com.bradetro.horn.databinding.HomeTabEntranceLayoutBindingImpl;
import com.bradetro.horn.databinding.IconTextLayoutBindingImpl;
import com.bradetro.horn.databinding.ItemHomeMainTabBindingImpl;
import com.bradetro.horn.databinding.LayoutCommonLoadingViewBindingImpl;
import com.bradetro.horn.databinding.MainAccountLayoutBindingImpl;
import com.bradetro.horn.databinding.MainDefaultLayoutBindingImpl;
import com.bradetro.horn.databinding.MainItemAdLayoutBindingImpl;
import com.bradetro.horn.databinding.MainPolicyLayoutBindingImpl;
import com.bradetro.horn.databinding.MaskViewLayoutBindingImpl;
import com.bradetro.horn.databinding.PhoneHomeLayoutBindingImpl;
import com.bradetro.horn.databinding.PlayerButtonLayoutBindingImpl;
import com.bradetro.horn.databinding.PlayerProgressLayoutBindingImpl;
import com.bradetro.horn.databinding.PlayerViewLayoutBindingImpl;
import com.bradetro.horn.databinding.PopItemLayoutBindingImpl;
import com.bradetro.horn.databinding.PopWindowLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileAboutLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileBindPlatLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileFeedBackLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileHomeMainLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileHomeUserInfoLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileInputViewLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileSettingLayoutBindingImpl;
import com.bradetro.horn.databinding.ProfileSettingLayoutBindingPortImpl;
import com.bradetro.horn.databinding.ProfileSkinLayoutBindingImpl;
import com.bradetro.horn.databinding.SettingNotSupportFloatWindowBindingImpl;
import com.bradetro.horn.databinding.SpeechApplyGroupLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechChatLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechChatListAssistantItemBindingImpl;
import com.bradetro.horn.databinding.SpeechChatListGroupMemberChangeBindingImpl;
import com.bradetro.horn.databinding.SpeechChatListLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechChatListPanelLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechChatListPeerItemBindingImpl;
import com.bradetro.horn.databinding.SpeechChatListSelfItemBindingImpl;
import com.bradetro.horn.databinding.SpeechChatMemberItemLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechChatMembersListLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechChatUserLocLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechChatUserLocMsgBindingImpl;
import com.bradetro.horn.databinding.SpeechHomeItemLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechHomeItemPortLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechHomeLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechListViewLayoutBindingImpl;
import com.bradetro.horn.databinding.SpeechSingleLayoutBindingImpl;
import com.bradetro.horn.databinding.SteeringWheelTipLayoutBindingImpl;
import com.bradetro.horn.databinding.SubscribeItemLayoutBindingImpl;
import com.bradetro.horn.databinding.SubscribeServiceLayoutBindingImpl;
import com.bradetro.horn.databinding.TabViewLayoutBindingImpl;
import com.bradetro.horn.databinding.TitleBarLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbDetailLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbDetailListItemLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbHomeEmptyBindingImpl;
import com.bradetro.horn.databinding.UsbHomeItemLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbHomeItemPortLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbHomeLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbPlayInfoLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbPlayListLayoutBindingImpl;
import com.bradetro.horn.databinding.UsbPlayerLayoutBindingImpl;
import com.bradetro.horn.databinding.UserGuideViewLayoutBindingImpl;
import com.bradetro.horn.databinding.WebLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every method reads the static tables below, so any number
 * of instances behave identically. Each layout needs entries kept in step in three places: a
 * LAYOUT_ code with its INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder,
 * and a tag entry in InnerLayoutIdLookup. Leaving out the table entry or the case makes
 * getDataBinder return null for that layout, and leaving out the tag entry makes getLayoutId
 * return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads a 0 result as an unregistered layout; a layout given code 0 would be indistinguishable
   * from one that is not in the table at all.
   */
  private static final int LAYOUT_ACTIVITYHOMELAYOUT = 1;

  /**
   * The codes are private and only steer the switch statements and the lookup table, so
   * renumbering them changes nothing outside this class as long as every value stays unique and
   * above 0. They are assigned in alphabetical order of the layout file names, which is why
   * activity_main gets 2, after activity_home_layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYWITHTITLELAYOUT = 3;

  private static final int LAYOUT_ADDFRIENDITEMLAYOUT = 4;

  private static final int LAYOUT_ADDFRIENDPAGELAYOUT = 5;

  private static final int LAYOUT_CAROPTIONSLAYOUT = 6;

  private static final int LAYOUT_CHATLISTGROUPMANAGERLAYOUT = 7;

  private static final int LAYOUT_CLEANABLEEDITTEXTLAYOUT = 8;

  private static final int LAYOUT_COMMONEMPTYLAYOUT = 9;

  private static final int LAYOUT_COMMONNETERRORLAYOUT = 10;

  private static final int LAYOUT_COMMONSERVERERRORLAYOUT = 11;

  private static final int LAYOUT_CONTACTBASEITEMLAYOUT = 12;

  private static final int LAYOUT_CONTACTGROUPITEMLAYOUT = 13;

  private static final int LAYOUT_CONTACTHOMEITEMLAYOUT = 14;

  private static final int LAYOUT_CONTACTHOMELAYOUT = 15;

  private static final int LAYOUT_CONTACTHOMELIST = 16;

  private static final int LAYOUT_CONTACTNEWFRIENDITEM = 17;

  private static final int LAYOUT_CONTACTNEWFRIENDLAYOUT = 18;

  private static final int LAYOUT_CONTACTNEWGROUPITEM = 19;

  private static final int LAYOUT_DEBUGMAINLAYOUT = 20;

  private static final int LAYOUT_DIALOGCONTRACT = 21;

  private static final int LAYOUT_DIALOGWITHCLOSESELFQR = 22;

  /**
   * One code covers both the plain and the port-qualified drawer menu layout. Both share a single
   * resource id, so the split between their two binding classes cannot happen on this code and is
   * made on the tag string inside the switch instead.
   */
  private static final int LAYOUT_DRAWERMENULAYOUT = 23;

  private static final int LAYOUT_FLOATHORNTIP = 24;

  private static final int LAYOUT_FLOATHORNTIPVIEW = 25;

  private static final int LAYOUT_FLOATHORNVIEWLAYOUT = 26;

  private static final int LAYOUT_FLOATVIEWCURKICKOFFLAYOUT = 27;

  private static final int LAYOUT_FLOATVIEWOFHORN = 28;

  private static final int LAYOUT_FLOATVIEWOFWIDGET = 29;

  private static final int LAYOUT_FLOATVIEWONEPIXELLAYOUT = 30;

  private static final int LAYOUT_FLOATVIEWPERMISSIONGUIDE = 31;

  private static final int LAYOUT_FLOATVIEWPERMISSIONLAYOUT = 32;

  private static final int LAYOUT_FLOATVIEWVINCODENOTALLOWLAYOUT = 33;

  private static final int LAYOUT_FRAGMENTCONTENTFRAME = 34;

  private static final int LAYOUT_FRAGMENTHOMEBLUEHORN = 35;

  private static final int LAYOUT_GROUPCHATLISTLAYOUT = 36;

  private static final int LAYOUT_GROUPCHATMANAGERLAYOUT = 37;

  private static final int LAYOUT_GROUPCHATMEMBERLAYOUT = 38;

  private static final int LAYOUT_GROUPMANAGERITEMLAYOUT = 39;

  private static final int LAYOUT_HOMEOPERATELAYOUT = 40;

  private static final int LAYOUT_HOMETABENTRANCELAYOUT = 41;

  /**
   * One of four codes that also have a case in the View[] overload of getDataBinder; the binding
   * classes for these four are constructed from a View array in both overloads, never from a
   * single View.
   */
  private static final int LAYOUT_ICONTEXTLAYOUT = 42;

  private static final int LAYOUT_ITEMHOMEMAINTAB = 43;

  private static final int LAYOUT_LAYOUTCOMMONLOADINGVIEW = 44;

  private static final int LAYOUT_MAINACCOUNTLAYOUT = 45;

  private static final int LAYOUT_MAINDEFAULTLAYOUT = 46;

  private static final int LAYOUT_MAINITEMADLAYOUT = 47;

  private static final int LAYOUT_MAINPOLICYLAYOUT = 48;

  /**
   * Like LAYOUT_ICONTEXTLAYOUT, this code is handled by both getDataBinder overloads.
   */
  private static final int LAYOUT_MASKVIEWLAYOUT = 49;

  private static final int LAYOUT_PHONEHOMELAYOUT = 50;

  private static final int LAYOUT_PLAYERBUTTONLAYOUT = 51;

  private static final int LAYOUT_PLAYERPROGRESSLAYOUT = 52;

  private static final int LAYOUT_PLAYERVIEWLAYOUT = 53;

  private static final int LAYOUT_POPITEMLAYOUT = 54;

  private static final int LAYOUT_POPWINDOWLAYOUT = 55;

  private static final int LAYOUT_PROFILEABOUTLAYOUT = 56;

  private static final int LAYOUT_PROFILEBINDPLATLAYOUT = 57;

  private static final int LAYOUT_PROFILEFEEDBACKLAYOUT = 58;

  private static final int LAYOUT_PROFILEHOMEMAINLAYOUT = 59;

  private static final int LAYOUT_PROFILEHOMEUSERINFOLAYOUT = 60;

  private static final int LAYOUT_PROFILEINPUTVIEWLAYOUT = 61;

  /**
   * Second of the two codes shared by a plain and a port-qualified layout variant; the other is
   * LAYOUT_DRAWERMENULAYOUT.
   */
  private static final int LAYOUT_PROFILESETTINGLAYOUT = 62;

  private static final int LAYOUT_PROFILESKINLAYOUT = 63;

  private static final int LAYOUT_SETTINGNOTSUPPORTFLOATWINDOW = 64;

  private static final int LAYOUT_SPEECHAPPLYGROUPLAYOUT = 65;

  private static final int LAYOUT_SPEECHCHATLAYOUT = 66;

  private static final int LAYOUT_SPEECHCHATLISTASSISTANTITEM = 67;

  private static final int LAYOUT_SPEECHCHATLISTGROUPMEMBERCHANGE = 68;

  private static final int LAYOUT_SPEECHCHATLISTLAYOUT = 69;

  private static final int LAYOUT_SPEECHCHATLISTPANELLAYOUT = 70;

  private static final int LAYOUT_SPEECHCHATLISTPEERITEM = 71;

  private static final int LAYOUT_SPEECHCHATLISTSELFITEM = 72;

  private static final int LAYOUT_SPEECHCHATMEMBERITEMLAYOUT = 73;

  private static final int LAYOUT_SPEECHCHATMEMBERSLISTLAYOUT = 74;

  private static final int LAYOUT_SPEECHCHATUSERLOCLAYOUT = 75;

  private static final int LAYOUT_SPEECHCHATUSERLOCMSG = 76;

  private static final int LAYOUT_SPEECHHOMEITEMLAYOUT = 77;

  /**
   * A layout of its own with its own code, even though its name contains "port"; it is not one of
   * the port-qualified variants that share a code.
   */
  private static final int LAYOUT_SPEECHHOMEITEMPORTLAYOUT = 78;

  private static final int LAYOUT_SPEECHHOMELAYOUT = 79;

  private static final int LAYOUT_SPEECHLISTVIEWLAYOUT = 80;

  private static final int LAYOUT_SPEECHSINGLELAYOUT = 81;

  private static final int LAYOUT_STEERINGWHEELTIPLAYOUT = 82;

  private static final int LAYOUT_SUBSCRIBEITEMLAYOUT = 83;

  private static final int LAYOUT_SUBSCRIBESERVICELAYOUT = 84;

  /**
   * Handled by both getDataBinder overloads, like the icon text and mask view layouts.
   */
  private static final int LAYOUT_TABVIEWLAYOUT = 85;

  private static final int LAYOUT_TITLEBARLAYOUT = 86;

  private static final int LAYOUT_USBDETAILLAYOUT = 87;

  private static final int LAYOUT_USBDETAILLISTITEMLAYOUT = 88;

  private static final int LAYOUT_USBHOMEEMPTY = 89;

  private static final int LAYOUT_USBHOMEITEMLAYOUT = 90;

  private static final int LAYOUT_USBHOMEITEMPORTLAYOUT = 91;

  private static final int LAYOUT_USBHOMELAYOUT = 92;

  /**
   * 94 is assigned here while LAYOUT_USBPLAYINFOLAYOUT, declared next, gets 93. The numbering
   * still follows alphabetical file-name order, since "usb_play_info" sorts before
   * "usb_play_list"; only the declarations are swapped. The table and both switches refer to the
   * names, so declaration order has no effect and only the uniqueness of the values matters.
   */
  private static final int LAYOUT_USBPLAYLISTLAYOUT = 94;

  private static final int LAYOUT_USBPLAYINFOLAYOUT = 93;

  /**
   * "usb_play_list" sorts before "usb_player" because the underscore character comes before "e",
   * which puts this code at 95, right after the play list's 94.
   */
  private static final int LAYOUT_USBPLAYERLAYOUT = 95;

  /**
   * Last of the four codes that the View[] overload of getDataBinder also accepts.
   */
  private static final int LAYOUT_USERGUIDEVIEWLAYOUT = 96;

  /**
   * 97 is the highest code and equals the number of layouts, which is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_WEBLAYOUT = 97;

  /**
   * Keys are layout resource ids and values are the LAYOUT_ codes above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, storing plain ints without boxing. The capacity
   * of 97 fits every entry put in the static block, and any key that is absent reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(97);

  static {
    // Runs once, when the class is initialised and before any method of an instance can read the
    // table, so getDataBinder never sees a partly filled map. Each put pairs one R.layout id with
    // its code; putting the same resource id twice would silently overwrite the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.activity_home_layout, LAYOUT_ACTIVITYHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.activity_with_title_layout, LAYOUT_ACTIVITYWITHTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.add_friend_item_layout, LAYOUT_ADDFRIENDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.add_friend_page_layout, LAYOUT_ADDFRIENDPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.car_options_layout, LAYOUT_CAROPTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.chat_list_group_manager_layout, LAYOUT_CHATLISTGROUPMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.cleanable_edittext_layout, LAYOUT_CLEANABLEEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.common_empty_layout, LAYOUT_COMMONEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.common_net_error_layout, LAYOUT_COMMONNETERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.common_server_error_layout, LAYOUT_COMMONSERVERERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_base_item_layout, LAYOUT_CONTACTBASEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_group_item_layout, LAYOUT_CONTACTGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_home_item_layout, LAYOUT_CONTACTHOMEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_home_layout, LAYOUT_CONTACTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_home_list, LAYOUT_CONTACTHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_new_friend_item, LAYOUT_CONTACTNEWFRIENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_new_friend_layout, LAYOUT_CONTACTNEWFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.contact_new_group_item, LAYOUT_CONTACTNEWGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.debug_main_layout, LAYOUT_DEBUGMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.dialog_contract, LAYOUT_DIALOGCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.dialog_with_close_self_qr, LAYOUT_DIALOGWITHCLOSESELFQR);
    // Only one entry is needed for the drawer menu, although two tags exist for it, because both
    // tags resolve to the same resource id, as the two drawer entries in InnerLayoutIdLookup show.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.drawer_menu_layout, LAYOUT_DRAWERMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_horn_tip, LAYOUT_FLOATHORNTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_horn_tip_view, LAYOUT_FLOATHORNTIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_horn_view_layout, LAYOUT_FLOATHORNVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_view_cur_kick_off_layout, LAYOUT_FLOATVIEWCURKICKOFFLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_view_of_horn, LAYOUT_FLOATVIEWOFHORN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_view_of_widget, LAYOUT_FLOATVIEWOFWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_view_one_pixel_layout, LAYOUT_FLOATVIEWONEPIXELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_view_permission_guide, LAYOUT_FLOATVIEWPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_view_permission_layout, LAYOUT_FLOATVIEWPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.float_view_vin_code_not_allow_layout, LAYOUT_FLOATVIEWVINCODENOTALLOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.fragment_content_frame, LAYOUT_FRAGMENTCONTENTFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.fragment_home_blue_horn, LAYOUT_FRAGMENTHOMEBLUEHORN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.group_chat_list_layout, LAYOUT_GROUPCHATLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.group_chat_manager_layout, LAYOUT_GROUPCHATMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.group_chat_member_layout, LAYOUT_GROUPCHATMEMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.group_manager_item_layout, LAYOUT_GROUPMANAGERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.home_operate_layout, LAYOUT_HOMEOPERATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.home_tab_entrance_layout, LAYOUT_HOMETABENTRANCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.icon_text_layout, LAYOUT_ICONTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.item_home_main_tab, LAYOUT_ITEMHOMEMAINTAB);
    // The file name itself begins with "layout_", so its tag is
    // "layout/layout_common_loading_view_0": the first "layout" is the folder prefix and the
    // second belongs to the name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.layout_common_loading_view, LAYOUT_LAYOUTCOMMONLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.main_account_layout, LAYOUT_MAINACCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.main_default_layout, LAYOUT_MAINDEFAULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.main_item_ad_layout, LAYOUT_MAINITEMADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.main_policy_layout, LAYOUT_MAINPOLICYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.mask_view_layout, LAYOUT_MASKVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.phone_home_layout, LAYOUT_PHONEHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.player_button_layout, LAYOUT_PLAYERBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.player_progress_layout, LAYOUT_PLAYERPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.player_view_layout, LAYOUT_PLAYERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.pop_item_layout, LAYOUT_POPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.pop_window_layout, LAYOUT_POPWINDOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_about_layout, LAYOUT_PROFILEABOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_bind_plat_layout, LAYOUT_PROFILEBINDPLATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_feed_back_layout, LAYOUT_PROFILEFEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_home_main_layout, LAYOUT_PROFILEHOMEMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_home_user_info_layout, LAYOUT_PROFILEHOMEUSERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_input_view_layout, LAYOUT_PROFILEINPUTVIEWLAYOUT);
    // A single entry again serves both the plain and the port-qualified profile setting layout,
    // which share one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_setting_layout, LAYOUT_PROFILESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.profile_skin_layout, LAYOUT_PROFILESKINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.setting_not_support_float_window, LAYOUT_SETTINGNOTSUPPORTFLOATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_apply_group_layout, LAYOUT_SPEECHAPPLYGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_layout, LAYOUT_SPEECHCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_list_assistant_item, LAYOUT_SPEECHCHATLISTASSISTANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_list_group_member_change, LAYOUT_SPEECHCHATLISTGROUPMEMBERCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_list_layout, LAYOUT_SPEECHCHATLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_list_panel_layout, LAYOUT_SPEECHCHATLISTPANELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_list_peer_item, LAYOUT_SPEECHCHATLISTPEERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_list_self_item, LAYOUT_SPEECHCHATLISTSELFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_member_item_layout, LAYOUT_SPEECHCHATMEMBERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_members_list_layout, LAYOUT_SPEECHCHATMEMBERSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_user_loc_layout, LAYOUT_SPEECHCHATUSERLOCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_chat_user_loc_msg, LAYOUT_SPEECHCHATUSERLOCMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_home_item_layout, LAYOUT_SPEECHHOMEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_home_item_port_layout, LAYOUT_SPEECHHOMEITEMPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_home_layout, LAYOUT_SPEECHHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_list_view_layout, LAYOUT_SPEECHLISTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.speech_single_layout, LAYOUT_SPEECHSINGLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.steering_wheel_tip_layout, LAYOUT_STEERINGWHEELTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.subscribe_item_layout, LAYOUT_SUBSCRIBEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.subscribe_service_layout, LAYOUT_SUBSCRIBESERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.tab_view_layout, LAYOUT_TABVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.title_bar_layout, LAYOUT_TITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_detail_layout, LAYOUT_USBDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_detail_list_item_layout, LAYOUT_USBDETAILLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_home_empty, LAYOUT_USBHOMEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_home_item_layout, LAYOUT_USBHOMEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_home_item_port_layout, LAYOUT_USBHOMEITEMPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_home_layout, LAYOUT_USBHOMELAYOUT);
    // Entries are put in file-name order, so usb_play_info with 93 precedes usb_play_list with 94
    // here, the reverse of the order in which the constants are declared. Insertion order has no
    // effect on a SparseIntArray, which sorts its keys itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_play_info_layout, LAYOUT_USBPLAYINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_play_list_layout, LAYOUT_USBPLAYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.usb_player_layout, LAYOUT_USBPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.user_guide_view_layout, LAYOUT_USERGUIDEVIEWLAYOUT);
    // The last of 97 puts; the count matches the capacity given in the constructor and the number
    // of LAYOUT_ codes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradetro.horn.R.layout.web_layout, LAYOUT_WEBLAYOUT);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The resource id is first reduced
   * to a local code, and the root view's tag then picks the binding class. Example: an id that
   * maps to code 2 with tag "layout/activity_main_0" returns a new ActivityMainBindingImpl; the
   * same id with any other non-null tag throws IllegalArgumentException naming activity_main and
   * the received tag; an id not in the table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any int can arrive here, including ids of layouts that have no binding class in this table;
    // all of those read back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For unknown ids the method ends at the final return null and throws nothing, so a caller
    // receives null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so views of unregistered
      // layouts may carry any tag, or none, without causing an error.
      final Object tag = view.getTag();
      // A missing tag on a registered layout throws a plain RuntimeException, while a wrong tag
      // throws IllegalArgumentException, so the two failures can be told apart by their exception
      // type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, so the tag may be an object of any type; a
      // non-String tag never matches and ends in that case's exception. Every code declared above
      // has a case here, so for a registered id the method either returns a binding or throws, and
      // never reaches the trailing null.
      switch(localizedLayoutId) {
        // Example: tag "layout/activity_home_layout_0" builds ActivityHomeLayoutBindingImpl. If a
        // view that carries "layout/activity_main_0" arrives here, as happens when one layout's
        // view is bound with another layout's id, the case throws instead of building the wrong
        // class.
        case  LAYOUT_ACTIVITYHOMELAYOUT: {
          if ("layout/activity_home_layout_0".equals(tag)) {
            return new ActivityHomeLayoutBindingImpl(component, view);
          }
          // The message concatenates the tag, which calls its toString, so the offending value
          // appears in the exception text; for tag "x" it reads "The tag for activity_home_layout
          // is invalid. Received: x".
          throw new IllegalArgumentException("The tag for activity_home_layout is invalid. Received: " + tag);
        }
        // The comparison is exact and case-sensitive: "layout/Activity_main_0", or the right name
        // with a different suffix such as "_1", does not match and throws below.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHTITLELAYOUT: {
          if ("layout/activity_with_title_layout_0".equals(tag)) {
            return new ActivityWithTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDFRIENDITEMLAYOUT: {
          if ("layout/add_friend_item_layout_0".equals(tag)) {
            return new AddFriendItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_friend_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDFRIENDPAGELAYOUT: {
          if ("layout/add_friend_page_layout_0".equals(tag)) {
            return new AddFriendPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_friend_page_layout is invalid. Received: " + tag);
        }
        // Trace: a car_options_layout resource id looks up code 6, the switch lands here, and the
        // tag must be exactly "layout/car_options_layout_0" for a CarOptionsLayoutBindingImpl to
        // be returned.
        case  LAYOUT_CAROPTIONSLAYOUT: {
          if ("layout/car_options_layout_0".equals(tag)) {
            return new CarOptionsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_options_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLISTGROUPMANAGERLAYOUT: {
          if ("layout/chat_list_group_manager_layout_0".equals(tag)) {
            return new ChatListGroupManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_group_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEANABLEEDITTEXTLAYOUT: {
          if ("layout/cleanable_edittext_layout_0".equals(tag)) {
            return new CleanableEdittextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cleanable_edittext_layout is invalid. Received: " + tag);
        }
        // Each tag in this switch has the same shape: a folder prefix, a slash, the layout file
        // name and the suffix "_0". The prefix is "layout" in every case except the two
        // port-qualified variants.
        case  LAYOUT_COMMONEMPTYLAYOUT: {
          if ("layout/common_empty_layout_0".equals(tag)) {
            return new CommonEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONNETERRORLAYOUT: {
          if ("layout/common_net_error_layout_0".equals(tag)) {
            return new CommonNetErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_net_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSERVERERRORLAYOUT: {
          if ("layout/common_server_error_layout_0".equals(tag)) {
            return new CommonServerErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_server_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTBASEITEMLAYOUT: {
          if ("layout/contact_base_item_layout_0".equals(tag)) {
            return new ContactBaseItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_base_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTGROUPITEMLAYOUT: {
          if ("layout/contact_group_item_layout_0".equals(tag)) {
            return new ContactGroupItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_group_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTHOMEITEMLAYOUT: {
          if ("layout/contact_home_item_layout_0".equals(tag)) {
            return new ContactHomeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_home_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTHOMELAYOUT: {
          if ("layout/contact_home_layout_0".equals(tag)) {
            return new ContactHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTHOMELIST: {
          if ("layout/contact_home_list_0".equals(tag)) {
            return new ContactHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTNEWFRIENDITEM: {
          if ("layout/contact_new_friend_item_0".equals(tag)) {
            return new ContactNewFriendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_new_friend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTNEWFRIENDLAYOUT: {
          if ("layout/contact_new_friend_layout_0".equals(tag)) {
            return new ContactNewFriendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_new_friend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTNEWGROUPITEM: {
          if ("layout/contact_new_group_item_0".equals(tag)) {
            return new ContactNewGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_new_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGMAINLAYOUT: {
          if ("layout/debug_main_layout_0".equals(tag)) {
            return new DebugMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTRACT: {
          if ("layout/dialog_contract_0".equals(tag)) {
            return new DialogContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHCLOSESELFQR: {
          if ("layout/dialog_with_close_self_qr_0".equals(tag)) {
            return new DialogWithCloseSelfQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_with_close_self_qr is invalid. Received: " + tag);
        }
        // Two binding classes share this code. Either tag leads to a binding; any third value
        // throws. The port tag is tested first, but because the two literals differ and matching
        // is exact, swapping the two tests would not change any result.
        case  LAYOUT_DRAWERMENULAYOUT: {
          // The "layout-port" prefix matches the name of the portrait-qualified resource folder,
          // and a matching tag selects the Port binding class.
          if ("layout-port/drawer_menu_layout_0".equals(tag)) {
            return new DrawerMenuLayoutBindingPortImpl(component, view);
          }
          // Tested second; a view tagged with the plain folder prefix gets the default drawer menu
          // binding.
          if ("layout/drawer_menu_layout_0".equals(tag)) {
            return new DrawerMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATHORNTIP: {
          if ("layout/float_horn_tip_0".equals(tag)) {
            return new FloatHornTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_horn_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATHORNTIPVIEW: {
          if ("layout/float_horn_tip_view_0".equals(tag)) {
            return new FloatHornTipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_horn_tip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATHORNVIEWLAYOUT: {
          if ("layout/float_horn_view_layout_0".equals(tag)) {
            return new FloatHornViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_horn_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATVIEWCURKICKOFFLAYOUT: {
          if ("layout/float_view_cur_kick_off_layout_0".equals(tag)) {
            return new FloatViewCurKickOffLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_cur_kick_off_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATVIEWOFHORN: {
          if ("layout/float_view_of_horn_0".equals(tag)) {
            return new FloatViewOfHornBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_of_horn is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATVIEWOFWIDGET: {
          if ("layout/float_view_of_widget_0".equals(tag)) {
            return new FloatViewOfWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_of_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATVIEWONEPIXELLAYOUT: {
          if ("layout/float_view_one_pixel_layout_0".equals(tag)) {
            return new FloatViewOnePixelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_one_pixel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATVIEWPERMISSIONGUIDE: {
          if ("layout/float_view_permission_guide_0".equals(tag)) {
            return new FloatViewPermissionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_permission_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATVIEWPERMISSIONLAYOUT: {
          if ("layout/float_view_permission_layout_0".equals(tag)) {
            return new FloatViewPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_permission_layout is invalid. Received: " + tag);
        }
        // Trace: code 33 reaches this case, and only the full tag
        // "layout/float_view_vin_code_not_allow_layout_0" builds
        // FloatViewVinCodeNotAllowLayoutBindingImpl.
        case  LAYOUT_FLOATVIEWVINCODENOTALLOWLAYOUT: {
          if ("layout/float_view_vin_code_not_allow_layout_0".equals(tag)) {
            return new FloatViewVinCodeNotAllowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for float_view_vin_code_not_allow_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTFRAME: {
          if ("layout/fragment_content_frame_0".equals(tag)) {
            return new FragmentContentFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBLUEHORN: {
          if ("layout/fragment_home_blue_horn_0".equals(tag)) {
            return new FragmentHomeBlueHornBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_blue_horn is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPCHATLISTLAYOUT: {
          if ("layout/group_chat_list_layout_0".equals(tag)) {
            return new GroupChatListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_chat_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPCHATMANAGERLAYOUT: {
          if ("layout/group_chat_manager_layout_0".equals(tag)) {
            return new GroupChatManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_chat_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPCHATMEMBERLAYOUT: {
          if ("layout/group_chat_member_layout_0".equals(tag)) {
            return new GroupChatMemberLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_chat_member_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPMANAGERITEMLAYOUT: {
          if ("layout/group_manager_item_layout_0".equals(tag)) {
            return new GroupManagerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_manager_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEOPERATELAYOUT: {
          if ("layout/home_operate_layout_0".equals(tag)) {
            return new HomeOperateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_operate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABENTRANCELAYOUT: {
          if ("layout/home_tab_entrance_layout_0".equals(tag)) {
            return new HomeTabEntranceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_entrance_layout is invalid. Received: " + tag);
        }
        // This binding class is constructed from a View array, so the single view is wrapped in a
        // one-element array; the View[] overload below passes the caller's whole array through
        // unchanged.
        case  LAYOUT_ICONTEXTLAYOUT: {
          if ("layout/icon_text_layout_0".equals(tag)) {
            // The wrapped array holds only this view, so the binding sees exactly one root, the
            // same as a call to the View[] overload with a one-element array.
            return new IconTextLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for icon_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMAINTAB: {
          if ("layout/item_home_main_tab_0".equals(tag)) {
            return new ItemHomeMainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_main_tab is invalid. Received: " + tag);
        }
        // The tag keeps the doubled word: the folder prefix "layout" followed by a file name that
        // itself begins with "layout_".
        case  LAYOUT_LAYOUTCOMMONLOADINGVIEW: {
          if ("layout/layout_common_loading_view_0".equals(tag)) {
            return new LayoutCommonLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACCOUNTLAYOUT: {
          if ("layout/main_account_layout_0".equals(tag)) {
            return new MainAccountLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_account_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDEFAULTLAYOUT: {
          if ("layout/main_default_layout_0".equals(tag)) {
            return new MainDefaultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_default_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMADLAYOUT: {
          if ("layout/main_item_ad_layout_0".equals(tag)) {
            return new MainItemAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPOLICYLAYOUT: {
          if ("layout/main_policy_layout_0".equals(tag)) {
            return new MainPolicyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_policy_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MASKVIEWLAYOUT: {
          if ("layout/mask_view_layout_0".equals(tag)) {
            // Wraps the view in a one-element array, as for icon_text_layout.
            return new MaskViewLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for mask_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEHOMELAYOUT: {
          if ("layout/phone_home_layout_0".equals(tag)) {
            return new PhoneHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERBUTTONLAYOUT: {
          if ("layout/player_button_layout_0".equals(tag)) {
            return new PlayerButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERPROGRESSLAYOUT: {
          if ("layout/player_progress_layout_0".equals(tag)) {
            return new PlayerProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERVIEWLAYOUT: {
          if ("layout/player_view_layout_0".equals(tag)) {
            return new PlayerViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPITEMLAYOUT: {
          if ("layout/pop_item_layout_0".equals(tag)) {
            return new PopItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWINDOWLAYOUT: {
          if ("layout/pop_window_layout_0".equals(tag)) {
            return new PopWindowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_window_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEABOUTLAYOUT: {
          if ("layout/profile_about_layout_0".equals(tag)) {
            return new ProfileAboutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_about_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEBINDPLATLAYOUT: {
          if ("layout/profile_bind_plat_layout_0".equals(tag)) {
            return new ProfileBindPlatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_bind_plat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFEEDBACKLAYOUT: {
          if ("layout/profile_feed_back_layout_0".equals(tag)) {
            return new ProfileFeedBackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_feed_back_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEHOMEMAINLAYOUT: {
          if ("layout/profile_home_main_layout_0".equals(tag)) {
            return new ProfileHomeMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_home_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEHOMEUSERINFOLAYOUT: {
          if ("layout/profile_home_user_info_layout_0".equals(tag)) {
            return new ProfileHomeUserInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_home_user_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEINPUTVIEWLAYOUT: {
          if ("layout/profile_input_view_layout_0".equals(tag)) {
            return new ProfileInputViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_input_view_layout is invalid. Received: " + tag);
        }
        // Here the plain tag is tested before the port tag, the reverse of the drawer menu case;
        // because matching is exact, the order does not change which class is built.
        case  LAYOUT_PROFILESETTINGLAYOUT: {
          if ("layout/profile_setting_layout_0".equals(tag)) {
            return new ProfileSettingLayoutBindingImpl(component, view);
          }
          // Reached only when the plain tag failed; a port-prefixed tag builds
          // ProfileSettingLayoutBindingPortImpl, and any other value falls to the exception.
          if ("layout-port/profile_setting_layout_0".equals(tag)) {
            return new ProfileSettingLayoutBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILESKINLAYOUT: {
          if ("layout/profile_skin_layout_0".equals(tag)) {
            return new ProfileSkinLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_skin_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGNOTSUPPORTFLOATWINDOW: {
          if ("layout/setting_not_support_float_window_0".equals(tag)) {
            return new SettingNotSupportFloatWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_not_support_float_window is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHAPPLYGROUPLAYOUT: {
          if ("layout/speech_apply_group_layout_0".equals(tag)) {
            return new SpeechApplyGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_apply_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATLAYOUT: {
          if ("layout/speech_chat_layout_0".equals(tag)) {
            return new SpeechChatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATLISTASSISTANTITEM: {
          if ("layout/speech_chat_list_assistant_item_0".equals(tag)) {
            return new SpeechChatListAssistantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_list_assistant_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATLISTGROUPMEMBERCHANGE: {
          if ("layout/speech_chat_list_group_member_change_0".equals(tag)) {
            return new SpeechChatListGroupMemberChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_list_group_member_change is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATLISTLAYOUT: {
          if ("layout/speech_chat_list_layout_0".equals(tag)) {
            return new SpeechChatListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATLISTPANELLAYOUT: {
          if ("layout/speech_chat_list_panel_layout_0".equals(tag)) {
            return new SpeechChatListPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_list_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATLISTPEERITEM: {
          if ("layout/speech_chat_list_peer_item_0".equals(tag)) {
            return new SpeechChatListPeerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_list_peer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATLISTSELFITEM: {
          if ("layout/speech_chat_list_self_item_0".equals(tag)) {
            return new SpeechChatListSelfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_list_self_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATMEMBERITEMLAYOUT: {
          if ("layout/speech_chat_member_item_layout_0".equals(tag)) {
            return new SpeechChatMemberItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_member_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATMEMBERSLISTLAYOUT: {
          if ("layout/speech_chat_members_list_layout_0".equals(tag)) {
            return new SpeechChatMembersListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_members_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATUSERLOCLAYOUT: {
          if ("layout/speech_chat_user_loc_layout_0".equals(tag)) {
            return new SpeechChatUserLocLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_user_loc_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHCHATUSERLOCMSG: {
          if ("layout/speech_chat_user_loc_msg_0".equals(tag)) {
            return new SpeechChatUserLocMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_chat_user_loc_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHHOMEITEMLAYOUT: {
          if ("layout/speech_home_item_layout_0".equals(tag)) {
            return new SpeechHomeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_home_item_layout is invalid. Received: " + tag);
        }
        // Unlike the port-qualified variants, this layout is a file of its own whose tag uses the
        // plain "layout" prefix, so the case needs only one branch.
        case  LAYOUT_SPEECHHOMEITEMPORTLAYOUT: {
          if ("layout/speech_home_item_port_layout_0".equals(tag)) {
            return new SpeechHomeItemPortLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_home_item_port_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHHOMELAYOUT: {
          if ("layout/speech_home_layout_0".equals(tag)) {
            return new SpeechHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHLISTVIEWLAYOUT: {
          if ("layout/speech_list_view_layout_0".equals(tag)) {
            return new SpeechListViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_list_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEECHSINGLELAYOUT: {
          if ("layout/speech_single_layout_0".equals(tag)) {
            return new SpeechSingleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for speech_single_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STEERINGWHEELTIPLAYOUT: {
          if ("layout/steering_wheel_tip_layout_0".equals(tag)) {
            return new SteeringWheelTipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for steering_wheel_tip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBEITEMLAYOUT: {
          if ("layout/subscribe_item_layout_0".equals(tag)) {
            return new SubscribeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscribe_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBESERVICELAYOUT: {
          if ("layout/subscribe_service_layout_0".equals(tag)) {
            return new SubscribeServiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscribe_service_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TABVIEWLAYOUT: {
          if ("layout/tab_view_layout_0".equals(tag)) {
            // Third of the four single-view cases that build their binding from a one-element
            // array.
            return new TabViewLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for tab_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARLAYOUT: {
          if ("layout/title_bar_layout_0".equals(tag)) {
            return new TitleBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USBDETAILLAYOUT: {
          if ("layout/usb_detail_layout_0".equals(tag)) {
            return new UsbDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USBDETAILLISTITEMLAYOUT: {
          if ("layout/usb_detail_list_item_layout_0".equals(tag)) {
            return new UsbDetailListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_detail_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USBHOMEEMPTY: {
          if ("layout/usb_home_empty_0".equals(tag)) {
            return new UsbHomeEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_home_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_USBHOMEITEMLAYOUT: {
          if ("layout/usb_home_item_layout_0".equals(tag)) {
            return new UsbHomeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_home_item_layout is invalid. Received: " + tag);
        }
        // As with speech_home_item_port_layout, the "port" here is part of the file name, and the
        // tag carries the plain prefix.
        case  LAYOUT_USBHOMEITEMPORTLAYOUT: {
          if ("layout/usb_home_item_port_layout_0".equals(tag)) {
            return new UsbHomeItemPortLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_home_item_port_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USBHOMELAYOUT: {
          if ("layout/usb_home_layout_0".equals(tag)) {
            return new UsbHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_home_layout is invalid. Received: " + tag);
        }
        // The cases follow file-name order, so info with 93 comes before list with 94; a switch
        // dispatches on the value, so the order of its cases has no effect.
        case  LAYOUT_USBPLAYINFOLAYOUT: {
          if ("layout/usb_play_info_layout_0".equals(tag)) {
            return new UsbPlayInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_play_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USBPLAYLISTLAYOUT: {
          if ("layout/usb_play_list_layout_0".equals(tag)) {
            return new UsbPlayListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_play_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USBPLAYERLAYOUT: {
          if ("layout/usb_player_layout_0".equals(tag)) {
            return new UsbPlayerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usb_player_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGUIDEVIEWLAYOUT: {
          if ("layout/user_guide_view_layout_0".equals(tag)) {
            // The last of the four one-element wrappings; these four layouts are the only ones
            // with cases in the View[] overload.
            return new UserGuideViewLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for user_guide_view_layout is invalid. Received: " + tag);
        }
        // Final case; code 97 is the highest, so once this case is in place every code from 1 to
        // 97 is covered.
        case  LAYOUT_WEBLAYOUT: {
          if ("layout/web_layout_0".equals(tag)) {
            return new WebLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // registered code has a case that returns or throws.
    return null;
  }

  /**
   * Handles layouts whose binding takes several root views. Only four codes have cases here; a
   * registered id without a case, such as the one for activity_main, falls out of the switch and
   * returns null, as does an unregistered id. Example: the icon_text_layout id with views [a, b],
   * where a carries "layout/icon_text_layout_0", returns an IconTextLayoutBindingImpl built over
   * both views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw on a null or empty array; these inputs
    // return null. The individual elements are not checked, so a null first element would fail at
    // getTag.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an id not registered there also gives 0
    // here and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the binding class; the tags of the remaining views are
      // never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same RuntimeException as in the single-view overload, so a missing tag is reported the
        // same way by both paths.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the four binding classes here can also be reached through the single-view
      // overload, which wraps its one view in an array. The other 93 codes have no case and end in
      // the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ICONTEXTLAYOUT: {
          if ("layout/icon_text_layout_0".equals(tag)) {
            return new IconTextLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for icon_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MASKVIEWLAYOUT: {
          if ("layout/mask_view_layout_0".equals(tag)) {
            return new MaskViewLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for mask_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TABVIEWLAYOUT: {
          if ("layout/tab_view_layout_0".equals(tag)) {
            return new TabViewLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for tab_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGUIDEVIEWLAYOUT: {
          if ("layout/user_guide_view_layout_0".equals(tag)) {
            return new UserGuideViewLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for user_guide_view_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered ids and for every registered layout other than the four handled
    // above.
    return null;
  }

  /**
   * Turns a root-view tag into its layout resource id through InnerLayoutIdLookup. A null tag, or
   * a tag that is not in the map, returns 0, which is not a usable resource id. Both drawer menu
   * tags, the port one and the plain one, give the same id, and the two profile setting tags do
   * likewise.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null and so lead to 0 below; this branch gives that same
    // result without touching the nested class or its map.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initialises InnerLayoutIdLookup, so its 99-entry map is built on the
    // first call here and not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops a missing entry from being auto-unboxed, which would throw
    // NullPointerException; a found Integer is unboxed to its int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for the given id, or null when the id is not in InnerBrLookup; unlike
   * getLayoutId, there is no 0-style default here. Example: 24 gives "mainViewModel", 61 gives
   * "viewModel", and 62 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills its table; SparseArray.get returns null
    // for any key it does not hold.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a new instance of the base adapters
   * mapper; nothing is cached, so every call yields a distinct list and a distinct mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that class shares the simple name DataBinderMapperImpl with
    // this one, and an import of it would clash with this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names by int id and is built lazily, the first time convertBrIdToString reads sKeys. The
   * ids run without gaps from 0 to 61, and the capacity of 62 matches that count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(62);

    static {
      // Id 0 maps to "_all"; from 1 on, the names are in alphabetical order, so each id is the
      // position of its name in the sorted list, e.g. 1 "adUrl", 2 "album".
      sKeys.put(0, "_all");
      sKeys.put(1, "adUrl");
      sKeys.put(2, "album");
      sKeys.put(3, "audio");
      sKeys.put(4, "avatarUrl");
      sKeys.put(5, "chatMsgId");
      sKeys.put(6, "childUser");
      sKeys.put(7, "code");
      sKeys.put(8, "codeStatus");
      sKeys.put(9, "contactUser");
      sKeys.put(10, "contentVM");
      sKeys.put(11, "drawerStatus");
      sKeys.put(12, "floatWindowType");
      sKeys.put(13, "friend");
      sKeys.put(14, "fromUser");
      sKeys.put(15, "hasNew");
      sKeys.put(16, "header");
      sKeys.put(17, "hint");
      sKeys.put(18, "homeTrack");
      sKeys.put(19, "hornConfig");
      sKeys.put(20, "iconResId");
      sKeys.put(21, "isGroup");
      sKeys.put(22, "isPlaying");
      sKeys.put(23, "isRead");
      sKeys.put(24, "mainViewModel");
      sKeys.put(25, "msgTime");
      sKeys.put(26, "popItem");
      sKeys.put(27, "previousStatusType");
      sKeys.put(28, "profileNotSupportFloatWindow");
      sKeys.put(29, "receiverName");
      sKeys.put(30, "resId");
      sKeys.put(31, "self");
      sKeys.put(32, "selfId");
      sKeys.put(33, "selfUser");
      sKeys.put(34, "sessionId");
      sKeys.put(35, "showCheckBox");
      sKeys.put(36, "showMenu");
      sKeys.put(37, "size");
      sKeys.put(38, "skinMode");
      sKeys.put(39, "skinViewModel");
      sKeys.put(40, "soundPlayComplete");
      sKeys.put(41, "sourceId");
      sKeys.put(42, "state");
      sKeys.put(43, "statusHeight");
      sKeys.put(44, "supportConfig");
      sKeys.put(45, "tabEntry");
      sKeys.put(46, "time");
      sKeys.put(47, "tipBefore");
      sKeys.put(48, "tipBehind");
      sKeys.put(49, "tipCarGo");
      sKeys.put(50, "tipChangeLine");
      sKeys.put(51, "tipCloseLight");
      sKeys.put(52, "title");
      sKeys.put(53, "titleBarId");
      sKeys.put(54, "titleBarManager");
      sKeys.put(55, "titleBarTitle");
      sKeys.put(56, "type");
      sKeys.put(57, "unreadPlayObserver");
      sKeys.put(58, "user");
      sKeys.put(59, "userId");
      sKeys.put(60, "userLiveData");
      // 61 is the last id, which gives 62 names in total and matches the capacity passed to the
      // SparseArray.
      sKeys.put(61, "viewModel");
    }
  }

  /**
   * Maps tag strings to layout resource ids and is built lazily on the first getLayoutId call with
   * a non-null tag. It has 99 entries, two more than the 97 layout codes, because the drawer menu
   * and profile setting layouts each have a port tag as well as a plain one; the capacity of 99 is
   * the entry count.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings used in getDataBinder, so a tag accepted there also resolves
     * here, and the reverse holds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      sKeys.put("layout/activity_home_layout_0", com.bradetro.horn.R.layout.activity_home_layout);
      sKeys.put("layout/activity_main_0", com.bradetro.horn.R.layout.activity_main);
      sKeys.put("layout/activity_with_title_layout_0", com.bradetro.horn.R.layout.activity_with_title_layout);
      sKeys.put("layout/add_friend_item_layout_0", com.bradetro.horn.R.layout.add_friend_item_layout);
      sKeys.put("layout/add_friend_page_layout_0", com.bradetro.horn.R.layout.add_friend_page_layout);
      sKeys.put("layout/car_options_layout_0", com.bradetro.horn.R.layout.car_options_layout);
      sKeys.put("layout/chat_list_group_manager_layout_0", com.bradetro.horn.R.layout.chat_list_group_manager_layout);
      sKeys.put("layout/cleanable_edittext_layout_0", com.bradetro.horn.R.layout.cleanable_edittext_layout);
      sKeys.put("layout/common_empty_layout_0", com.bradetro.horn.R.layout.common_empty_layout);
      sKeys.put("layout/common_net_error_layout_0", com.bradetro.horn.R.layout.common_net_error_layout);
      sKeys.put("layout/common_server_error_layout_0", com.bradetro.horn.R.layout.common_server_error_layout);
      sKeys.put("layout/contact_base_item_layout_0", com.bradetro.horn.R.layout.contact_base_item_layout);
      sKeys.put("layout/contact_group_item_layout_0", com.bradetro.horn.R.layout.contact_group_item_layout);
      sKeys.put("layout/contact_home_item_layout_0", com.bradetro.horn.R.layout.contact_home_item_layout);
      sKeys.put("layout/contact_home_layout_0", com.bradetro.horn.R.layout.contact_home_layout);
      sKeys.put("layout/contact_home_list_0", com.bradetro.horn.R.layout.contact_home_list);
      sKeys.put("layout/contact_new_friend_item_0", com.bradetro.horn.R.layout.contact_new_friend_item);
      sKeys.put("layout/contact_new_friend_layout_0", com.bradetro.horn.R.layout.contact_new_friend_layout);
      sKeys.put("layout/contact_new_group_item_0", com.bradetro.horn.R.layout.contact_new_group_item);
      sKeys.put("layout/debug_main_layout_0", com.bradetro.horn.R.layout.debug_main_layout);
      sKeys.put("layout/dialog_contract_0", com.bradetro.horn.R.layout.dialog_contract);
      sKeys.put("layout/dialog_with_close_self_qr_0", com.bradetro.horn.R.layout.dialog_with_close_self_qr);
      // Two tags, one id: getLayoutId gives the same resource id for either drawer menu tag, while
      // getDataBinder uses the tag to choose between the port and plain binding classes.
      sKeys.put("layout-port/drawer_menu_layout_0", com.bradetro.horn.R.layout.drawer_menu_layout);
      sKeys.put("layout/drawer_menu_layout_0", com.bradetro.horn.R.layout.drawer_menu_layout);
      sKeys.put("layout/float_horn_tip_0", com.bradetro.horn.R.layout.float_horn_tip);
      sKeys.put("layout/float_horn_tip_view_0", com.bradetro.horn.R.layout.float_horn_tip_view);
      sKeys.put("layout/float_horn_view_layout_0", com.bradetro.horn.R.layout.float_horn_view_layout);
      sKeys.put("layout/float_view_cur_kick_off_layout_0", com.bradetro.horn.R.layout.float_view_cur_kick_off_layout);
      sKeys.put("layout/float_view_of_horn_0", com.bradetro.horn.R.layout.float_view_of_horn);
      sKeys.put("layout/float_view_of_widget_0", com.bradetro.horn.R.layout.float_view_of_widget);
      sKeys.put("layout/float_view_one_pixel_layout_0", com.bradetro.horn.R.layout.float_view_one_pixel_layout);
      sKeys.put("layout/float_view_permission_guide_0", com.bradetro.horn.R.layout.float_view_permission_guide);
      sKeys.put("layout/float_view_permission_layout_0", com.bradetro.horn.R.layout.float_view_permission_layout);
      sKeys.put("layout/float_view_vin_code_not_allow_layout_0", com.bradetro.horn.R.layout.float_view_vin_code_not_allow_layout);
      sKeys.put("layout/fragment_content_frame_0", com.bradetro.horn.R.layout.fragment_content_frame);
      sKeys.put("layout/fragment_home_blue_horn_0", com.bradetro.horn.R.layout.fragment_home_blue_horn);
      sKeys.put("layout/group_chat_list_layout_0", com.bradetro.horn.R.layout.group_chat_list_layout);
      sKeys.put("layout/group_chat_manager_layout_0", com.bradetro.horn.R.layout.group_chat_manager_layout);
      sKeys.put("layout/group_chat_member_layout_0", com.bradetro.horn.R.layout.group_chat_member_layout);
      sKeys.put("layout/group_manager_item_layout_0", com.bradetro.horn.R.layout.group_manager_item_layout);
      sKeys.put("layout/home_operate_layout_0", com.bradetro.horn.R.layout.home_operate_layout);
      sKeys.put("layout/home_tab_entrance_layout_0", com.bradetro.horn.R.layout.home_tab_entrance_layout);
      sKeys.put("layout/icon_text_layout_0", com.bradetro.horn.R.layout.icon_text_layout);
      sKeys.put("layout/item_home_main_tab_0", com.bradetro.horn.R.layout.item_home_main_tab);
      sKeys.put("layout/layout_common_loading_view_0", com.bradetro.horn.R.layout.layout_common_loading_view);
      sKeys.put("layout/main_account_layout_0", com.bradetro.horn.R.layout.main_account_layout);
      sKeys.put("layout/main_default_layout_0", com.bradetro.horn.R.layout.main_default_layout);
      sKeys.put("layout/main_item_ad_layout_0", com.bradetro.horn.R.layout.main_item_ad_layout);
      sKeys.put("layout/main_policy_layout_0", com.bradetro.horn.R.layout.main_policy_layout);
      sKeys.put("layout/mask_view_layout_0", com.bradetro.horn.R.layout.mask_view_layout);
      sKeys.put("layout/phone_home_layout_0", com.bradetro.horn.R.layout.phone_home_layout);
      sKeys.put("layout/player_button_layout_0", com.bradetro.horn.R.layout.player_button_layout);
      sKeys.put("layout/player_progress_layout_0", com.bradetro.horn.R.layout.player_progress_layout);
      sKeys.put("layout/player_view_layout_0", com.bradetro.horn.R.layout.player_view_layout);
      sKeys.put("layout/pop_item_layout_0", com.bradetro.horn.R.layout.pop_item_layout);
      sKeys.put("layout/pop_window_layout_0", com.bradetro.horn.R.layout.pop_window_layout);
      sKeys.put("layout/profile_about_layout_0", com.bradetro.horn.R.layout.profile_about_layout);
      sKeys.put("layout/profile_bind_plat_layout_0", com.bradetro.horn.R.layout.profile_bind_plat_layout);
      sKeys.put("layout/profile_feed_back_layout_0", com.bradetro.horn.R.layout.profile_feed_back_layout);
      sKeys.put("layout/profile_home_main_layout_0", com.bradetro.horn.R.layout.profile_home_main_layout);
      sKeys.put("layout/profile_home_user_info_layout_0", com.bradetro.horn.R.layout.profile_home_user_info_layout);
      sKeys.put("layout/profile_input_view_layout_0", com.bradetro.horn.R.layout.profile_input_view_layout);
      // This entry and the next form the second pair of tags that resolve to one resource id, here
      // for profile settings; removing either would make getLayoutId return 0 for that variant's
      // tag.
      sKeys.put("layout/profile_setting_layout_0", com.bradetro.horn.R.layout.profile_setting_layout);
      sKeys.put("layout-port/profile_setting_layout_0", com.bradetro.horn.R.layout.profile_setting_layout);
      sKeys.put("layout/profile_skin_layout_0", com.bradetro.horn.R.layout.profile_skin_layout);
      sKeys.put("layout/setting_not_support_float_window_0", com.bradetro.horn.R.layout.setting_not_support_float_window);
      sKeys.put("layout/speech_apply_group_layout_0", com.bradetro.horn.R.layout.speech_apply_group_layout);
      sKeys.put("layout/speech_chat_layout_0", com.bradetro.horn.R.layout.speech_chat_layout);
      sKeys.put("layout/speech_chat_list_assistant_item_0", com.bradetro.horn.R.layout.speech_chat_list_assistant_item);
      sKeys.put("layout/speech_chat_list_group_member_change_0", com.bradetro.horn.R.layout.speech_chat_list_group_member_change);
      sKeys.put("layout/speech_chat_list_layout_0", com.bradetro.horn.R.layout.speech_chat_list_layout);
      sKeys.put("layout/speech_chat_list_panel_layout_0", com.bradetro.horn.R.layout.speech_chat_list_panel_layout);
      sKeys.put("layout/speech_chat_list_peer_item_0", com.bradetro.horn.R.layout.speech_chat_list_peer_item);
      sKeys.put("layout/speech_chat_list_self_item_0", com.bradetro.horn.R.layout.speech_chat_list_self_item);
      sKeys.put("layout/speech_chat_member_item_layout_0", com.bradetro.horn.R.layout.speech_chat_member_item_layout);
      sKeys.put("layout/speech_chat_members_list_layout_0", com.bradetro.horn.R.layout.speech_chat_members_list_layout);
      sKeys.put("layout/speech_chat_user_loc_layout_0", com.bradetro.horn.R.layout.speech_chat_user_loc_layout);
      sKeys.put("layout/speech_chat_user_loc_msg_0", com.bradetro.horn.R.layout.speech_chat_user_loc_msg);
      sKeys.put("layout/speech_home_item_layout_0", com.bradetro.horn.R.layout.speech_home_item_layout);
      sKeys.put("layout/speech_home_item_port_layout_0", com.bradetro.horn.R.layout.speech_home_item_port_layout);
      sKeys.put("layout/speech_home_layout_0", com.bradetro.horn.R.layout.speech_home_layout);
      sKeys.put("layout/speech_list_view_layout_0", com.bradetro.horn.R.layout.speech_list_view_layout);
      sKeys.put("layout/speech_single_layout_0", com.bradetro.horn.R.layout.speech_single_layout);
      sKeys.put("layout/steering_wheel_tip_layout_0", com.bradetro.horn.R.layout.steering_wheel_tip_layout);
      sKeys.put("layout/subscribe_item_layout_0", com.bradetro.horn.R.layout.subscribe_item_layout);
      sKeys.put("layout/subscribe_service_layout_0", com.bradetro.horn.R.layout.subscribe_service_layout);
      sKeys.put("layout/tab_view_layout_0", com.bradetro.horn.R.layout.tab_view_layout);
      sKeys.put("layout/title_bar_layout_0", com.bradetro.horn.R.layout.title_bar_layout);
      sKeys.put("layout/usb_detail_layout_0", com.bradetro.horn.R.layout.usb_detail_layout);
      sKeys.put("layout/usb_detail_list_item_layout_0", com.bradetro.horn.R.layout.usb_detail_list_item_layout);
      sKeys.put("layout/usb_home_empty_0", com.bradetro.horn.R.layout.usb_home_empty);
      sKeys.put("layout/usb_home_item_layout_0", com.bradetro.horn.R.layout.usb_home_item_layout);
      sKeys.put("layout/usb_home_item_port_layout_0", com.bradetro.horn.R.layout.usb_home_item_port_layout);
      sKeys.put("layout/usb_home_layout_0", com.bradetro.horn.R.layout.usb_home_layout);
      // Entries are put in file-name order, info before list, matching the codes 93 and 94;
      // HashMap ignores insertion order.
      sKeys.put("layout/usb_play_info_layout_0", com.bradetro.horn.R.layout.usb_play_info_layout);
      sKeys.put("layout/usb_play_list_layout_0", com.bradetro.horn.R.layout.usb_play_list_layout);
      sKeys.put("layout/usb_player_layout_0", com.bradetro.horn.R.layout.usb_player_layout);
      sKeys.put("layout/user_guide_view_layout_0", com.bradetro.horn.R.layout.user_guide_view_layout);
      // The last of the 99 puts, which include the two extra port tags; the web layout tag is one
      // of the 97 plain tags.
      sKeys.put("layout/web_layout_0", com.bradetro.horn.R.layout.web_layout);
    }
  }
}
