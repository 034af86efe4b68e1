/*
 * Sends two share requests through ShareRewardHandler and routes their replies back through this
 * object, which it registers as the ResultListener. sendRoomShare uses the share info URL with
 * request code 1201, and sendShareReward uses the share success URL with code 1202. Every reply
 * and error is reported to the optional ShareResultListener. A non-null reply to code 1202 is also
 * posted on the default EventBus as a RewardInfo.
 */
package com.live.play.xinlian.config;

import com.live.play.xinlian.bean.RewardInfo;
import com.live.play.xinlian.bean.ShareInfo;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.handler.ShareRewardHandler;
import com.live.play.xinlian.utils.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareRequest implements ResultListener
{
    private ShareResultListener listener;

    public ShareRequest(ShareResultListener listener)
    {
        this.listener = listener;
    }

    public void sendRoomShare(long uid, long roomUid, String title, String shareType)
    {
        ShareRewardHandler handler = new ShareRewardHandler(this, ApiUrls.shareInfoUrl, 1201);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("roomId", roomUid);
        parameters.put("shareCode",shareType);
        handler.send(parameters,0,null);
    }

    public void sendShareReward(long uid, long roomUid,String type, String url, String info)
    {
        ShareRewardHandler handler = new ShareRewardHandler(this, ApiUrls.shareSuccessUrl, 1202);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("roomId", roomUid);
        // The link key is added only when StringUtils.isBlank reports info as not blank, so the
        // server may receive just roomId and shareCode.
        if (!StringUtils.isBlank(info))
        {
            parameters.put("link", info);
        }
        parameters.put("shareCode",type);
        handler.send(parameters,0,null);
    }

    @Override
    public void handleResult(Object t, Object msg, Object obj, Object m, int requestCode, int identity, int isUpdate, int actionType)
    {
        if (listener != null)
        {
            // Runs for both request codes. A result that is not a ShareInfo is passed on as null.
            listener.onShareResult(t instanceof ShareInfo ? (ShareInfo) t : null, null);
        }
        switch (requestCode)
        {
            case 1202:
                if (t != null)
                {
                    // For code 1202 a non-null result must be a RewardInfo, or this cast throws
                    // ClassCastException.
                    RewardInfo rewardInfo = (RewardInfo) t;
                    EventBus.getDefault().post(rewardInfo);
                }
                break;
        }
    }

    /**
     * An error from either request reaches the listener as a null ShareInfo, the same arguments as
     * a success whose result is not a ShareInfo.
     */
    @Override
    public void handleErrorInfo(String msg, Object t, int errCode, int requestCode, int identity, int actionType)
    {
        if (listener != null)
        {
            listener.onShareResult(null, null);
        }
    }


    /**
     * Receives the outcome of each request; the second argument is null at every call in this
     * class.
     */
    public interface ShareResultListener
    {
        void onShareResult(ShareInfo shareInfo, Object o);
    }
}
