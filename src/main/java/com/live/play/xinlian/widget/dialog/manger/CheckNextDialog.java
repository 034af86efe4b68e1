/*
 * Abstract chain link that stores a successor through setNext and leaves the actual check to a
 * subclass's dispose.
 */
package com.live.play.xinlian.widget.dialog.manger;

/**
 * @Description: 弹窗校验 是否继续启动下一个弹窗
 */
public abstract class CheckNextDialog {

    /**
     * 下一个弹窗
     */
    private CheckNextDialog mCheckNextDialog;

    public final void setNext(CheckNextDialog checkNextDialog) {
        this.mCheckNextDialog = checkNextDialog;
    }

    /**
     * 具体实现的方法
     */
    public abstract void dispose();
}
