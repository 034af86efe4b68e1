/*
 * Builds the client's HTTP endpoint addresses as static strings, each joining one server base
 * address with a relative path. The base comes from ConstantApi.INSTANCE.getUrl() when the class
 * is first initialized. Every endpoint field apart from fallbackUrl is concatenated from that
 * single value, in declaration order. Callers read the fields directly and no method rebuilds
 * them, so each address is fixed when the class loads unless a non-final field is reassigned.
 * Relation, call, gift, payment, withdrawal, zone, greeting, guard, wish, invite and settings
 * endpoints all share this one prefix.
 */
package com.live.play.xinlian.http.client;

import com.live.play.xinlian.utils.ConstantApi;

/**
 * Holds only static fields and declares no methods or constructor. The implicit public constructor
 * would create instances with no state of their own, so the fields are reached through the class
 * name.
 */
public class ApiUrls {

    /**
     * Read once, during static initialization, and it must stay the first field declared. Java
     * runs static initializers in text order, so a URL declared above it would see null and become
     * "nullapi/...". Assigning a new value to baseUrl later does not change any URL already built
     * from it.
     */
    public static String baseUrl = ConstantApi.INSTANCE.getUrl();
    public static String fallbackUrl = "http://203.0.113.1:18001/";

    //关注关系接口

    public static String followUrl = baseUrl + "api/relation/follow";
    public static String fansListUrl = baseUrl + "api/relation/fansList";
    /**
     * Shares the api/relation prefix with the follow, pullblack, pullInvisible, friend and
     * recommend endpoints. All of them therefore reach the same server as baseUrl.
     */
    public static String followListUrl = baseUrl + "api/relation/followList";
    public static String recommendListUrl = baseUrl + "api/relation/recommendList";


    //  首页
    // 男性用户首页在线状态切换:/api/user/manHomeOnlineSwitch
    public static final String manHomeOnlineSwitchUrl = baseUrl + "api/user/manHomeOnlineSwitch";
    // 获取屏幕上方女神在线列表:/api/appHomePage/onlineGoddess
    public static final String onlineGoddessUrl = baseUrl + "api/appHomePage/onlineGoddess";
    // 首页列表批量打招呼:/api/user/homeBatchGreet
    public static final String homeBatchGreetUrl = baseUrl + "api/user/homeBatchGreet";
    // 获取首页列表用户及其颜值信息:/api/appHomePage/getFaceScoreList
    public static final String faceScoreListUrl = baseUrl + "api/appHomePage/getFaceScoreList";


    /**
     * Like every field here not marked final, it can be reassigned at runtime, and every later
     * reader sees the new string. The fields marked final keep their first value for the life of
     * the class.
     */
    public static String oauthUrl = baseUrl + "api/user/oauth";

    /**
     * Because baseUrl is not a compile-time constant, none of these strings is inlined into other
     * classes. Each use reads the field after ApiUrls has finished static initialization.
     */
    public static String giftListUrl = baseUrl + "api/gift/list";  //获取全部礼物列表

    public static String sendGiftUrl = baseUrl + "api/gift/user/send";   //发送礼物

    public static String callSendGiftUrl = baseUrl + "api/gift/call/send";// 通话中发送礼物


    public static String updateAskUrl = baseUrl + "api/user/updateAsk";//修改语音通话定价 按语音计费

    public static String updateGenderUrl = baseUrl + "api/user/updateGender";//修改性别

    public static String userInfoUrl = baseUrl + "api/user/info";   //获取用户信息

    public static String purposeUrl = baseUrl + "api/user/purpose";   //选择好友还是恋爱

    /**
     * The v2 segment is part of the path string itself, so targeting another version means editing
     * this literal. baseUrl supplies only the part before api.
     */
    public static String randomNameUrl = baseUrl + "api/user/v2/getRandomName";   //获取随机昵称

    public static String addUserVisitUrl = baseUrl + "api/user/addUserVisit";  //增加对他的访问记录

    public static String selfUrl = baseUrl + "api/user/self";  //获取个人信息

    public static String updateUserUrl = baseUrl + "api/user/update";  //更新用户

    public static String addUserNotesUrl = baseUrl + "api/user/addUserNotes";  //增加备注

    public static String updateNewMsgInformUrl = baseUrl + "api/user/updateNewMsgInform";  //消息通知设置

    public static String deletePhotoUrl=baseUrl+"api/user/photo/del";  //删除照片

    public static String greetUrl= baseUrl+"api/user/greet";//打招呼

    public static String pullBlackUrl= baseUrl+"api/relation/pullblack";//拉黑

