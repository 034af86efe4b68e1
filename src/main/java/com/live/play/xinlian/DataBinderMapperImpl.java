/*
 * Turns an Android layout resource id plus an inflated root view into the matching data binding
 * object for 53 layouts, and turns a view tag string back into a layout id. A layout id is first
 * translated through a SparseIntArray into a dense local index from 1 to 53. getDataBinder splits
 * that index into blocks of 50 and hands it to one of two factory methods. Each factory checks
 * that the root view's tag equals the exact expected "layout/..._0" string before constructing the
 * binding. getLayoutId goes the other way through a separate HashMap held in a nested class. The
 * constants, both tables and the switch cases must all list the same layouts with matching
 * numbers, and the only shared state is those static tables, filled once and only read afterwards.
 */
package com.live.play.xinlian;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.binding.ActivityAuthBinding2;
import com.live.play.xinlian.binding.ActivityBindAccountBinding;
import com.live.play.xinlian.binding.MessageBinding;
import com.live.play.xinlian.binding.SplitEditSetBinding;
import com.live.play.xinlian.binding.DynamicDetailBindingImpl;
import com.live.play.xinlian.binding.ViewPagerLikeBindingImpl;
import com.live.play.xinlian.binding.ActivityPublishBinding;
import com.live.play.xinlian.binding.TabsBinding;
import com.live.play.xinlian.binding.TitleBarContentBinding;
import com.live.play.xinlian.binding.FansAttentionBinding;
import com.live.play.xinlian.binding.ActivityUserInfoEditBinding;
import com.live.play.xinlian.binding.ActivityInfoPerfectBinding;
import com.live.play.xinlian.binding.ActivityInfoReviewBinding;
import com.live.play.xinlian.binding.BindPhoneBinding;
import com.live.play.xinlian.binding.KefuBinding;
import com.live.play.xinlian.binding.VerifyInfoBinding;
import com.live.play.xinlian.binding.MyMomentBinding;
import com.live.play.xinlian.binding.QuestionBindingImpl;
import com.live.play.xinlian.binding.SexSelectBinding;
import com.live.play.xinlian.binding.GenderChoiceBindingImpl;
import com.live.play.xinlian.binding.ProfileEditBindingImpl;
import com.live.play.xinlian.binding.ActivitySettingsBindingImpl;
import com.live.play.xinlian.binding.ActivityYoungModeBindingImpl;
import com.live.play.xinlian.binding.ActivityYoungPwdConfirmBindingImpl;
import com.live.play.xinlian.binding.ActivityYoungPwdSetBindingImpl;
import com.live.play.xinlian.binding.DialogConfirmBindingImpl;
import com.live.play.xinlian.binding.DialogConfirmAltBindingImpl;
import com.live.play.xinlian.binding.DialogAccountBindingImpl;
import com.live.play.xinlian.binding.DialogCommonCallBindingImpl;
import com.live.play.xinlian.binding.DialogDynamicPublishBindingImpl;
import com.live.play.xinlian.binding.GreetDialogBindingImpl;
import com.live.play.xinlian.binding.MaleRewardBindingImpl;
import com.live.play.xinlian.binding.DialogPerfectInfoBindingImpl;
import com.live.play.xinlian.binding.WheelDialogBinding;
import com.live.play.xinlian.binding.TextChoiceDialogBinding;
import com.live.play.xinlian.binding.LuckyDrawBindingImpl;
import com.live.play.xinlian.binding.UploadHeadDialogBindingImpl;
import com.live.play.xinlian.binding.GiftRewardBindingImpl;
import com.live.play.xinlian.binding.YoungProtectDialogBindingImpl;
import com.live.play.xinlian.binding.AttentionAndFansFragmentBindingImpl;
import com.live.play.xinlian.binding.FragmentDynamicBindingImpl;
import com.live.play.xinlian.binding.StatusBarBindingImpl;
import com.live.play.xinlian.binding.FragmentDynamicRecommendBindingImpl;
import com.live.play.xinlian.binding.FragmentMainHomeBindingImpl;
import com.live.play.xinlian.binding.RecommendBannerBinding;
import com.live.play.xinlian.binding.DiscoverWithRechargeBinding;
import com.live.play.xinlian.binding.AddTextGreetBinding;
import com.live.play.xinlian.binding.AddVoiceBinding;
import com.live.play.xinlian.binding.ItemAddHeadDynamicBinding;
import com.live.play.xinlian.binding.ItemImAddHeadViewBindingImpl;
import com.live.play.xinlian.binding.VerifyCodeBindingImpl;
import com.live.play.xinlian.binding.RefreshLoadBindingImpl;
import com.live.play.xinlian.binding.ConsortiaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the four DataBinderMapper queries
 * identically from the static tables below. Adding a layout means touching four places in step: a
 * new constant, a put in the id lookup, a case in the factory for its block of 50, and an entry in
 * TagLayoutLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes run from 1 to 53 with no gaps, and 0 is deliberately left unused.
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads that 0 as
   * "not a layout of this mapper", so no constant may ever be 0.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYBINDACCOUNT = 2;

  /**
   * The trailing 1 marks a separate layout resource, activity_bind_account1, with its own index 3;
   * it is not a second variant of activity_bind_account, which keeps index 2.
   */
  private static final int LAYOUT_ACTIVITYBINDACCOUNT1 = 3;

  private static final int LAYOUT_ACTIVITYCHATSYSTEM = 4;

  private static final int LAYOUT_ACTIVITYCLOSEYOUNGMODE = 5;

  private static final int LAYOUT_ACTIVITYDYNAMICDETAIL = 6;

  private static final int LAYOUT_ACTIVITYDYNAMICIMG = 7;

  private static final int LAYOUT_ACTIVITYDYNAMICPUBLISH = 8;

  private static final int LAYOUT_ACTIVITYFANSANDATTENTION = 9;

  private static final int LAYOUT_ACTIVITYFRIENDS = 10;

  private static final int LAYOUT_ACTIVITYGUARD = 11;

  private static final int LAYOUT_ACTIVITYINFOPERFECT = 12;

  /**
   * Like the other names ending in 1, this is its own layout, activity_info_perfect1, and gets its
   * own case and its own binding class below.
   */
  private static final int LAYOUT_ACTIVITYINFOPERFECT1 = 13;

  private static final int LAYOUT_ACTIVITYINFOREVIEW = 14;

  private static final int LAYOUT_ACTIVITYKEFU = 15;

  private static final int LAYOUT_ACTIVITYLOGINCODE = 16;

  private static final int LAYOUT_ACTIVITYMOMENTNOTIFICATION = 17;

  private static final int LAYOUT_ACTIVITYQUESTION = 18;

  private static final int LAYOUT_ACTIVITYSELECTGENDER = 19;

  private static final int LAYOUT_ACTIVITYSELECTGENDER1 = 20;

  private static final int LAYOUT_ACTIVITYSETTING = 21;

  private static final int LAYOUT_ACTIVITYUSERINFOEDIT = 22;

  private static final int LAYOUT_ACTIVITYYOUNGPROTECT = 23;

  private static final int LAYOUT_ACTIVITYYOUNGPWDCONFIRM = 24;

  private static final int LAYOUT_ACTIVITYYOUNGPWDSET = 25;

  private static final int LAYOUT_DIALOGAGREEGUIDE = 26;

  private static final int LAYOUT_DIALOGBINDPHONE = 27;

  private static final int LAYOUT_DIALOGBINDINGACCOUNT = 28;

  private static final int LAYOUT_DIALOGCOMMONCALL = 29;

  private static final int LAYOUT_DIALOGDYNAMICPUBLISH = 30;

  private static final int LAYOUT_DIALOGLAYOUTGREET = 31;

  private static final int LAYOUT_DIALOGMALEREWARD = 32;

  private static final int LAYOUT_DIALOGPERFECTINFO = 33;

  private static final int LAYOUT_DIALOGPROVINCECITY = 34;

  private static final int LAYOUT_DIALOGRIGOROUSMATTERS = 35;

  private static final int LAYOUT_DIALOGTAWISH = 36;

  private static final int LAYOUT_DIALOGUPLOADHEAD = 37;

  private static final int LAYOUT_DIALOGWISHREWARD = 38;

  private static final int LAYOUT_DIALOGYOUNGPROTECTLAYOUT = 39;

  private static final int LAYOUT_FRAGMENTATTENTIONANDFANS = 40;

  private static final int LAYOUT_FRAGMENTDYNAMIC = 41;

  private static final int LAYOUT_FRAGMENTDYNAMICFOCUSON = 42;

  private static final int LAYOUT_FRAGMENTDYNAMICRECOMMEND = 43;

  private static final int LAYOUT_FRAGMENTMAINHOME = 44;

  private static final int LAYOUT_FRAGMENTMAINHOMENEWPEOPLE = 45;

  private static final int LAYOUT_FRAGMENTMALEDISCOVER = 46;

  private static final int LAYOUT_FRAGMENTTEXTGREET = 47;

  private static final int LAYOUT_FRAGMENTVOICEGREET = 48;

  private static final int LAYOUT_ITEMADDHEADDYNAMIC = 49;

  /**
   * Index 50 is the last one served by createBindingsGroupOne, because (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMIMADDHEADVIEW = 50;

  /**
   * Index 51 is the first one served by createBindingsGroupTwo, because (51 - 1) / 50 = 1; a case
   * for it in group one would never be reached.
   */
  private static final int LAYOUT_LOVEACTIVITYLOGINGUIDE1 = 51;

  private static final int LAYOUT_REFRESHLOADVIEW = 52;

  /**
   * 53 is the highest index, and it matches the initial capacity of both lookup tables. A layout
   * numbered 101 or above would compute group 2, which getDataBinder has no branch for.
   */
  private static final int LAYOUT_VIEWFOCUSONTOP = 53;

  /**
   * Keys are R.layout resource ids and values are the local indexes above. The initial capacity of
   * 53 equals the number of puts, so filling the array never has to grow its backing storage.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Runs once when the class is initialised, so the table is complete before any getDataBinder
    // call reads it. A layout missing here makes getDataBinder return null for it, even if a
    // switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account, LAYOUT_ACTIVITYBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account1, LAYOUT_ACTIVITYBINDACCOUNT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_system, LAYOUT_ACTIVITYCHATSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_young_mode, LAYOUT_ACTIVITYCLOSEYOUNGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_detail, LAYOUT_ACTIVITYDYNAMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_img, LAYOUT_ACTIVITYDYNAMICIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_publish, LAYOUT_ACTIVITYDYNAMICPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans_and_attention, LAYOUT_ACTIVITYFANSANDATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friends, LAYOUT_ACTIVITYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guard, LAYOUT_ACTIVITYGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_perfect, LAYOUT_ACTIVITYINFOPERFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_perfect1, LAYOUT_ACTIVITYINFOPERFECT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_review, LAYOUT_ACTIVITYINFOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kefu, LAYOUT_ACTIVITYKEFU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_code, LAYOUT_ACTIVITYLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moment_notification, LAYOUT_ACTIVITYMOMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_gender, LAYOUT_ACTIVITYSELECTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_gender1, LAYOUT_ACTIVITYSELECTGENDER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_edit, LAYOUT_ACTIVITYUSERINFOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_young_protect, LAYOUT_ACTIVITYYOUNGPROTECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_young_pwd_confirm, LAYOUT_ACTIVITYYOUNGPWDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_young_pwd_set, LAYOUT_ACTIVITYYOUNGPWDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agree_guide, LAYOUT_DIALOGAGREEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_phone, LAYOUT_DIALOGBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_binding_account, LAYOUT_DIALOGBINDINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_call, LAYOUT_DIALOGCOMMONCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dynamic_publish, LAYOUT_DIALOGDYNAMICPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_greet, LAYOUT_DIALOGLAYOUTGREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_male_reward, LAYOUT_DIALOGMALEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_perfect_info, LAYOUT_DIALOGPERFECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_province_city, LAYOUT_DIALOGPROVINCECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rigorous_matters, LAYOUT_DIALOGRIGOROUSMATTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ta_wish, LAYOUT_DIALOGTAWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_up_load_head, LAYOUT_DIALOGUPLOADHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wish_reward, LAYOUT_DIALOGWISHREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_young_protect_layout, LAYOUT_DIALOGYOUNGPROTECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attention_and_fans, LAYOUT_FRAGMENTATTENTIONANDFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic, LAYOUT_FRAGMENTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_focus_on, LAYOUT_FRAGMENTDYNAMICFOCUSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_recommend, LAYOUT_FRAGMENTDYNAMICRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home_newpeople, LAYOUT_FRAGMENTMAINHOMENEWPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_male_discover, LAYOUT_FRAGMENTMALEDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_greet, LAYOUT_FRAGMENTTEXTGREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_greet, LAYOUT_FRAGMENTVOICEGREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_head_dynamic, LAYOUT_ITEMADDHEADDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_add_head_view, LAYOUT_ITEMIMADDHEADVIEW);
    // love_activity_login_guide1 receives index 51, so its binding is built by
    // createBindingsGroupTwo rather than group one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.love_activity_login_guide1, LAYOUT_LOVEACTIVITYLOGINGUIDE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refresh_load_view, LAYOUT_REFRESHLOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_focus_on_top, LAYOUT_VIEWFOCUSONTOP);
  }

  /**
   * Gets its result in three steps: look the resource id up to get a local index, require a
   * non-null tag on the root view, then pick a factory by the index's block of 50. Unknown layouts
   * give null rather than an exception, so a caller can fall back to another mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId that was never put in the table reads back as 0 from SparseIntArray, which the
    // following test treats as not owned by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so each factory compares against that same
      // value instead of calling getTag again.
      final Object tag = view.getTag();
      // For a layout this mapper owns, a missing tag is an error rather than a reason to return
      // null. The view was expected to carry the tag that the factory checks next.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked example with integer division: fragment_main_home has index 44, (44 - 1) / 50 = 0,
      // so group one builds it. view_focus_on_top has index 53, (53 - 1) / 50 = 1, so group two
      // builds it. Any other group value leaves the switch and returns null.
      switch(groupIndex) {
        case  0: {
          return createBindingsGroupOne(bindingComponent, view, localizedLayoutId, tag);
        }
        case  1: {
          return createBindingsGroupTwo(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is unknown (index 0) or the group has no branch. A view with a known
    // layout never gets here, because the factories either return a binding or throw.
    return null;
  }

  /**
   * Handles a layout whose content is several root views. An empty or null array gives null. For a
   * layout in the table, the first view must carry a tag or a RuntimeException is thrown. In every
   * other case the result is null, so none of the 53 layouts yields a binding through this
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so the tag check below only applies to
    // layouts that have an index here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views in the array are never read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds bindings for local indexes 1 to 50. Each case compares the tag with an exact string
   * literal: a match constructs the binding from the component and root view, while a mismatch
   * throws IllegalArgumentException quoting the received tag. A wrong tag therefore fails loudly
   * instead of yielding a binding for the wrong view tree.
   */
  private final ViewDataBinding createBindingsGroupOne(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYAUTH: {
        // The literal comes first in the equals call, so a tag that is not a String (an Integer,
        // say) simply compares false and the case throws. The comparison cannot fail on the tag's
        // own equals.
        if("layout/activity_auth_0".equals(tag)) {
          return new ActivityAuthBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDACCOUNT: {
        if("layout/activity_bind_account_0".equals(tag)) {
          return new ActivityBindAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
      }
      // The binding class is decided only by the constructor in each case body, not by the
      // layout's name. Here activity_bind_account1 yields VerifyInfoBinding, so changing which
      // class a layout gets means editing this line.
      case  LAYOUT_ACTIVITYBINDACCOUNT1: {
        if("layout/activity_bind_account1_0".equals(tag)) {
          return new VerifyInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_account1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATSYSTEM: {
        if("layout/activity_chat_system_0".equals(tag)) {
          return new MessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_system is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOSEYOUNGMODE: {
        if("layout/activity_close_young_mode_0".equals(tag)) {
          return new SplitEditSetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_close_young_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICDETAIL: {
        if("layout/activity_dynamic_detail_0".equals(tag)) {
          return new DynamicDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICIMG: {
        if("layout/activity_dynamic_img_0".equals(tag)) {
          return new ViewPagerLikeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICPUBLISH: {
        if("layout/activity_dynamic_publish_0".equals(tag)) {
          return new ActivityPublishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFANSANDATTENTION: {
        if("layout/activity_fans_and_attention_0".equals(tag)) {
          return new TabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_and_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDS: {
        if("layout/activity_friends_0".equals(tag)) {
          return new TitleBarContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUARD: {
        if("layout/activity_guard_0".equals(tag)) {
          return new FansAttentionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOPERFECT: {
        if("layout/activity_info_perfect_0".equals(tag)) {
          return new ActivityInfoPerfectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_perfect is invalid. Received: " + tag);
      }
      // activity_info_perfect1 builds ActivityUserInfoEditBinding, while the separate layout
      // activity_user_info_edit further down builds ProfileEditBindingImpl. The two layouts do not
      // share a binding class.
      case  LAYOUT_ACTIVITYINFOPERFECT1: {
        if("layout/activity_info_perfect1_0".equals(tag)) {
          return new ActivityUserInfoEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_perfect1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOREVIEW: {
        if("layout/activity_info_review_0".equals(tag)) {
          return new ActivityInfoReviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEFU: {
        if("layout/activity_kefu_0".equals(tag)) {
          return new KefuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kefu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINCODE: {
        if("layout/activity_login_code_0".equals(tag)) {
          return new BindPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOMENTNOTIFICATION: {
        if("layout/activity_moment_notification_0".equals(tag)) {
          return new MyMomentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_moment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTION: {
        if("layout/activity_question_0".equals(tag)) {
          return new QuestionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTGENDER: {
        if("layout/activity_select_gender_0".equals(tag)) {
          return new SexSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTGENDER1: {
        if("layout/activity_select_gender1_0".equals(tag)) {
          return new GenderChoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_gender1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFOEDIT: {
        if("layout/activity_user_info_edit_0".equals(tag)) {
          return new ProfileEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYOUNGPROTECT: {
        if("layout/activity_young_protect_0".equals(tag)) {
          return new ActivityYoungModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_young_protect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYOUNGPWDCONFIRM: {
        if("layout/activity_young_pwd_confirm_0".equals(tag)) {
          return new ActivityYoungPwdConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_young_pwd_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYOUNGPWDSET: {
        if("layout/activity_young_pwd_set_0".equals(tag)) {
          return new ActivityYoungPwdSetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_young_pwd_set is invalid. Received: " + tag);
      }
      // dialog_agree_guide and dialog_bind_phone, in the next case, build two different classes.
      // Each tag string is tied to exactly one constructor.
      case  LAYOUT_DIALOGAGREEGUIDE: {
        if("layout/dialog_agree_guide_0".equals(tag)) {
          return new DialogConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agree_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBINDPHONE: {
        if("layout/dialog_bind_phone_0".equals(tag)) {
          return new DialogConfirmAltBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBINDINGACCOUNT: {
        if("layout/dialog_binding_account_0".equals(tag)) {
          return new DialogAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_binding_account is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONCALL: {
        if("layout/dialog_common_call_0".equals(tag)) {
          return new DialogCommonCallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_call is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDYNAMICPUBLISH: {
        if("layout/dialog_dynamic_publish_0".equals(tag)) {
          return new DialogDynamicPublishBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dynamic_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTGREET: {
        if("layout/dialog_layout_greet_0".equals(tag)) {
          return new GreetDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_greet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMALEREWARD: {
        if("layout/dialog_male_reward_0".equals(tag)) {
          return new MaleRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_male_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERFECTINFO: {
        if("layout/dialog_perfect_info_0".equals(tag)) {
          return new DialogPerfectInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_perfect_info is invalid. Received: " + tag);
      }
      // dialog_province_city yields WheelDialogBinding; as elsewhere, the expected tag and the
      // class are paired only in this case.
      case  LAYOUT_DIALOGPROVINCECITY: {
        if("layout/dialog_province_city_0".equals(tag)) {
          return new WheelDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_province_city is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRIGOROUSMATTERS: {
        if("layout/dialog_rigorous_matters_0".equals(tag)) {
          return new TextChoiceDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rigorous_matters is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTAWISH: {
        if("layout/dialog_ta_wish_0".equals(tag)) {
          return new LuckyDrawBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ta_wish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPLOADHEAD: {
        if("layout/dialog_up_load_head_0".equals(tag)) {
          return new UploadHeadDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_up_load_head is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWISHREWARD: {
        if("layout/dialog_wish_reward_0".equals(tag)) {
          return new GiftRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wish_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYOUNGPROTECTLAYOUT: {
        if("layout/dialog_young_protect_layout_0".equals(tag)) {
          return new YoungProtectDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_young_protect_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTENTIONANDFANS: {
        if("layout/fragment_attention_and_fans_0".equals(tag)) {
          return new AttentionAndFansFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attention_and_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMIC: {
        if("layout/fragment_dynamic_0".equals(tag)) {
          return new FragmentDynamicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICFOCUSON: {
        if("layout/fragment_dynamic_focus_on_0".equals(tag)) {
          return new StatusBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_focus_on is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICRECOMMEND: {
        if("layout/fragment_dynamic_recommend_0".equals(tag)) {
          return new FragmentDynamicRecommendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHOME: {
        if("layout/fragment_main_home_0".equals(tag)) {
          return new FragmentMainHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHOMENEWPEOPLE: {
        if("layout/fragment_main_home_newpeople_0".equals(tag)) {
          return new RecommendBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home_newpeople is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMALEDISCOVER: {
        if("layout/fragment_male_discover_0".equals(tag)) {
          return new DiscoverWithRechargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_male_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTGREET: {
        if("layout/fragment_text_greet_0".equals(tag)) {
          return new AddTextGreetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_greet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOICEGREET: {
        if("layout/fragment_voice_greet_0".equals(tag)) {
          return new AddVoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_greet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDHEADDYNAMIC: {
        if("layout/item_add_head_dynamic_0".equals(tag)) {
          return new ItemAddHeadDynamicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_add_head_dynamic is invalid. Received: " + tag);
      }
      // Index 50, the last case this method can receive from getDataBinder's grouping. A layout
      // added after it must go into group two.
      case  LAYOUT_ITEMIMADDHEADVIEW: {
        if("layout/item_im_add_head_view_0".equals(tag)) {
          return new ItemImAddHeadViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_im_add_head_view is invalid. Received: " + tag);
      }
    }
    // Reached only if an index from 1 to 50 has a put in the lookup but no case above. With the
    // current tables every index in that range has a case.
    return null;
  }

  /**
   * Builds bindings for local indexes 51 to 53, with the same rule as group one: an exact tag
   * match constructs the binding, anything else throws with the received tag.
   */
  private final ViewDataBinding createBindingsGroupTwo(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_LOVEACTIVITYLOGINGUIDE1: {
        if("layout/love_activity_login_guide1_0".equals(tag)) {
          return new VerifyCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for love_activity_login_guide1 is invalid. Received: " + tag);
      }
      case  LAYOUT_REFRESHLOADVIEW: {
        if("layout/refresh_load_view_0".equals(tag)) {
          return new RefreshLoadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for refresh_load_view is invalid. Received: " + tag);
      }
      // view_focus_on_top, index 53, is the last layout and yields ConsortiaBindingImpl.
      case  LAYOUT_VIEWFOCUSONTOP: {
        if("layout/view_focus_on_top_0".equals(tag)) {
          return new ConsortiaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_focus_on_top is invalid. Received: " + tag);
      }
    }
    // Reached only for an index in group two that has no case; indexes 51 to 53 all have one.
    return null;
  }

  /**
   * Maps a tag string straight to its R.layout resource id, not to the local index. For example,
   * "layout/refresh_load_view_0" gives R.layout.refresh_load_view, while null or any unknown
   * string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the lookup means a null tag never forces TagLayoutLookup to load, and never
    // reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first use of TagLayoutLookup triggers its static initialiser, so the tag table is only
    // filled once a non-null tag is actually looked up.
    Integer tmpVal = TagLayoutLookup.tagToLayoutId.get(tag);
    // The explicit null test avoids auto-unboxing a missing entry, which would throw
    // NullPointerException; an unknown tag gets 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new empty list on every call, so a caller that adds to it changes nothing for later
   * callers. With no dependencies, a layout not found here is not forwarded anywhere through this
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These dependency mappers are tried for layouts this mapper does not own. The libraries that
    // had one (data-binding adapters, the recycler adapter helper) bind no layout here: none.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Only id 0 has a name. Any other id, for example 5, yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares a variable, so the only BR id is 0, "_all".
    return localId == 0 ? "_all" : null;
  }

  /**
   * A nested holder, so the tag table is built on first access, separate from the id table in the
   * outer class. Its keys must be the same strings the factory cases compare against; otherwise
   * getLayoutId and getDataBinder would disagree about which tags are valid.
   */
  private static class TagLayoutLookup {
    /**
     * Holds 53 entries. In the standard HashMap, a requested capacity of 53 rounds up to 64
     * buckets with a resize threshold of 48 at the default 0.75 load factor, so filling it
     * triggers one resize.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(53);

    static {
      // Each value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so a tag
      // leads to a layout id here and that layout id leads to a local index there.
      tagToLayoutId.put("layout/activity_auth_0", R.layout.activity_auth);
      tagToLayoutId.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      tagToLayoutId.put("layout/activity_bind_account1_0", R.layout.activity_bind_account1);
      tagToLayoutId.put("layout/activity_chat_system_0", R.layout.activity_chat_system);
      tagToLayoutId.put("layout/activity_close_young_mode_0", R.layout.activity_close_young_mode);
      tagToLayoutId.put("layout/activity_dynamic_detail_0", R.layout.activity_dynamic_detail);
      tagToLayoutId.put("layout/activity_dynamic_img_0", R.layout.activity_dynamic_img);
      tagToLayoutId.put("layout/activity_dynamic_publish_0", R.layout.activity_dynamic_publish);
      tagToLayoutId.put("layout/activity_fans_and_attention_0", R.layout.activity_fans_and_attention);
      tagToLayoutId.put("layout/activity_friends_0", R.layout.activity_friends);
      tagToLayoutId.put("layout/activity_guard_0", R.layout.activity_guard);
      tagToLayoutId.put("layout/activity_info_perfect_0", R.layout.activity_info_perfect);
      tagToLayoutId.put("layout/activity_info_perfect1_0", R.layout.activity_info_perfect1);
      tagToLayoutId.put("layout/activity_info_review_0", R.layout.activity_info_review);
      tagToLayoutId.put("layout/activity_kefu_0", R.layout.activity_kefu);
      tagToLayoutId.put("layout/activity_login_code_0", R.layout.activity_login_code);
      tagToLayoutId.put("layout/activity_moment_notification_0", R.layout.activity_moment_notification);
      tagToLayoutId.put("layout/activity_question_0", R.layout.activity_question);
      tagToLayoutId.put("layout/activity_select_gender_0", R.layout.activity_select_gender);
      tagToLayoutId.put("layout/activity_select_gender1_0", R.layout.activity_select_gender1);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_user_info_edit_0", R.layout.activity_user_info_edit);
      tagToLayoutId.put("layout/activity_young_protect_0", R.layout.activity_young_protect);
      tagToLayoutId.put("layout/activity_young_pwd_confirm_0", R.layout.activity_young_pwd_confirm);
      tagToLayoutId.put("layout/activity_young_pwd_set_0", R.layout.activity_young_pwd_set);
      tagToLayoutId.put("layout/dialog_agree_guide_0", R.layout.dialog_agree_guide);
      tagToLayoutId.put("layout/dialog_bind_phone_0", R.layout.dialog_bind_phone);
      tagToLayoutId.put("layout/dialog_binding_account_0", R.layout.dialog_binding_account);
      tagToLayoutId.put("layout/dialog_common_call_0", R.layout.dialog_common_call);
      tagToLayoutId.put("layout/dialog_dynamic_publish_0", R.layout.dialog_dynamic_publish);
      tagToLayoutId.put("layout/dialog_layout_greet_0", R.layout.dialog_layout_greet);
      tagToLayoutId.put("layout/dialog_male_reward_0", R.layout.dialog_male_reward);
      tagToLayoutId.put("layout/dialog_perfect_info_0", R.layout.dialog_perfect_info);
      tagToLayoutId.put("layout/dialog_province_city_0", R.layout.dialog_province_city);
      tagToLayoutId.put("layout/dialog_rigorous_matters_0", R.layout.dialog_rigorous_matters);
      tagToLayoutId.put("layout/dialog_ta_wish_0", R.layout.dialog_ta_wish);
      tagToLayoutId.put("layout/dialog_up_load_head_0", R.layout.dialog_up_load_head);
      tagToLayoutId.put("layout/dialog_wish_reward_0", R.layout.dialog_wish_reward);
      tagToLayoutId.put("layout/dialog_young_protect_layout_0", R.layout.dialog_young_protect_layout);
      tagToLayoutId.put("layout/fragment_attention_and_fans_0", R.layout.fragment_attention_and_fans);
      tagToLayoutId.put("layout/fragment_dynamic_0", R.layout.fragment_dynamic);
      tagToLayoutId.put("layout/fragment_dynamic_focus_on_0", R.layout.fragment_dynamic_focus_on);
      tagToLayoutId.put("layout/fragment_dynamic_recommend_0", R.layout.fragment_dynamic_recommend);
      tagToLayoutId.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      tagToLayoutId.put("layout/fragment_main_home_newpeople_0", R.layout.fragment_main_home_newpeople);
      tagToLayoutId.put("layout/fragment_male_discover_0", R.layout.fragment_male_discover);
      tagToLayoutId.put("layout/fragment_text_greet_0", R.layout.fragment_text_greet);
      tagToLayoutId.put("layout/fragment_voice_greet_0", R.layout.fragment_voice_greet);
      tagToLayoutId.put("layout/item_add_head_dynamic_0", R.layout.item_add_head_dynamic);
      tagToLayoutId.put("layout/item_im_add_head_view_0", R.layout.item_im_add_head_view);
      tagToLayoutId.put("layout/love_activity_login_guide1_0", R.layout.love_activity_login_guide1);
      tagToLayoutId.put("layout/refresh_load_view_0", R.layout.refresh_load_view);
      // The 53rd and last entry. The count here must match the number of puts in the outer lookup,
      // so that every tag that resolves to a layout id can also be bound.
      tagToLayoutId.put("layout/view_focus_on_top_0", R.layout.view_focus_on_top);
    }
  }
}
