package com.live.play.xinlian.widget.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.play.xinlian.widget.pickerview.adapter.ListWheelAdapter;
import com.live.play.xinlian.widget.pickerview.listener.OnWheelChangedListener;
import com.live.play.xinlian.widget.pickerview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Birthday picker: year, month and day wheels side by side, added at the bottom of the given view.
 * The day wheel follows the length of the chosen month, and the constellation view, when set, shows
 * the sign of the chosen date. Months are zero-based as in {@link Calendar}.
 */
public class TimeWheelMain {

    private static final int START_YEAR = 1940;
    /** Sign names, index 0 Capricorn (from Dec 22) to index 11 Sagittarius, in date order. */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** First day of each month's second sign: before it the sign is the month's first. */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private final Context context;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final int endYear;
    private TextView constellationView;

    public TimeWheelMain(View view, Context context) {
        this.context = context;
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = addWheel(row);
        monthWheel = addWheel(row);
        dayWheel = addWheel(row);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        List<String> years = new ArrayList<>();
        for (int y = START_YEAR; y <= endYear; y++) {
            years.add(y + "年");
        }
        yearWheel.setAdapter(new ListWheelAdapter<>(years, years.size()));
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        monthWheel.setAdapter(new ListWheelAdapter<>(months, months.size()));
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);

        OnWheelChangedListener dateChanged = (wheel, oldValue, newValue) -> {
            if (wheel != dayWheel) {
                updateDays(dayWheel.getCurrentItem() + 1);
            }
            updateConstellation();
        };
        yearWheel.addChangingListener(dateChanged);
        monthWheel.addChangingListener(dateChanged);
        dayWheel.addChangingListener(dateChanged);
    }

    private WheelView addWheel(LinearLayout row) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(5);
        wheel.bold = true;
        wheel.TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setConstellation(TextView constellation) {
        this.constellationView = constellation;
        updateConstellation();
    }

    /** Shows the given date; month is zero-based. Out-of-range values are clamped. */
    public void initDateTimePicker(int year, int month, int day) {
        year = Math.max(START_YEAR, Math.min(endYear, year));
        month = Math.max(0, Math.min(11, month));
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(month);
        updateDays(day);
        updateConstellation();
    }

    private void updateDays(int wantedDay) {
        int days = daysInMonth(getYear(), getMonth());
        List<String> items = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            items.add(d + "日");
        }
        dayWheel.setAdapter(new ListWheelAdapter<>(items, items.size()));
        dayWheel.setCurrentItem(Math.max(1, Math.min(days, wantedDay)) - 1);
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void updateConstellation() {
        if (constellationView != null) {
            constellationView.setText(SIGNS[getStarInt()]);
        }
    }

    private int getYear() {
        return START_YEAR + yearWheel.getCurrentItem();
    }

    private int getMonth() {
        return monthWheel.getCurrentItem();
    }

    private int getDay() {
        return dayWheel.getCurrentItem() + 1;
    }

    /** The chosen date as "yyyy-M-d". */
    public String getResultString() {
        return getYear() + "-" + (getMonth() + 1) + "-" + getDay();
    }

    /** The chosen date as "yyyy-MM-dd". */
    public String getBirthday() {
        return String.format(Locale.US, "%04d-%02d-%02d", getYear(), getMonth() + 1, getDay());
    }

    /** Index of the sign of the chosen date in date order, 0 Capricorn to 11 Sagittarius. */
    public int getStarInt() {
        int month = getMonth();
        int index = getDay() < SIGN_START_DAY[month] ? month : month + 1;
        return index % 12;
    }

    /** Full years from the chosen date to today. */
    public int getAge() {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - getYear();
        int month = today.get(Calendar.MONTH);
        if (month < getMonth() || (month == getMonth() && today.get(Calendar.DAY_OF_MONTH) < getDay())) {
            age--;
        }
        return Math.max(0, age);
    }
}
