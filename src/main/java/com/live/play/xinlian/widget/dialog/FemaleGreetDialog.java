/*
 * Lets the user pick several recommended users and send all of them a greeting in one request,
 * while showing the current default text and voice greetings. When the views are set up, it sends
 * one request for the user list and one for the greeting lists. Their results come back through
 * the shared httpMsg callback, which routes on the numeric request type. The selected users feed
 * batchGreet, and a successful batch records each selected user through NoReplyManger and closes
 * the dialog after a short delay. Default greetings can also change later through EventBus events,
 * which are handled only while the dialog is started and showing.
 */
package com.live.play.xinlian.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.toast.ToastUtil;
import com.live.play.xinlian.adapter.UserSelectAdapter;
import com.live.play.xinlian.binding.DialogFemaleGreetBinding;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.GreetingResponseHandler;
import com.live.play.xinlian.callback2.AbstractResultCallback;
import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.GreetMessageSelectActivity;
import com.live.play.xinlian.app.MainHandler;
import com.live.play.xinlian.bean.Greeting;
import com.live.play.xinlian.bean.Greetings;
import com.live.play.xinlian.bean.MessageEvent;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.db.room.NoReplyManger;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.RoomToBeanUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class FemaleGreetDialog extends BaseDialog {
    /**
     * The fade animation, the centered gravity and the horizontal padding below are values this
     * dialog supplies to BaseDialog.
     */
    @Override
    protected int getAnimation() {
        return R.style.animation_fade;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    private DialogFemaleGreetBinding binding;

    /**
     * Plain factory; each call returns a new dialog.
     */
    public static FemaleGreetDialog get(Context mContext) {
        return new FemaleGreetDialog(mContext);
    }

    public FemaleGreetDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The recommended users are shown in a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.recycler.setLayoutManager(gridLayoutManager);
        // Both rows open the same selection screen; the llGreet row passes 1 and the text greeting
        // passes 2.
        binding.llGreet.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            GreetMessageSelectActivity.start(getMContext(), 1);
        }));
        binding.tvTextGreet.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            GreetMessageSelectActivity.start(getMContext(), 2);
        }));
        // Nothing happens until the user list has loaded and built the adapter, and an empty list
        // never builds one.
        binding.tvGreet.setOnClickListener(new BaseNotDoubleClickListener(v -> {
            if (registerRecommendAdapter != null) {
                // A null or empty selection shows a prompt toast and sends nothing.
                if (registerRecommendAdapter.getSelectedUids() == null
                        || registerRecommendAdapter.getSelectedUids().size() == 0) {
                    ToastUtil.show("请选择打招呼用户");
                    return;
                }
                // The loading dialog is closed by the batch result, either in onError or after the
                // success delay.
                showLoadingDialog();
                batchGreet(registerRecommendAdapter.getSelectedUids());
            }
        }));
        binding.closeImg.setOnClickListener(new BaseNotDoubleClickListener(v -> dismiss()));
        // httpMsg handles each response by its reqType, so neither request depends on the other.
        getRecommendUserList();
        getGreetList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogDataUtils.w("onStart");
        // Registration here and removal in onStop limit event delivery to the started period.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogDataUtils.w("onStop");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        Object data = event.getMessageEventData();
        LogDataUtils.w("onEvent : " + event.getMessageEventCode() + "  " + data);
        // Events that arrive while the dialog is not showing are dropped, not queued.
        if (!isShowing()) {
            return;
        }
        switch (event.getMessageEventCode()) {
            // Code 92 replaces the voice default and code 93 the text default; data of any other
            // type is ignored.
            case 92:
                if (data instanceof Greeting) {
                    voiceDefaultGreeting = (Greeting) data;
                    setDefaultGreeting();
                }
                break;
            case 93:
                if (data instanceof Greeting) {
                    textDefaultGreeting = (Greeting) data;
                    setDefaultGreeting();
                }
                break;
        }
    }

    @Override
    protected View getRootView() {
        // binding is assigned only here, and every later view access goes through it.
        binding = DialogFemaleGreetBinding.inflate(getLayoutInflater());
        return binding.getRootLayout();
    }

    private void getGreetList() {
        // Type 2072 tags the greeting-list response for httpMsg.
        GreetingResponseHandler httpHandler = new GreetingResponseHandler(
                httpMsg,
                ApiUrls.greetingListUrl,
                2072);
        httpHandler.send();
    }

    @Override
    protected int getPaddingHorizontal() {
        return DisplayUtils.getDimensionPx(R.dimen.dp_24);
    }

    private void getRecommendUserList() {
        // Type 2070 tags the recommended-user response for httpMsg.
        GreetingResponseHandler httpHandler = new GreetingResponseHandler(
                httpMsg,
                ApiUrls.greetUserListUrl,
                2070);
        httpHandler.send();
    }

    private UserSelectAdapter registerRecommendAdapter;

    /**
     * The uids are sent as a JSON array under "uids"; a selection of 101 and 205 sends [101,205]
     * with type 2071.
     */
    private void batchGreet(List<Long> selectedUids) {
        JSONArray jsonArray = new JSONArray();
        for (Long uid : selectedUids) {
            jsonArray.put(uid);
        }
        GreetingResponseHandler httpHandler = new GreetingResponseHandler(
                httpMsg,
                ApiUrls.batchGreetUrl,
                2071);
        httpHandler.putParam("uids", jsonArray);
        httpHandler.send();
    }

    private Greetings greetings;
    private Greeting textDefaultGreeting;
    private Greeting voiceDefaultGreeting;

    /**
     * All three requests share this callback, and reqType tells their responses apart.
     */
    private AbstractResultCallback httpMsg = new AbstractResultCallback() {

        @Override
        public void onError(int reqType, String result, int statusCode) {
            // Responses that arrive after the dialog has closed are ignored entirely, including
            // closing the loading dialog.
            if (!isShowing()) {
                return;
            }
            closeLoadingDialog();
            ToastUtil.show(result);
        }

        @Override
        public void onSuccess(int reqType, Object result, ResultHolder resultHolder) {
            if (!isShowing()) {
                return;
            }
            if (reqType == 2070) {
                closeLoadingDialog();
                // The result is cast without a check, so a type 2070 response has to be a list of
                // UserBaseInfo.
                List<UserBaseInfo> greetings = (List<UserBaseInfo>) result;
                // A null or empty list shows the empty view and leaves registerRecommendAdapter
                // unchanged.
                if (greetings != null && greetings.size() != 0) {
                    binding.llEmpty.setVisibility(View.GONE);
                    binding.recycler.setVisibility(View.VISIBLE);
                    registerRecommendAdapter = new UserSelectAdapter(getMContext(), greetings,
                            new UserSelectAdapter.OnSelectionChangedListener() {
                                @Override
                                public void onSelectionChanged(boolean isActive) {

                                }
                            });
                    binding.recycler.setAdapter(registerRecommendAdapter);
                } else {
                    // 空列表
                    binding.llEmpty.setVisibility(View.VISIBLE);
                    binding.recycler.setVisibility(View.GONE);
                }
            } else if (reqType == 2071) {
                // Success shows a toast at once; 500 ms later it closes the loading dialog, shows
                // the server result and dismisses.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("搭讪成功");
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                                LogDataUtils.w("result : " + result);
                                ToastUtil.show(result);
                                dismiss();
                            }
                        }, 500);
                    }
                });
                // The adapter exists here because batchGreet runs only when it is non-null. This
                // loop runs in the callback itself, not inside the posted runnables.
                for (UserBaseInfo info : registerRecommendAdapter.getSelectedUsers()) {
                    NoReplyManger.INSTANCE.insertNoReply(RoomToBeanUtil.INSTANCE.beanListToNoReply(info));
                }
            } else if (reqType == 2072) {
                closeLoadingDialog();
                // The greeting lists are kept in a field so getDefaultGreetItem can search them.
                greetings = (Greetings) result;
                getDefaultGreetItem();
            } else if (reqType == 100000) {
                // For type 100000, the result is shown as a string toast.
                closeLoadingDialog();
                ToastUtil.show((String) result);
            }
        }
    };

    /**
     * Within each list, the last item with isDefault 1 wins. If the items at positions 2 and 4 are
     * both marked, the field ends on item 4, and the views are refreshed after each match. A list
     * with no marked item leaves the earlier value in place.
     */
    private void getDefaultGreetItem() {
        if (greetings != null) {
            if (greetings.getTextGreetingList() != null && greetings.getTextGreetingList().size() > 0) {
                for (Greeting greeting : greetings.getTextGreetingList()) {
                    if (greeting.getIsDefault() == 1) {
                        textDefaultGreeting = greeting;
                        setDefaultGreeting();
                    }
                }
            }
            if (greetings.getVoiceGreetingList() != null && greetings.getVoiceGreetingList().size() > 0) {
                for (Greeting greeting : greetings.getVoiceGreetingList()) {
                    if (greeting.getIsDefault() == 1) {
                        voiceDefaultGreeting = greeting;
                        setDefaultGreeting();
                    }
                }
            }
        }
    }

    private void setDefaultGreeting() {
        // This returns early if the views have not been inflated yet.
        if (binding == null) {
            return;
        }
        // Each greeting is applied only when present, so a null one leaves its view as it was.
        if (textDefaultGreeting != null) {
            binding.tvTextGreet.setText(textDefaultGreeting.getContent());
        }
        if (voiceDefaultGreeting != null) {
            // The voice row gets an audio icon on its left and shows the greeting's name, while
            // the text row shows the greeting's content.
            binding.tvVoiceGreet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_audio_normal_8, 0, 0, 0);
            binding.tvVoiceGreet.setText(voiceDefaultGreeting.getName());
        }
    }
}
