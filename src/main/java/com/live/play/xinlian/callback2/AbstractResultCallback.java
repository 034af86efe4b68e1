/*
 * Turns the HTTP ResultListener callbacks into two abstract methods for subclasses, onSuccess and
 * onError. Each callback is posted with postAtFrontOfQueue on the MainHandler instance. The
 * subclass methods therefore run from that handler, ahead of work already queued there, not on the
 * thread that delivered the result.
 */
package com.live.play.xinlian.callback2;

import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.http.client.ResultListener;

public abstract class AbstractResultCallback implements ResultListener {
    @Override
    public void handleResult(Object o, Object o1, Object o2, Object o3, final int requestCode, final int identity, final int isUpdate, int actionType) {
        MainHandler.getInstance().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Only o, o1, requestCode, identity and isUpdate are passed on; o2, o3 and actionType
                // are dropped.
                onSuccess(requestCode, o, new ResultHolder(o1, identity, isUpdate));
            }
        });
    }


    /**
     * Only the message, error code and request code reach onError; the object o, identity and
     * actionType are dropped.
     */
    @Override
    public void handleErrorInfo(final String s, Object o, final int errCode, final int requestCode, int identity, int actionType) {
        MainHandler.getInstance().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                AbstractResultCallback.this.onError(requestCode, s, errCode);
            }
        });
    }


    public abstract void onSuccess(int code, Object t, ResultHolder holder);


    public abstract void onError(int code, String msg, int what);


    /**
     * Holds the second result object with the identity and isUpdate values from handleResult; flag
     * receives identity and count receives isUpdate.
     */
    public static class ResultHolder {
        public Object data;
        public int flag;
        public int count;

        public ResultHolder(Object data, int flag, int count) {
            this.data = data;
            this.flag = flag;
            this.count = count;
        }
    }


    public void logOutError(Object arg, Object msg, Object m){}
}
