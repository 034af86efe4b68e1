package com.live.play.xinlian.image;

/**
 * 图片上传类型
 *
 */
public enum UploadType {
	/**
	 * Each value maps to a server type key in ImageUploader.getTypeKey.
	 */
	userHead, // 用户头像
	userBg,  //用户背景图片
	sendPic,   //发送的图片
	feedback,   //反馈
	check,    //认证
	sendVoice,   //发送语音
	userVoice,  //用户自我介绍语音
	sayHiVoice,   //打招呼语音
	zone,    //用户个人空间语音和视频
	card,    //电子名片语音
	greetVoice   //用户打招呼的语音
}
