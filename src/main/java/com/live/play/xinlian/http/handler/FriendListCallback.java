/*
 * Turns a parsed JSON response into the result for its request code. It builds Friend lists or an
 * IntimacyInfo where needed and passes them on through the inherited notifySuccess or
 * deliverResult.
 */
package com.live.play.xinlian.http.handler;

import com.live.play.xinlian.bean.Friend;
import com.live.play.xinlian.bean.IntimacyInfo;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.GsonTools;

import org.json.JSONObject;

public class FriendListCallback extends BaseJsonHandler {

	public FriendListCallback(ResultListener resultListener, String logTag, int requestType) {
		super(resultListener, logTag, requestType);
	}

	@Override
	public void parseResponse( JSONObject object) throws Exception {
		switch (requestCode) {
			case 2062: {
				// getJSONArray throws when data is missing or not an array, and parseResponse lets
				// that exception escape.
				notifySuccess(GsonTools.toList(object.getJSONArray("data").toString(), Friend.class));
				break;
			}
			case 2065:{
				IntimacyInfo info = GsonTools.fromJson(object.optString("data"), IntimacyInfo.class);
				notifySuccess(info);
				break;
			}
			case 2059:
			case 2080: {
				notifySuccess(object);
				break;
			}
			case 2060: {
				deliverResult((Object) null, 0, tag);
				break;
			}
			case 2061: {
				deliverResult(GsonTools.toList(object.getJSONArray("data").toString(),
						Friend.class), type, tag);
				break;
			}

			// Unknown request codes deliver nothing.
			default: {
				break;
			}
		}
	}


	@Override
	public void onError2(String msg) {
		super.onError2(msg);
	}
}
