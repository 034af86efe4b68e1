/*
 * Turns face codes in chat text into inline images. A face's index links its text in sFaceTexts to
 * its drawable in sIconIds. getFaceText gives the text to insert for a panel slot, and
 * addSmileySpans finds bracketed codes with a regex, maps each back to its index and lays an image
 * span over it. The two arrays must keep the same length and order.
 */
package com.live.play.xinlian.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.live.play.xinlian.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat faces: each is written into a message as its text, such as "[微笑]", and shown as its
 * image wherever addSmileySpans renders the text.
 */
public class FaceUtil {

    /**
     * The face images in panel order; the panel shows them 27 to a page.
     */
    public static final int[] sIconIds = {
            R.drawable.chat_face_01, R.drawable.chat_face_02, R.drawable.chat_face_03,
            R.drawable.chat_face_04, R.drawable.chat_face_05, R.drawable.chat_face_06,
            R.drawable.chat_face_07, R.drawable.chat_face_08, R.drawable.chat_face_09,
            R.drawable.chat_face_10, R.drawable.chat_face_11, R.drawable.chat_face_12,
            R.drawable.chat_face_13, R.drawable.chat_face_14, R.drawable.chat_face_15,
            R.drawable.chat_face_16, R.drawable.chat_face_17, R.drawable.chat_face_18,
            R.drawable.chat_face_19, R.drawable.chat_face_20, R.drawable.chat_face_21,
            R.drawable.chat_face_22, R.drawable.chat_face_23, R.drawable.chat_face_24,
            R.drawable.chat_face_25, R.drawable.chat_face_26, R.drawable.chat_face_27
    };

    /**
     * The text of each face, in the order of sIconIds.
     */
    public static final String[] sFaceTexts = {
            "[微笑]", "[大笑]", "[害羞]", "[调皮]", "[偷笑]", "[惊讶]", "[流泪]", "[生气]", "[再见]",
            "[爱心]", "[亲亲]", "[色]", "[酷]", "[睡觉]", "[疑问]", "[尴尬]", "[委屈]", "[抱抱]",
            "[点赞]", "[握手]", "[胜利]", "[玫瑰]", "[礼物]", "[蛋糕]", "[太阳]", "[月亮]", "[OK]"
    };

    /**
     * Matches "[", then one to four characters that are not brackets, then "]". A face text with a
     * longer inside would never be found, so any new face must fit four characters between its
     * brackets.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    private final Context context;
    private final int faceSize;

    public FaceUtil(Context context) {
        // Holding the application context rather than the given one means a long-lived instance
        // does not retain an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Faces are 20dp squares rounded to whole pixels: at density 3 that is 60px.
        this.faceSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The text of the face at index; the second argument, the panel type, has only one value.
     * An index outside the faces gives "".
     */
    public String getFaceText(int index, int type) {
        if (index < 0 || index >= sFaceTexts.length) {
            return "";
        }
        return sFaceTexts[index];
    }

    /**
     * Copies the text with every known face text replaced by its image; other bracketed text is
     * left as it is.
     */
    public CharSequence addSmileySpans(CharSequence text) {
        if (text == null) {
            return "";
        }
        // Spans go on a copy, so the caller's text is never changed. Matching runs over the
        // original, whose offsets are the same as the copy's.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = FACE_PATTERN.matcher(text);
        while (matcher.find()) {
            int index = indexOf(matcher.group());
            if (index < 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, sIconIds[index]);
            if (drawable == null) {
                continue;
            }
            // ImageSpan sizes and draws the drawable by its bounds, which start at zero, so they
            // must be set before the span is made.
            drawable.setBounds(0, 0, faceSize, faceSize);
            // EXCLUSIVE_EXCLUSIVE keeps text typed right next to a face out of its image span.
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Linear search over the face texts; -1 means the matched text is not a face.
     */
    private static int indexOf(String faceText) {
        for (int i = 0; i < sFaceTexts.length; i++) {
            if (sFaceTexts[i].equals(faceText)) {
                return i;
            }
        }
        return -1;
    }
}