    public static String pullInvisibleUrl = baseUrl + "api/relation/pullInvisible"; // 拉低调

    public static String pullBlackListUrl=baseUrl+"api/relation/pullblackList";//拉黑列表

    public static String pullInvisibleListUrl = baseUrl + "api/relation/pullInvisibleList";//拉低调列表


    public static String qiniuTokenUrl = baseUrl + "api/qiniu/getToken";   //获取七牛Token

    public static String updatePositionUrl=baseUrl+"api/user/updatePosition";  //更新用户位置

    public static String loginUrl = baseUrl + "api/user/login";  //登录

    public static String checkCodeUrl = baseUrl + "api/phone/checkcode";   //验证码验证

    public static String acceptCallUrl = baseUrl + "api/call/accept";  //接听通话

    /**
     * The call endpoints from acceptCallUrl through checkCallUrl each spell out the api/call
     * prefix separately. Changing that prefix means editing every one of those fields.
     */
    public static String askCallUrl = baseUrl + "api/call/ask"; //发起通话

    public static String disconnectCallUrl = baseUrl + "api/call/disconnect"; //挂断通话

    public static String cancelCallUrl = baseUrl + "api/call/cancel"; //拨号途中取消通话

    public static String callingPageInfoUrl = baseUrl + "api/call/getCallingPageInfo";  //获取正在呼叫的页面数据

    public static String rejectCallUrl = baseUrl + "api/call/reject";   //拒绝视频通话

    public static String rejectGroupCallUrl = baseUrl + "api/call/rejectGroupCall";   //拒绝群聊视频

    /**
     * Built the same way as its api/call neighbours. This class places no rule on when or how
     * often it is requested; it only fixes the address.
     */
    public static String reportCallStatusUrl = baseUrl + "api/call/reportStatus";

    public static String startingCallUrl = baseUrl + "api/call/startingCall";  //获取正在通话信息

    public static String callRecordsUrl = baseUrl + "api/call/records";  // 通话记录

    public static String delCallRecordUrl = baseUrl + "api/call/delRecord";   //删除通话记录

    public static String checkCallUrl = baseUrl + "api/call/check";  //检测是否可以进行视频或语音通话

    /**
     * The api/version prefix is shared with getCacheUrl, push/updateToken, getSystemConfig,
     * getImportantNotice and getLottieUrl. All of these follow the same base address.
     */
    public static String versionInfoUrl = baseUrl + "api/version/info";   //版本信息

    public static String checkUserUrl = baseUrl + "api/user/check";  //查看用户是否存在

    public static String bindPhoneUrl = baseUrl + "api/phone/bind";   //绑定手机号

    public static String pingUrl = baseUrl + "api/utils/ping";   //获取系统时间

    public static String cacheUrl = baseUrl + "api/version/getCacheUrl";   //请求css js的域名

    public static String loginOutUrl = baseUrl + "api/user/loginOut";   //退出登录

    public static String updatePushTokenUrl = baseUrl + "api/version/push/updateToken";   //更新推送到服务器用的token

    public static String bannerListUrl=baseUrl+"api/banner/list";//广告列表

    // 获取列表目录：/api/charge/getCatalogList
    public static String chargeCatalogUrl = baseUrl + "api/charge/getCatalogList";
    // H5创建订单:/api/charge/getPreOrderH5
    public static String preOrderH5Url = baseUrl + "api/charge/getPreOrderH5";
    // 杉德扫码支付时调用
    public static String sandPayOrderUrl = baseUrl + "api/charge/getSandPayOrder";
    /**
     * This field and the three charge fields above are distinct paths under api/charge.
     * firstChargeListUrl near the end of the class uses the same prefix.
     */
    public static String preOrderUrl = baseUrl + "api/charge/getPreOrder";   //支付

    public static String reportAccusationUrl = baseUrl + "api/accusation/report";  //举报用户

    public static String shareInfoUrl = baseUrl + "api/share/getInfo";  //获取分享信息

    public static String shareSuccessUrl = baseUrl + "api/share/success";  //分享成功

    public static String monthlyBillsUrl = baseUrl + "api/trade/getMonthlyBills";  //查询月份订单

    public static String tradeRecordsUrl = baseUrl + "api/trade/getRecords";  //查询交易记录

    // 获取用户提现金额信息、能否绑定支付宝等数据:/api/withdraw/getBaseInfo
    public static final String withdrawBaseInfoUrl = baseUrl + "api/withdraw/getBaseInfo";
    // 绑定支付宝:/api/withdraw/bindAlipay
    public static final String bindAlipayUrl = baseUrl + "api/withdraw/bindAlipay";
    // 实名认证:/api/withdraw/certification
    public static final String certificationUrl = baseUrl + "api/withdraw/certification";

