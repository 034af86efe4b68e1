/*
 * Holds typed references to the views of the newcomer dialog layout, resolved by bind from a view
 * tree that the caller has already inflated and keeps. bind checks twelve ids in a fixed nested
 * order and builds the holder only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast to RelativeLayout and stored
 * twice, as rootView and as callingLayout.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;

public final class NewComerDialogBinding {
    
    /**
     * Has no getter; the same object is exposed as callingLayout.
     */
    private final RelativeLayout rootView;

    public final TextView acceptTv;

    /**
     * Filled from fl_video_price. Field names here differ from the layout ids, so check the
     * mapping in the constructor before renaming either one.
     */
    public final FrameLayout anchorTipLayout;

    public final LinearLayout llControlPanel;

    /**
     * Filled from new_comer_dec_tv.
     */
    public final TextView newComerDescTv;

    public final ImageView newComerImg;

    /**
     * Filled from new_comer_ll.
     */
    public final LinearLayout newComerRemindLayout;

    public final Button newComerRemindBtn;

    public final TextView newComerTitleTv;

    /**
     * Filled from new_comer_welfare_img, which bind looks up as a TextView. A layout that declares
     * a view that is not a TextView under that id fails with ClassCastException at the lookup.
     */
    public final TextView welfareTv;

    public final TextView rejectTv;

    /**
     * Filled from tip_tv.
     */
    public final TextView waitTipTv;

    /**
     * Filled from tv_video_price.
     */
    public final TextView anchorTipTv;


    /**
     * The root view itself, not a child looked up by id.
     */
    public final RelativeLayout callingLayout;

    /**
     * Takes its arguments in the same order bind looks them up. Several are TextView, so a swapped
     * argument would compile and put text in the wrong place.
     */
    private NewComerDialogBinding(RelativeLayout rootView, TextView acceptTv,
                                  FrameLayout flVideoPrice, LinearLayout llControlPanel,
                                  TextView newComerDecTv, ImageView newComerImg,
                                  LinearLayout newComerLl, Button newComerRemindBtn,
                                  TextView newComerTitleTv, TextView newComerWelfareImg,
                                  TextView rejectTv, TextView tipTv, TextView tvVideoPrice,
                                  RelativeLayout selfLayout) {
        this.rootView = rootView;
        this.acceptTv = acceptTv;
        this.anchorTipLayout = flVideoPrice;
        this.llControlPanel = llControlPanel;
        this.newComerDescTv = newComerDecTv;
        this.newComerImg = newComerImg;
        this.newComerRemindLayout = newComerLl;
        this.newComerRemindBtn = newComerRemindBtn;
        this.newComerTitleTv = newComerTitleTv;
        this.welfareTv = newComerWelfareImg;
        this.rejectTv = rejectTv;
        this.waitTipTv = tipTv;
        this.anchorTipTv = tvVideoPrice;
        this.callingLayout = selfLayout;
    }

    public static NewComerDialogBinding bind(View rootView) {

        // Reassigned before each lookup so the failure path reports the first missing view.
        int id;

        id = R.id.accept_tv;

        TextView acceptTv;

        acceptTv = rootView.findViewById(id);

        if (acceptTv != null) {

            id = R.id.fl_video_price;

            FrameLayout flVideoPrice;

            flVideoPrice = rootView.findViewById(id);

            if (flVideoPrice != null) {

                id = R.id.ll_control_panel;

                LinearLayout llControlPanel;

                llControlPanel = rootView.findViewById(id);

                if (llControlPanel != null) {

                    id = R.id.new_comer_dec_tv;

                    TextView newComerDecTv;

                    newComerDecTv = rootView.findViewById(id);

                    if (newComerDecTv != null) {

                        id = R.id.new_comer_img;

                        ImageView newComerImg;

                        newComerImg = rootView.findViewById(id);

                        if (newComerImg != null) {

                            id = R.id.new_comer_ll;

                            LinearLayout newComerLl;

                            newComerLl = rootView.findViewById(id);

                            if (newComerLl != null) {

                                id = R.id.new_comer_remind_btn;

                                Button newComerRemindBtn;

                                newComerRemindBtn = rootView.findViewById(id);

                                if (newComerRemindBtn != null) {

                                    id = R.id.new_comer_title_tv;

                                    TextView newComerTitleTv;

                                    newComerTitleTv = rootView.findViewById(id);

                                    if (newComerTitleTv != null) {

                                        id = R.id.new_comer_welfare_img;

                                        TextView newComerWelfareImg;

                                        newComerWelfareImg = rootView.findViewById(id);

                                        if (newComerWelfareImg != null) {

                                            id = R.id.reject_tv;

                                            TextView rejectTv;

                                            rejectTv = rootView.findViewById(id);

                                            if (rejectTv != null) {

                                                id = R.id.tip_tv;

                                                TextView tipTv;

                                                tipTv = rootView.findViewById(id);

                                                if (tipTv != null) {

                                                    id = R.id.tv_video_price;

                                                    TextView tvVideoPrice;

                                                    tvVideoPrice = rootView.findViewById(id);

                                                    if (tvVideoPrice != null) {

                                                        // The same cast root fills both rootView and
                                                        // callingLayout. A root that is not a RelativeLayout
                                                        // throws ClassCastException here, only after all
                                                        // twelve views were found.
                                                        return new NewComerDialogBinding((RelativeLayout) rootView, acceptTv,
                                                                flVideoPrice, llControlPanel, newComerDecTv,
                                                                newComerImg, newComerLl, newComerRemindBtn,
                                                                newComerTitleTv, newComerWelfareImg,
                                                                rejectTv, tipTv, tvVideoPrice, (RelativeLayout) rootView);

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // Reached only when a lookup returned null, with id still holding that view's id.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
