/*
 * Bottom-anchored dialog with a text field capped at 30 characters, a live count label, and cancel
 * and confirm buttons that report to an optional listener. onCreate inflates the binding,
 * registers this object as the field's text watcher, and pins the window full-width to the screen
 * bottom. show then calls initView, which relies on the binding that onCreate created. The two
 * watcher callbacks share state: onTextChanged stores the current text, and afterTextChanged reads
 * it to update the counter and trim any overflow.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.live.play.xinlian.binding.GreetDialogBinding;
import com.live.play.xinlian.R;
import com.live.play.xinlian.utils.BaseNotDoubleClickListener;

/**
 * Acts as its own TextWatcher, so the counter state lives in this object's fields.
 */
public class GreetBottomDialog extends Dialog implements TextWatcher{
    private OnGreetDialogClickListener mListener;
    /**
     * Character limit for the field; it is the denominator of the counter and is enforced in
     * afterTextChanged.
     */
    private static final int MAX_COUNT = 30;
    /**
     * Latest text passed to onTextChanged; afterTextChanged reads its length, and it stays null
     * until the first edit.
     */
    private CharSequence wordNum;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Prefill text from the constructor; initView writes it into the field on every show and puts
     * the caret at its end.
     */
    private String textStr;
    GreetDialogBinding mBinding;

    public GreetBottomDialog(Context context,  String textStr) {
        this(context, R.style.GreetDialogStyle,textStr);
    }

    public GreetBottomDialog(Context context, int themeResId, String textStr) {
        super(context, themeResId);
        this.textStr = textStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = GreetDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (mBinding != null) {
            mBinding.etInput.addTextChangedListener(this);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.windowAnimations = R.style.GreetDialogStyle;
        layoutParams.dimAmount = 0.3f;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;

        // Requests the soft keyboard whenever the dialog window takes focus, so typing can start
        // at once.
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // Dims the content behind the dialog using the 0.3 dimAmount set above.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        getWindow().setAttributes(layoutParams);
    }

    /**
     * Runs on every show, after super.show has built the views; each call replaces the listeners
     * and resets the field to textStr.
     */
    private void initView(){
        // Returns true for Enter key events, marking them handled; editor actions that arrive
        // without a KeyEvent return false and keep their default handling.
        mBinding.etInput.setOnEditorActionListener(( view,  actionId,  event) ->{
                if (event == null){
                    return false;
                }
                return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
        mBinding.etInput.setFocusable(true);
        mBinding.etInput.setFocusableInTouchMode(true);
        mBinding.etInput.requestFocus();
        if (!TextUtils.isEmpty(textStr)){
            mBinding.etInput.setText(textStr);
            mBinding.etInput.setSelection(textStr.length());
        }
        mBinding.tvGreetCancel.setOnClickListener(new BaseNotDoubleClickListener(view -> onCancelClick(view)));
        mBinding.tvGreetConfirm.setOnClickListener(new BaseNotDoubleClickListener(view -> onConfirmClick(view)));
    }

    /**
     * Passes the trimmed text to the listener and ignores taps when the text is empty or only
     * whitespace; the dialog is not dismissed here, so closing after a confirm is the listener's
     * job.
     */
    private void onConfirmClick(View view) {
        String content = mBinding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            return;
        }
        if (mListener != null){
            mListener.onConfirmClick(view, content);
        }
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closed.
     */
    private void onCancelClick(View view) {
        dismiss();
        if (mListener != null){
            mListener.onCancelClick(view);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.wordNum = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter uses the untrimmed length, so spaces count toward the limit.
        mBinding.tvGreetLimit.setText(wordNum.length() + "/" + MAX_COUNT);
        selectionStart = mBinding.etInput.getSelectionStart();
        selectionEnd = mBinding.etInput.getSelectionEnd();
        // Example: with 30 characters and the caret at the end, typing one more gives length 31,
        // delIndex 30, and delete(30, 31) removes the new character.
        if (wordNum.length() > MAX_COUNT) {
            int delIndex = selectionStart - 1;
            s.delete(delIndex , selectionEnd);
            int tempSelection = delIndex;
            // Setting the text fires this watcher again, and that pass refreshes the counter for
            // the shortened text.
            mBinding.etInput.setText(s);
            // Places the caret where the deleted range began, so it stays near the edit point
            // instead of jumping to the start.
            mBinding.etInput.setSelection(tempSelection);

        }
    }

    /**
     * Returns the input field; the field exists only after onCreate has inflated the binding.
     */
    public EditText getEdittext(){
        return mBinding.etInput;
    }

    @Override
    public void show() {
        super.show();
        initView();
    }

    public void setOnGreetDialogClickListener(OnGreetDialogClickListener listener){
        mListener = listener;
    }

    public interface OnGreetDialogClickListener{
        void onConfirmClick(View view, String content);
        void onCancelClick(View view);
    }
}