    // 绑定银行卡:/api/withdraw/bindBank
    public static final String bindBankUrl = baseUrl + "api/withdraw/bindBank";
    // 处理提现:/api/withdraw/handleWithdraw
    public static final String handleWithdrawUrl = baseUrl + "api/withdraw/handleWithdraw";
    // 处理金额兑换:/api/withdraw/convertGold
    public static final String convertGoldUrl = baseUrl + "api/withdraw/convertGold";

    // 云账户协议：api/withdraw/yunZhangHuAgree
    public static final String yunZhangHuAgreeUrl = baseUrl + "api/withdraw/yunZhangHuAgree";

    /**
     * Shares the api/accusation prefix with reportAccusationUrl; the two differ only in their last
     * path segment.
     */
    public static String accusationFeedbackUrl = baseUrl + "api/accusation/feedback"; // 反馈

    public static String fastLoginUrl = baseUrl + "api/user/fastLogin"; // 一键登录

    public static String findGreetUrl = baseUrl + "api/find/greet";  //发现页面打招呼

    public static String userCertifyUrl = baseUrl + "api/user/userCertify"; // 发起人脸识别

    public static String certifyQueryUrl = baseUrl + "api/user/certifyQuery"; // 人脸识别结果查询

    /**
     * The only path here rooted at idfa-api instead of api. It is still joined to the same
     * baseUrl, so it reaches that prefix on the same server as every other endpoint.
     */
    public static String idfaBootUrl = baseUrl + "idfa-api/idfa/boot";

    public static String visitListUrl = baseUrl + "api/visit/getList";  // 获取最近来访列表

    public static String addChatUrl = baseUrl + "api/chat/add";   //添加聊天记录

    public static String greetListUrl = baseUrl + "api/appHomePage/getGreetList"; // 获取某用户点击的招呼列表

    public static String taskListUrl = baseUrl + "api/task/getTaskList"; // 获取任务列表

    public static String updateTaskUrl = baseUrl + "api/task/updateTask"; // 上报完成任务

    public static String addZoneUrl = baseUrl + "api/zone/addZone"; // 发布空间 -- 动态

    public static String getZoneUrl = baseUrl + "api/zone/getZone"; // 获取空间动态 -- 详情

    public static String likeZoneUrl = baseUrl + "api/zone/likeZone"; // 点赞 -- 动态

    /**
     * The zone endpoints from addZoneUrl down to followZoneListUrl, plus likeListUrl and
     * checkShowZoneTipUrl later on, all sit under api/zone. A change to that prefix touches each
     * of them.
     */
    public static String zoneListUrl = baseUrl + "api/zone/getZoneList"; // 动态列表

    public static String delZoneUrl = baseUrl + "api/zone/delZone"; // 删除动态

    public static String followZoneListUrl = baseUrl + "api/zone/getFollowZoneList"; // 关注的动态列表

    public static String delUserUrl= baseUrl+"api/user/delUser";  //注销用户

    /**
     * The api/find prefix also covers the greeting list, add, delete, batch and default-greeting
     * endpoints further down. Each one is a separate literal built from baseUrl.
     */
    public static String voiceGreetingsUrl = baseUrl + "api/find/getVoiceGreetings";  // 语音招呼列表

    public static String deleteVoiceGreetingsUrl = baseUrl+"api/find/deleteVoiceGreetings";//删除发现页语音招呼

    public static String addVoiceGreetingsUrl = baseUrl+"api/find/addVoiceGreetings";//增加语音招呼

    public static String onlineStatusUrl=baseUrl+"api/user/getOnlineStatus";//获取用户在线状态

    public static String simpleUserUrl=baseUrl+"api/user/getSimpleUser";  //他人的动态空间里面需要展示用户的信息

    /**
     * Sits under api/chat together with addChatUrl; both are resolved against the same base when
     * the class loads.
     */
    public static String isNewChatUrl = baseUrl + "api/chat/isNewChat";  // 检测是否有新的聊天记录

    public static String systemConfigUrl = baseUrl + "api/version/getSystemConfig";  // 获取系统配置

    public static String newSignInTaskListUrl = baseUrl + "api/task/getNewSignInTaskList";  // 任务页面,顶部获取签到列表新接口

    public static String signInNewUrl = baseUrl + "api/task/signInNew";  // 签到新接口

    public static String searchUserUrl = baseUrl + "api/user/searchUser";  // 搜索用户

