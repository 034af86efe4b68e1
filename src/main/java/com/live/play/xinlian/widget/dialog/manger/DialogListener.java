/*
 * Contract for one chained dialog step: link a successor, run the step's own check in dispose,
 * start the successor through doNext, and release resources in onCancel.
 */
package com.live.play.xinlian.widget.dialog.manger;

/**
 * @Description: 弹窗executor
 */
public interface DialogListener {
    boolean getPreDispose();

    // 设置下一个
    DialogListener setNext(DialogListener nextListener);

    // 启动下一个
    void doNext();

    // 启动接口，真正启动弹窗
    DialogListener start();

    void dispose();

    // 取消处理事件，及Handler
    void onCancel();

}
