/*
 * Builds its whole view in code: a tab row at the bottom and, above it, a hidden bottomLayout.
 * bottomLayout holds a level bar and a row of option labels that showTab rebuilds for the chosen
 * tab. Skin levels live in skinLevels as 0 to 100, while the preferences hold them as fractions of
 * 1. load and setSharePrefrenceForBeauty therefore scale by 100 in opposite directions.
 */
package com.live.play.xinlian.face;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.O000000o_2;
import com.live.play.xinlian.db.BeautyConfigSharedPreferences;

/**
 * Beauty panel under the camera preview. Three tabs open the bottom layout: 美肤 (skin) with a level
 * bar for each skin parameter, 滤镜 (filter) and 脸型 (face shape) with one choice each. Every change
 * raises its change flag (the screens ask before leaving with unsaved changes);
 * {@link #setSharePrefrenceForBeauty()} stores the values in {@link BeautyConfigSharedPreferences}
 * and {@link #onResume()} restores them.
 */
public class BeautyControlView extends LinearLayout {

    private static final String[] SKIN_ITEMS = {"磨皮", "美白", "大眼", "瘦脸"};
    /** Appended to the preference key prefixes of the skin levels. */
    private static final String LEVEL_SUFFIX = "level";
    /**
     * Levels used when nothing is saved, in SKIN_ITEMS order; load passes them on as 0.7, 0.3, 0.4
     * and 0.4.
     */
    private static final int[] SKIN_DEFAULTS = {70, 30, 40, 40};
    private static final String[] FILTERS = {"原图", "自然", "白亮", "粉嫩", "清新"};
    private static final String[] STYLES = {"默认", "自然", "女神", "网红"};
    private static final long SLIDE_MILLIS = 200;

    /** A skin level was changed since the last save. */
    public boolean beautySeekBarChange;
    /** The filter was changed since the last save. */
    public boolean beautySelectChange;
    /** The face shape was changed since the last save. */
    public boolean beautyStyleChange;

    /**
     * A copy, so user edits never change the shared defaults that load falls back on.
     */
    private final int[] skinLevels = SKIN_DEFAULTS.clone();
    private int skinIndex;
    private int filterIndex;
    private int styleIndex;
    /**
     * Index of the open tab, or -1 while bottomLayout is hidden; markTabs then highlights no tab.
     */
    private int tab = -1;
    private O000000o_2 renderer;
    private final BeautyConfigSharedPreferences config;
    private final String[] skinKeys;

