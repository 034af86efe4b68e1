/*
 * Binds a profile-editing screen. A static table maps each view ID in the layout to a slot,
 * mapBindings fills a 49-element view array from the root using that table, and the private
 * constructor hands the slots to the ProfileEditBinding superclass in its parameter order. No
 * expressions are bound, so the rebind cycle only tracks a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.live.play.xinlian.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.play.xinlian.R;

public class ProfileEditBindingImpl extends ProfileEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeIds = null;
    @Nullable
    private static final SparseIntArray viewIdIndex;
    static {
        // Slot 0 is reserved for the root ConstraintLayout, so view IDs run from 1 to 48, and the
        // 49 passed to mapBindings is that highest slot plus one. Each slot number must agree with
        // the index the constructor reads: for example, R.id.birthday_ll is put at 33, and
        // bindings[33] is the first LinearLayout argument.
        viewIdIndex = new SparseIntArray();
        
        viewIdIndex.put(R.id.titleBar, 1);
        viewIdIndex.put(R.id.head_ll, 2);
        viewIdIndex.put(R.id.tv_head, 3);
        viewIdIndex.put(R.id.star_red_tv1, 4);
        viewIdIndex.put(R.id.tv_upload_head_money, 5);
        viewIdIndex.put(R.id.iv_cardView, 6);
        viewIdIndex.put(R.id.head_img, 7);
        viewIdIndex.put(R.id.tv_headImg_status, 8);
        viewIdIndex.put(R.id.ll_nick, 9);
        viewIdIndex.put(R.id.star_red_tv2, 10);
        viewIdIndex.put(R.id.iv_name_right, 11);
        viewIdIndex.put(R.id.ll_name, 12);
        viewIdIndex.put(R.id.nick_tv, 13);
        viewIdIndex.put(R.id.tv_nickname_status, 14);
        viewIdIndex.put(R.id.tv_name_status, 15);
        viewIdIndex.put(R.id.ll_age, 16);
        viewIdIndex.put(R.id.iv_age_right, 17);
        viewIdIndex.put(R.id.tv_age_status, 18);
        viewIdIndex.put(R.id.tv_sex, 19);
        viewIdIndex.put(R.id.tv_about_top, 20);
        viewIdIndex.put(R.id.tv_about_status, 21);
        viewIdIndex.put(R.id.tv_upload_about_money, 22);
        viewIdIndex.put(R.id.edit, 23);
        viewIdIndex.put(R.id.tv_edit_num, 24);
        viewIdIndex.put(R.id.tv_phone, 25);
        viewIdIndex.put(R.id.tv_upload_photo_money, 26);
        viewIdIndex.put(R.id.tv_photo_count, 27);
        viewIdIndex.put(R.id.rv, 28);
        viewIdIndex.put(R.id.tv_purpose, 29);
        viewIdIndex.put(R.id.tv_upload_purpose_money, 30);
        viewIdIndex.put(R.id.tagcontainerLayout, 31);
        viewIdIndex.put(R.id.tv_upload_personal_money, 32);
        viewIdIndex.put(R.id.birthday_ll, 33);
        viewIdIndex.put(R.id.birthday_tv, 34);
        viewIdIndex.put(R.id.emotion_ll, 35);
        viewIdIndex.put(R.id.emotion_tv, 36);
        viewIdIndex.put(R.id.home_ll, 37);
        viewIdIndex.put(R.id.home_tv, 38);
        viewIdIndex.put(R.id.height_ll, 39);
        viewIdIndex.put(R.id.height_tv, 40);
        viewIdIndex.put(R.id.job_ll, 41);
        viewIdIndex.put(R.id.job_tv, 42);
        viewIdIndex.put(R.id.income_ll, 43);
        viewIdIndex.put(R.id.income_tv, 44);
        viewIdIndex.put(R.id.ll_has_car, 45);
        viewIdIndex.put(R.id.tv_car, 46);
        viewIdIndex.put(R.id.ll_has_home, 47);
        viewIdIndex.put(R.id.tv_home, 48);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and places each view whose ID is in viewIdIndex into its slot
        // of a new 49-element array, which is then forwarded to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, includeIds, viewIdIndex));
    }
    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, since none are bound. Arguments follow
        // the superclass parameter order, not slot order. Each cast must match the view class in
        // the layout, or a ClassCastException is thrown here. Slot 1 holds the root of the title
        // bar and is wrapped with TitleBarBinding.bind only when present; otherwise null is
        // passed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.live.play.xinlian.widget.FlowLayout) bindings[31]
            , (bindings[1] != null) ? TitleBarBinding.bind((View) bindings[1]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root layout; setRootTag then ties this
        // binding to the root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, so the binding runs once after
        // construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only dirty flag this binding uses; it is set under the lock, while
            // requestRebind runs after the lock is released.
            pendingBits = 0x1L;
            }
            requestRebind();
        }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the field's initial -1.
            if (pendingBits != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a pass only clears the flags, which keeps
            // hasPendingBindings false until the next invalidateAll.
            this.pendingBits = 0L;
        }
    }
    // dirty flag
    private  long pendingBits = -1L;
}
