/*
 * Bottom-sheet birthday picker that wraps a TimeWheelMain built over the pop_select_birthday
 * layout. The constructor sets the wheels from a year-month-day string. The getters pass the
 * chosen date, age and star sign straight through from TimeWheelMain. showDateDialog attaches the
 * caller's confirm listener and shows the sheet at the screen bottom.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.pickerview.TimeWheelMain;

/**
 * 日期选择对话框
 */
public class DatePickDialog extends Dialog {
    private BaseActivity context;
    private View mViewGroup = null;
    private TimeWheelMain timeWheelMain;
    private TextView sureTv,cancelTv,age;
    private TextView constellation;
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public DatePickDialog(BaseActivity context, String birthday) {
        super(context, R.style.MyDialogStyle);
        this.context=context;

        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewGroup = inflater.inflate(R.layout.pop_select_birthday, null);

        //获取选择器
        cancelTv = (TextView) mViewGroup.findViewById(R.id.cancel_tv);
        sureTv = (TextView) mViewGroup.findViewById(R.id.sure_tv);
        age= (TextView) mViewGroup.findViewById(R.id.age);
        constellation = mViewGroup.findViewById(R.id.constellation);
        cancelTv.setOnClickListener(dismissClickListener);
        setCanceledOnTouchOutside(true);

        timeWheelMain=new TimeWheelMain(mViewGroup,context);
        // The constellation label is handed to TimeWheelMain; this class never writes to it
        // itself.
        timeWheelMain.setConstellation(constellation);


        if(StringUtils.isBlank(birthday)){
            timeWheelMain.initDateTimePicker(1990,0,1);
        }else {
            // Defaults to 1990-1-1, and the string is split on hyphens as year, month, day. For
            // example, 1995-07-20 gives (1995, 6, 20), since month minus one is passed, consistent
            // with the 0 used in the blank case.
            int year=1990,month=1,day=1;
            try{
                String[] birthdays=birthday.split("-");
                int parsedYear=Integer.parseInt(birthdays[0]);
                month=Integer.parseInt(birthdays[1]);
                day=Integer.parseInt(birthdays[2]);
                // year is assigned only after all three parts parse, so any failure leaves it at
                // 1990.
                year=parsedYear;
            }catch (Exception e){
                CommTool.getErrorStack(e,-1);
                // 解析失败时月、日回到默认值
                month=1;
                day=1;
            }
            timeWheelMain.initDateTimePicker(year,month-1,day);
        }
    }

    public void resetSureTv(String text){
        sureTv.setText(text);
    }
    public String getResult(){
        return timeWheelMain.getResultString();
    }
    public String getBirthday(){
        return timeWheelMain.getBirthday();
    }
    public int getStarSign(){
        return timeWheelMain.getStarInt();
    }
    public int getAge(){
        return timeWheelMain.getAge();
    }
    /**
     * Passes straight to TimeWheelMain without the minus-one step the constructor applies, so
     * month must already be in the picker's form, 0 for the first month.
     */
    public void initDateTimePicker(int year,int month,int day){
        timeWheelMain.initDateTimePicker(year,month,day);
    }
    /**
     * 显示对话框
     */
    public void showDateDialog(View.OnClickListener listener) {
        // Only the cancel button and outside touches dismiss; the confirm listener decides when to
        // read getBirthday or getResult and when to close.
        sureTv.setOnClickListener(listener);
        Window win = getWindow();
        win.setContentView(mViewGroup);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimationBottom;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);
        show();
    }

}
