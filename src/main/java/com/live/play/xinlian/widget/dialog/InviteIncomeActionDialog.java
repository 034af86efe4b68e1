/*
 * Drives an invite-income dialog. It sends network requests through InviteHandler, receives the
 * results as Messages keyed by request code, and pushes them into an InviteRewardDialog that it
 * creates on first use. dispose starts the flow by fetching the income summary (2205), which
 * builds the dialog and shows four earnings entries. The dialog calls back through
 * IRewardDialogAction to refresh the summary (2208) or page through reward records (2206). page
 * and inviteRewardList are shared by record requests and their results: a refresh clears both,
 * each non-empty page appends rows and advances page, and an error redisplays the rows already
 * held.
 */
package com.live.play.xinlian.widget.dialog;

import android.content.Context;
import android.os.Message;

import com.live.play.xinlian.http.handler.InviteHandler;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.bean.DayEarnBean;
import com.live.play.xinlian.bean.InviteIncomeInfo;
import com.live.play.xinlian.bean.InviteRewardBean;
import com.live.play.xinlian.bean.InviteRewardDetailBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InviteIncomeActionDialog
        extends com.live.play.xinlian.widget.dialog.manger.BaseDialogAction
        implements InviteRewardDialog.IRewardDialogAction {
    private final Context context;
    private InviteRewardDialog dialog;
    /**
     * Next record page to request, starting at 1; it advances only after a response that contains
     * rows.
     */
    private int page;
    /**
     * Rows accumulated across pages; the dialog always receives this whole list, not just the
     * newest page.
     */
    private final List<InviteRewardDetailBean> inviteRewardList;

    public final Context getContext() {
        return this.context;
    }

    public InviteIncomeActionDialog(Context context) {
        super();
        this.context = context;
        this.page = 1;
        this.inviteRewardList = (List) (new ArrayList());
        // Sets up the handler that handleErrorInfo later posts to.
        this.initHandler();
    }


    @Override
    public void dispose() {
        this.getIncomeInfo();
    }

    /**
     * Creates the dialog once and reuses it. It then shows four entries built from the summary,
     * each amount prefixed with the currency sign and only the first flagged true.
     */
    private final void showDialog(InviteIncomeInfo incomeInfo) {
        if (this.dialog == null) {
            this.dialog = new InviteRewardDialog(this.context, (InviteRewardDialog.IRewardDialogAction) this);
        }

        List listBean = (List) (new ArrayList());
        listBean.add(new DayEarnBean("今日", "￥" + incomeInfo.getTodayIncome(), true));
        listBean.add(new DayEarnBean("上周", "￥" + incomeInfo.getLastMonthIncome(), false));
        listBean.add(new DayEarnBean("本周", "￥" + incomeInfo.getCurrMonthIncome(), false));
        listBean.add(new DayEarnBean("累计", "￥" + incomeInfo.getTotalIncome(), false));
        InviteRewardDialog rewardDialog = this.dialog;
        rewardDialog.showIncomeDialog(listBean);
    }


    @Override
    public void handleMessageInfo(Message message) {
        super.handleMessageInfo(message);
        // A null message gives a null code, which matches none of the branches below and is
        // ignored.
        Integer what = message == null ? null : message.what;

        if (what != null && what.intValue() == 2205) {
            Object obj = message.obj;
            if (obj instanceof InviteIncomeInfo) {
                this.showDialog((InviteIncomeInfo) message.obj);
            }
        } else if (what == null || what.intValue() != 2208) {
            if (what != null && what.intValue() == 2206) {
                Object obj = message.obj;
                if (obj instanceof InviteRewardBean) {
                    if (this.dialog != null) {
                        String sharingTab = "收入分成 ￥" + ((InviteRewardBean) message.obj).getIncomeReward();
                        String chargeTab = "充值分成 ￥" + ((InviteRewardBean) message.obj).getChargeReward();
                        this.dialog.setTabText(sharingTab, chargeTab);
                    }

                    InviteRewardBean rewardBean = (InviteRewardBean) message.obj;
                    List<InviteRewardDetailBean> listBean = rewardBean.getList();
                    // Example: a page-1 response with 10 rows makes page 2, leaves 10 rows in the
                    // list and calls onLoadFinish(true). A later empty response leaves page at 2
                    // and calls onLoadFinish(false).
                    boolean loadFinish = !listBean.isEmpty();
                    Collection detailCollection = (Collection) listBean;
                    if (!detailCollection.isEmpty()) {
                        ++page;
                    }
                    inviteRewardList.addAll(detailCollection);
                    if (this.dialog != null) {
                        this.dialog.onListRefresh(this.inviteRewardList);
                    }
                    if (this.dialog != null) {
                        this.dialog.onLoadFinish(loadFinish);
                    }
                } else {
                    if (this.dialog != null) {
                        this.dialog.onListRefresh(this.inviteRewardList);
                    }

                    if (this.dialog != null) {
                        this.dialog.onLoadFinish(true);
                    }
                }
            }
        } else {
            Object obj = message.obj;
            if (obj instanceof InviteIncomeInfo) {
                if (this.dialog != null) {
                    this.dialog.onDayEarnChanged((InviteIncomeInfo) message.obj);
                }
            }
        }
    }

    @Override
    public void handleErrorInfo(String errMessage,
                                Object obj,
                                int errCode, int requestCode,
                                int identity, int actionType) {
        super.handleErrorInfo(errMessage, obj, errCode, requestCode, identity, actionType);
        com.live.play.xinlian.widget.dialog.manger.BaseDialogAction.MyHandler handler =
                this.getHandler();
        if (handler != null) {
            // Routes the dialog updates through the handler instead of running them directly in
            // this callback, and redisplays the rows already held.
            Runnable runnable = () -> {
                if (dialog != null) {
                    dialog.onListRefresh(inviteRewardList);
                }

                if (dialog != null) {
                    dialog.onLoadFinish(true);
                }
            };
            handler.post(runnable);
        }
    }


    private final void getIncomeInfo() {
        InviteHandler handler = new InviteHandler((ResultListener) this, ApiUrls.incomeInfoUrl, 2205);
        handler.send();
    }


    private final void refreshIncomeInfo() {
        InviteHandler handler = new InviteHandler((ResultListener) this,
                ApiUrls.incomeInfoUrl, 2208);
        handler.send();
    }

    /**
     * Sends the current page value. refreshList resets it to 1 first, while loadMoreList relies on
     * the value left by the last result.
     */
    private final void requestIncomeRecords(int sharingType, int timeType) {
        InviteHandler handler = new InviteHandler((ResultListener) this,
                ApiUrls.incomeRecordsUrl, 2206);
        Map params = (Map) (new HashMap());
        params.put("sharingType", sharingType);
        params.put("timeType", timeType);
        params.put("page", page);
        handler.send(params);
    }


    @Override
    public void refreshList(int currentTab, int dayTab) {
        // Clears the rows and resets page before requesting, so the first response replaces the
        // list rather than extending it.
        inviteRewardList.clear();
        if (dialog != null) {
            dialog.onLoadData(true);
        }

        page = 1;
        // Tab 0 requests sharingType 1 and any other tab requests sharingType 0; dayTab is passed
        // through unchanged as timeType.
        if (currentTab == 0) {
            requestIncomeRecords(1, dayTab);
        } else {
            requestIncomeRecords(0, dayTab);
        }
    }


    @Override
    public void loadMoreList(int currentTab, int dayTab) {
        // Unlike refreshList, keeps the list and page, so the response is appended after the
        // existing rows.
        if (dialog != null) {
            dialog.onLoadData(false);
        }

        if (currentTab == 0) {
            requestIncomeRecords(1, dayTab);
        } else {
            requestIncomeRecords(0, dayTab);
        }
    }


    @Override
    public void refreshTab() {
        // Refetches only the summary; the 2208 result updates the dialog already shown rather than
        // building a new one.
        refreshIncomeInfo();
    }
}
