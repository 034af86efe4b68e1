/*
 * Base link of a dialog chain. start runs the link's own dispose, and doNext starts the next link
 * and then releases this one. Results from the ResultListener callbacks are wrapped in Messages
 * and posted to the link's own MyHandler, so subclasses handle them in handleMessageInfo on that
 * handler's thread. The handler exists only between initHandler and onCancel, and any response
 * that arrives outside that window is dropped.
 */
package com.live.play.xinlian.widget.dialog.manger;

import android.os.Handler;
import android.os.Message;

import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.LogDataUtils;

/**
 * @Description: dialog基类弹窗
 */
public abstract class BaseDialogAction implements ResultListener, DialogListener {
    /**
     * When true, start moves to the next link right after dispose returns, without waiting for a
     * result.
     */
    private boolean isNext;
    /**
     * NoticeCheckDialog uses this flag to make sure its dispose runs only once.
     */
    private boolean isInterceptor; // 是否拦截队列
    /**
     * Next link in the chain, or null at the end of the chain.
     */
    private DialogListener listener;
    /**
     * Null until initHandler runs, and null again after onCancel.
     */
    private MyHandler handler;

    public final MyHandler getHandler() {
        return handler;
    }

    public final void setHandler(MyHandler handler) {
        this.handler = handler;
    }

    public boolean isInterceptor() {
        return isInterceptor;
    }

    public void setInterceptor(boolean interceptor) {
        isInterceptor = interceptor;
    }

    public final DialogListener setIsNext(boolean flag) {
        isNext = flag;
        return this;
    }

    @Override
    public boolean getPreDispose() {
        return isInterceptor();
    }

    /**
     * Returns this link, not the one passed in, so each link has to be wired with its own call.
     */
    @Override
    public DialogListener setNext(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    // 做异步请求
    @Override
    public abstract void dispose();

    /**
     * The next link is started first, and its dispose runs synchronously. Only then does onCancel
     * clear this link's handler. A doNext on the last link only releases that link.
     */
    @Override
    public void doNext() {
        LogDataUtils.w("doNext : " + this);
        if (listener != null) {
            listener.start();
        }
        onCancel();
    }

    @Override
    public DialogListener start() {
        dispose();
        // Steps that set isNext never wait for a reply before the chain advances.
        if (isNext) {
            doNext();
        }
        return this;
    }

    public void initHandler() {
        handler = new MyHandler();
    }

    /**
     * Only requestCode and result are forwarded. The what value is the request code, so subclasses
     * switch on the code they sent.
     */
    @Override
    public void handleResult(Object result, Object requestTag, Object logOutTag, Object extra, int requestCode, int identity, int isUpdate, int actionType) {
        Message msg = new Message();
        msg.what = requestCode;
        msg.obj = result;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * 处理请求失败时的响应事件
     *
     * @param description 请求失败的描述信息
     * @param errCode 服务端返回的错误码
     */
    @Override
    public void handleErrorInfo(String description, Object logOutTag, int errCode, int requestCode, int identity, int actionType) {
        // Here what is the server error code, not the request code, so a subclass that switches on
        // request codes will not see the failure. FirstRecharge, IpTip and MustRead override this
        // method for that reason.
        Message msg = new Message();
        msg.what = errCode;
        msg.obj = description;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void logOutError(Object logOutTag, Object codeTag, Object errorReportContent) {

    }

    @Override
    public void onCancel() {
        // Removing pending messages stops a late reply from reaching handleMessageInfo after the
        // chain has moved on. A second call does nothing.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * An inner, non-static class, so it keeps a reference to its link. The no-argument Handler
     * constructor binds it to the Looper of the thread that creates it.
     */
    public final  class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMessageInfo(msg);
        }
    }

    /**
     * The default implementation ignores every message.
     */
    public void handleMessageInfo(Message nativeMessage) {

    }

}