    private final LinearLayout bottomLayout;
    private final SeekBar seekBar;
    private final LinearLayout optionRow;
    private final TextView[] tabViews = new TextView[3];

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new BeautyConfigSharedPreferences(context);
        // Built in SKIN_ITEMS order, because load and the save loop pair skinKeys[i] with
        // skinLevels[i].
        skinKeys = new String[]{config.BEAUTY_BLUR_BASE + LEVEL_SUFFIX, config.BEAUTY_COLOR_BASE + LEVEL_SUFFIX,
                config.BEAUTY_EYE_BASE + LEVEL_SUFFIX, config.BEAUTY_FACE_BASE + LEVEL_SUFFIX};
        setOrientation(VERTICAL);
        // Black at alpha 0xCC, about 80% opaque, so the preview shows through.
        setBackgroundColor(Color.parseColor("#CC000000"));

        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(VERTICAL);
        bottomLayout.setVisibility(GONE);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The fromUser check keeps the setProgress call in showTab from counting as a
                // change. Only the level of the skin item picked last is edited.
                if (fromUser && skinLevels[skinIndex] != progress) {
                    skinLevels[skinIndex] = progress;
                    beautySeekBarChange = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        int padding = dp(12);
        seekBar.setPadding(padding * 2, padding, padding * 2, padding);
        bottomLayout.addView(seekBar);
        optionRow = new LinearLayout(context);
        optionRow.setOrientation(HORIZONTAL);
        bottomLayout.addView(optionRow);
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        String[] tabs = {"美肤", "滤镜", "脸型"};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabViews[i] = text(tabs[i]);
            tabViews[i].setOnClickListener(v -> showTab(index));
            tabRow.addView(tabViews[i], new LayoutParams(0, dp(48), 1f));
        }
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Runs last, once config and skinKeys exist, so the first showTab already shows the saved
        // values.
        load();
    }

    public void setOnFUControlListener(O000000o_2 renderer) {
        this.renderer = renderer;
    }

    /** The renderer the values are meant for (the stand-in renderer takes no parameters). */
    public O000000o_2 getRenderer() {
        return renderer;
    }

    /** Restores the saved values, dropping unsaved changes. */
    public void onResume() {
        load();
        beautySeekBarChange = false;
        beautySelectChange = false;
        beautyStyleChange = false;
        // Rebuilds an open tab so its highlight and level bar match the reloaded values.
        if (tab >= 0) {
            showTab(tab);
        }
    }

    /** Saves the current values. */
    public void setSharePrefrenceForBeauty() {
        for (int i = 0; i < skinKeys.length; i++) {
            // Example: a level of 70 is saved as 0.7f.
            config.setBeautyConfig(skinKeys[i], skinLevels[i] / 100f);
        }
        config.setBeautyConfigInt(config.BEAUTY_FILTER_TYPE, filterIndex);
        config.setBeautyConfigInt(config.BEAUTY_TYPE, styleIndex);
    }

    /** Slides the bottom layout away, leaving the tab row. */
    public void hideBottomLayoutAnimator() {
        if (bottomLayout.getVisibility() != VISIBLE) {
            return;
        }
        // Slides down by its own height, then hides and resets the offset so the next showTab
        // starts in place.
        bottomLayout.animate().translationY(bottomLayout.getHeight()).setDuration(SLIDE_MILLIS)
                .withEndAction(() -> {
                    bottomLayout.setVisibility(GONE);
                    bottomLayout.setTranslationY(0);
                }).start();
        tab = -1;
        markTabs();
    }

    private void showTab(int index) {
        tab = index;
        markTabs();
        optionRow.removeAllViews();
        // Tab 0 picks which skin item the bar edits, tab 1 picks the filter and tab 2 the face
        // shape. The option at index selected is shown pink.
        String[] options = index == 0 ? SKIN_ITEMS : index == 1 ? FILTERS : STYLES;
        int selected = index == 0 ? skinIndex : index == 1 ? filterIndex : styleIndex;
        for (int i = 0; i < options.length; i++) {
            final int option = i;
            TextView view = text(options[i]);
            view.setTextColor(i == selected ? Color.parseColor("#FF4F7F") : Color.WHITE);
            view.setOnClickListener(v -> select(index, option));
            optionRow.addView(view, new LayoutParams(0, dp(44), 1f));
        }
        seekBar.setVisibility(index == 0 ? VISIBLE : GONE);
        // Set on every tab, even while hidden, so returning to tab 0 shows the current item's
        // level.
        seekBar.setProgress(skinLevels[skinIndex]);
        bottomLayout.setVisibility(VISIBLE);
    }

    private void select(int tabIndex, int option) {
        if (tabIndex == 0) {
            // Only chooses which level the bar edits, so no change flag is raised.
            skinIndex = option;
        } else if (tabIndex == 1 && filterIndex != option) {
            // Tapping the option that is already chosen leaves the flag alone.
            filterIndex = option;
            beautySelectChange = true;
        } else if (tabIndex == 2 && styleIndex != option) {
            styleIndex = option;
            beautyStyleChange = true;
        }
        // Rebuilt so the pink highlight moves to the new choice.
        showTab(tabIndex);
    }

    private void markTabs() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == tab ? Color.parseColor("#FF4F7F") : Color.WHITE);
        }
    }

    private void load() {
        for (int i = 0; i < skinKeys.length; i++) {
            // Uses Math.round rather than a cast, so float error in the saved fraction cannot drop
            // a level by one.
            skinLevels[i] = Math.round(config.getBeautyConfig(skinKeys[i], SKIN_DEFAULTS[i] / 100f) * 100);
        }
        filterIndex = config.getBeautyConfigInt(config.BEAUTY_FILTER_TYPE, 0);
        styleIndex = config.getBeautyConfigInt(config.BEAUTY_TYPE, 0);
    }

    private TextView text(String label) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    private int dp(float value) {
        // Converts dp to pixels with the display's density, truncating the result; 12dp on a
        // density of 3 gives 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
