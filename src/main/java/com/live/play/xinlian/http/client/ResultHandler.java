/*
 * Gives every ResultListener callback an empty default, plus an extra three-argument handleResult,
 * so implementers override only the callbacks they use.
 */
package com.live.play.xinlian.http.client;

/**
 * 提供空实现的结果回调
 */
public interface ResultHandler extends ResultListener {

	default void handleResult(Object model, Object arg1, Object args) {
	}

	@Override
	default void handleResult(Object model, Object arg1, Object args, Object type, int requestCode, int identity, int isUpdate, int actionType) {
	}

	@Override
	default void handleErrorInfo(String errInfo, Object type, int errCode, int requestCode, int identity, int actionType) {
	}
}
