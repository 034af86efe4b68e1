package com.live.play.xinlian.http.client;

/**
 * identity and actionType return the values the caller supplied, so it can match a response to its
 * request.
 */
public interface ResultListener {
	/**
	 * 请求处理成功 
	 * @param arg1
	 *            返回时 系统传回的参数arg1
	 * @param args
	 *            返回参数
	 * @param type
	 *            标示
	 */
	public void handleResult(Object model, Object arg1, Object args, Object type,
			int requestCode, int identity, int isUpdate, int actionType);

	/**
	 * 请求处理失败 
	 * @param errInfo
	 *            返回的错误描述
	 * @param type
	 *            标示
	 */
	public void handleErrorInfo(String errInfo, Object type, int errCode,
			int requestCode, int identity, int actionType);
}