    /**
     * The friend endpoints here and relieveFriendUrl and addFriendPriceTxtUrl below all sit under
     * api/relation. They share the host of followUrl and the other relation fields.
     */
    public static String addFriendUrl = baseUrl + "api/relation/addFriend";  // 添加好友

    public static String updateFriendUrl = baseUrl + "api/relation/updateFriend";  // 更新备注

    public static String friendApplyListUrl = baseUrl + "api/relation/friendApplyList";  // 我的请求列表

    public static String friendListUrl = baseUrl + "api/relation/friendList";  // 好友列表

    public static String intimacyInfoUrl = baseUrl + "api/user/getIntimacyInfo";  // 获取亲密度信息

    /**
     * One of three gift-sending endpoints, alongside sendGiftUrl and callSendGiftUrl. Each uses
     * its own path under api/gift, so picking the wrong field sends the request to a different
     * handler.
     */
    public static String sendBackpackGiftUrl = baseUrl + "api/gift/backpack/send";  // 背包送礼物

    // 获取招呼列表
    public static String greetingListUrl = baseUrl + "api/find/getGreetingList";

    // 发现首页-批量删除招呼
    public static final String deleteImagesGreetingsUrl = baseUrl + "api/find/deleteImagesGreetings";

    // 添加文本招呼
    public static String addTextGreetingUrl = baseUrl + "api/find/addTextGreeting";

    // 获取可以打招呼的用户列表
    public static String greetUserListUrl = baseUrl + "api/find/getGreetUserList";

    // 发现首页-多选打招呼
    public static String batchGreetUrl = baseUrl + "api/find/batchGreet";

    // 设置默认招呼
    public static String setDefaultGreetingUrl = baseUrl + "api/find/setDefaultGreeting";

    // 获取送礼提醒弹窗:/api/gift/getSendGiftRemind
    public static String sendGiftRemindUrl = baseUrl + "api/gift/getSendGiftRemind";

    // 解除好友:/api/relation/relieveFriend
    public static String relieveFriendUrl = baseUrl + "api/relation/relieveFriend";

    // 比对用户是否为user的好友，并返回消息以及需要支付的金额
    public static String addFriendPriceTxtUrl = baseUrl + "api/relation/addFriendPriceTxt";

    // 获取守护描述：/api/guard/addUserGuardConfig
    public static String addUserGuardConfigUrl = baseUrl + "api/guard/addUserGuardConfig";

    // 列出所有的守护：/api/guard/guardList
    public static String guardListUrl = baseUrl + "api/guard/guardList";

    // 添加守护：/api/guard/addUserGuard
    public static String addUserGuardUrl = baseUrl + "api/guard/addUserGuard";

    // 更新守护：/api/guard/updateUserGuard
    public static String updateUserGuardUrl = baseUrl + "api/guard/updateUserGuard";

    // 获取守护价格:/api/guard/getGuardPrice
    public static String guardPriceUrl = baseUrl + "api/guard/getGuardPrice";

    // 获取常见问题信息:/api/question/getCommonQuestion
    public static String commonQuestionUrl = baseUrl + "api/question/getCommonQuestion";

    // 提现短信验证码
    public static String withdrawCheckCodeUrl = baseUrl + "api/withdraw/checkcode";

    // 匿名送礼开关:/api/gift/setAnonymityGift
    public static String setAnonymityGiftUrl = baseUrl + "api/gift/setAnonymityGift";

    // 获取活动所有的礼物列表
    public static String tvListUrl = baseUrl + "api/gift/getTVList";

    //个人资料页面获取微信
    public static String myWechatUrl = baseUrl + "api/user/myWechat";

    //设置微信是否可见
    public static String updateAttributeUrl = baseUrl + "api/user/updateAttribute";

    //设置自己的微信
    public static String setWechatUrl = baseUrl + "api/user/setWechat";

    //获取查看别人资料的属性相关（包括查看微信按钮的显隐）
    public static String userAttributeUrl = baseUrl + "api/user/getUserAttribute";

    //检查当前用户是否可以创建愿望单
    public static String checkOwnWishUrl = baseUrl + "api/user/checkOwnWish";

    //创建愿望单
    public static String addWishUrl = baseUrl + "api/user/addWish";

    //查询当前用户的愿望单
    public static String wishGiftsUrl = baseUrl + "api/user/getWishGifts";

    //查看微信号
    public static String lookWechatIdUrl = baseUrl + "api/user/lookWechatId";

    //检查用户是否可以查看用户愿望单
    public static String checkUserWishUrl = baseUrl + "api/user/checkUserWish";

