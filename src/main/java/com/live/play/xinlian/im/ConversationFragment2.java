/*
 * Shows a message list in a fragment by inflating MessageBinding2 and wiring its RecyclerView to a
 * MessageListAdapter. onCreateView must run before initViews, because initViews reads the binding
 * that onCreateView stores. The history message count is read from the global conversation config
 * when the fragment is constructed.
 */
package com.live.play.xinlian.im;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.play.xinlian.binding.MessageBinding2;
import com.live.play.xinlian.fragment.BaseFragment;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.MessageListAdapter;

public final class ConversationFragment2 extends BaseFragment {
    private MessageBinding2 binding;
    private MessageListAdapter messageAdapter;
    private final int historyCount;
    private String inputText = "";

    public ConversationFragment2() {

        // This is read once per instance, so a config change made after construction is not seen
        // by this fragment.
        historyCount = RongConfigCenter.conversationConfig().getConversationHistoryMessageCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is inflated without a parent container, and its root layout becomes the
        // fragment's view.
        MessageBinding2 inflated = MessageBinding2.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater)");
        // Storing the binding here is what later lets initViews reach the recycler. Before this
        // runs, binding is still null.
        binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        ConstraintLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    protected void initViews() {
        // The adapter is created with a null argument, so it starts with nothing passed into its
        // constructor.
        this.messageAdapter = new MessageListAdapter(null);
        MessageBinding2 currentBinding = this.binding;
        // If initViews runs before onCreateView has stored the binding, this throws an
        // UninitializedPropertyAccessException naming binding, rather than failing later with a
        // bare null dereference.
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        currentBinding.recycler.setAdapter((RecyclerView.Adapter)this.messageAdapter);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // An orientation of 1 means vertical and false means not reversed, so messages stack from
        // top to bottom.
        currentBinding.recycler.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.requireContext(), 1, false)));
    }

    @Override
    protected int getLayoutId() {
        // The view comes from onCreateView through the binding, so no layout resource id is given
        // here.
        return 0;
    }
}
