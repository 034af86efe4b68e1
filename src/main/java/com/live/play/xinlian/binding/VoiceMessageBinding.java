/*
 * Binds a voice message row whose LinearLayout root also serves as the voice container, holding
 * name, review and voice-length texts found by id.
 */
package com.live.play.xinlian.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.play.xinlian.R;

public final class VoiceMessageBinding {


    /**
     * Same object as llVoice.
     */
    private final LinearLayout rootLayout;

    public final LinearLayout llVoice;
    public final TextView tvName;
    public final TextView tvReview;
    public final TextView tvVoiceLength;

    private VoiceMessageBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout llVoice, @NonNull TextView tvName, @NonNull TextView tvReview, @NonNull TextView tvVoiceLength) {
        this.rootLayout = rootLayout;
        this.llVoice = llVoice;
        this.tvName = tvName;
        this.tvReview = tvReview;
        this.tvVoiceLength = tvVoiceLength;
    }

    public static VoiceMessageBinding bind(@NonNull View rootView) {
        // The root itself is the voice container. It is cast before any lookup, so a root of
        // another class throws ClassCastException before any id is checked.
        LinearLayout llVoice = (LinearLayout) rootView;
        // i tracks the id being looked up, so the final message names the first of tv_name,
        // tv_review and tv_voice_length that is absent.
        int i = R.id.tv_name;
        TextView tvName = rootView.findViewById(i);
        if (tvName != null) {
            i = R.id.tv_review;
            TextView tvReview = rootView.findViewById(i);
            if (tvReview != null) {
                i = R.id.tv_voice_length;
                TextView tvVoiceLength = rootView.findViewById(i);
                if (tvVoiceLength != null) {
                    // llVoice is passed twice, filling both rootLayout and llVoice.
                    return new VoiceMessageBinding(llVoice,
                            llVoice, tvName, tvReview, tvVoiceLength);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