    //男性完成愿望发送礼物
    public static String implementWishUrl = baseUrl + "api/user/implementWish";

    //男性点击礼物查看愿望后的弹窗
    public static String wishPopupUrl = baseUrl + "api/user/wishPopup";

    //新手引导-默认头像弹窗
    public static final String defaultHeadPopupUrl = baseUrl + "api/task/defaultHeadPopup";

    //今日任务完成度
    public static String maleTaskListUrl = baseUrl + "api/task/maleTaskList";

    //获取新人推荐列表
    public static final String newListUrl = baseUrl + "api/appHomePage/getNewList";

    //获取赠送礼物愿望单奖励
    public static final String wishAwardsUrl = baseUrl + "api/user/getWishAwards";

    //完成愿望单弹窗
    public static final String finishWishRewardsUrl = baseUrl + "api/user/finishWishRewards";

    //推荐页今日访客弹窗
    public static final String updatePositionPopUpsUrl = baseUrl + "api/user/updatePositionPopUps";

    //查询用户青少年模式状态
    public static final String checkTeenModeUrl = baseUrl + "api/UserTeenMode/checkTeenMode";

    //更新用户青少年模式状态
    public static final String updateTeenModeUrl = baseUrl + "api/UserTeenMode/updateTeenMode";

    //获取推荐关注列表
    public static final String recommendFollowListUrl = baseUrl + "api/relation/recommendFollowList";

    //一键关注接口
    public static final String oneKeyFollowUrl = baseUrl + "api/relation/oneKeyFollow";

    //给空间点赞的用户列表
    public static final String likeListUrl = baseUrl + "api/zone/likeList";

    // 获取分享基础文案
    public static final String inviteShareInfoUrl = baseUrl + "api/inviteReward/getShareInfo";

    // 获取赚取现金信息
    public static final String earnMoneyInfoUrl = baseUrl + "api/inviteReward/getEarnMoneyInfo";

    // 获取等级权益信息
    public static final String inviteInfoUrl = baseUrl + "api/inviteReward/getInviteInfo";

    // 获取邀请历史
    public static final String inviteRecordsUrl = baseUrl + "api/inviteReward/getInviteRecords";

    // 获取收益汇总信息
    public static final String incomeInfoUrl = baseUrl + "api/inviteReward/getIncomeInfo";

    // 获取收益历史信息
    public static final String incomeRecordsUrl = baseUrl + "api/inviteReward/getIncomeRecords";

    // 每次启动时重要提示：/api/version/getImportantNotice
    public static final String importantNoticeUrl = baseUrl + "api/version/getImportantNotice";

    // 男端详情页开启申请筛选礼物:/api/user/updateRigorous
    public static final String updateRigorousUrl = baseUrl + "api/user/updateRigorous";

    // 获取IM Token:/api/user/getIMToken
    public static final String imTokenUrl = baseUrl + "api/user/getIMToken";

    // 删除交易记录:/api/trade/delRecords
    public static final String delTradeRecordsUrl = baseUrl + "api/trade/delRecords";

    // 查询是否展示挣钱tips:/api/zone/checkShowZoneTip
    public static final String checkShowZoneTipUrl = baseUrl + "api/zone/checkShowZoneTip";

    // 获取是否展示用户IP城市信息:/api/user/getShowIpCityPopup
    public static final String showIpCityPopupUrl = baseUrl + "api/user/getShowIpCityPopup";

    // 易盾查询:/api/yidun/check
    public static final String yidunCheckUrl = baseUrl + "api/yidun/check";

    // 反反app查询:/api/antian/check
    public static final String antianCheckUrl = baseUrl + "api/antian/check";
    /**
     * Declared final, so unlike the non-final fields it cannot be redirected at runtime. Its
     * api/version address is fixed by the baseUrl value read during static initialization.
     */
    public static final String lottieUrl = baseUrl + "api/version/getLottieUrl";

    // 获取首冲列表:/api/charge/getFirstChargelist
    public static final String firstChargeListUrl = baseUrl + "api/charge/getFirstChargelist";

    // 切换开关，隐藏私密照片
    public static final String switchCountUrl = baseUrl + "api/user/switchCount";

    // 删除私密照片
    public static final String delUserTextUrl = baseUrl + "api/user/delUserText";

    // 是否展示私密图片 是否显示积分
    public static final String updateDelUrl = baseUrl + "api/user/updateDel";

    // 获取主播定价列表
    public static final String anchorPriceListUrl = baseUrl + "api/user/getAnchorPriceList";

    // 更新主播定价
    public static final String updateAnchorPriceUrl = baseUrl + "api/user/updateAnchorPrice";

}
