/*
 * Bottom-sheet picker dialog that shows one scrolling wheel of strings and returns the selected
 * text through getResult. A constructor inflates include_select_comm, wires the cancel icon to
 * dismiss, and configures the wheel. It fills contents either from a preset chosen by the type
 * code in buildList or from a list the caller supplies. A show method is then called to set the
 * title, preselect an entry, attach the caller's listener to the confirm button, and pin the
 * window to the screen bottom. Reading getResult and closing after a confirm tap are left to that
 * listener; the cancel icon and outside touches dismiss here.
 */
package com.live.play.xinlian.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.play.xinlian.R;
import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.utils.DisplayUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.widget.pickerview.adapter.ListWheelAdapter;
import com.live.play.xinlian.widget.pickerview.view.WheelView;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选择框列表
 */
public class CommSelectDialog extends Dialog {
    /**
     * Option strings behind the wheel, indexed by wheel position; getCurrentIndex and
     * showChargeFeeDialog search this list to turn a saved value back into a position.
     */
    private List<String> contents;
    /**
     * Only the (Context, int) constructor stores its argument here; the other two constructors
     * store theirs in context below.
     */
    private Context mContext;
    private Context context;

    private View mViewGroup = null;
    private WheelView wheelView;
    private ImageView ivCancel;
    private TextView sureTv,title_tv;

    /**
     * Picks the preset list in buildList, and turns on cyclic scrolling only when it is 0, the
     * height list.
     */
    private int type;
    /**
     * Used only by the cancel icon; in each show method the confirm button gets the caller's
     * listener instead.
     */
    private View.OnClickListener dismissClickListener = view -> dismiss();

    /**
     * Builds the wheel from the preset for type; e.g. type 0 yields 50 entries, 140cm to 189cm, on
     * a cyclic wheel, while type 2, which has no preset, yields an empty list.
     */
    public CommSelectDialog(Context context, int type) {
        super(context, R.style.MyDialogStyle);
        this.mContext=context;
        this.type = type;

        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the view is attached later, when a show method calls
        // window.setContentView.
        mViewGroup = inflater.inflate(R.layout.include_select_comm, null);

        //获取选择器
        wheelView = (WheelView) mViewGroup.findViewById(R.id.wheel_view_1);

        ivCancel = (ImageView) mViewGroup.findViewById(R.id.cancel_tv);

        sureTv = (TextView) mViewGroup.findViewById(R.id.sure_tv);
        title_tv = (TextView) mViewGroup.findViewById(R.id.title_tv);
        ivCancel.setOnClickListener(dismissClickListener);

        setCanceledOnTouchOutside(true);

        //设置数据
        buildList();
        // The adapter gets the list and its size once, here; the show methods only move the
        // selection and never set a new adapter.
        wheelView.setAdapter(new ListWheelAdapter(contents, contents.size()));
        //设置循环
        wheelView.setCyclic(type==0);
        //显示当前后5项
        wheelView.setVisibleItems(5);
        //setBold
        wheelView.bold = true;
        // bold and TEXT_SIZE are public WheelView fields written directly, with 16dp converted to
        // pixels first.
        wheelView.TEXT_SIZE = DisplayUtils.getDimensionPx(R.dimen.default_16dp);
    }
    /**
     * Uses the caller's list in place of buildList. The list must be non-null because its size is
     * read at once, and type here only decides cyclic scrolling. A later showChargeFeeDialog call
     * replaces contents with a preset list.
     */
    public CommSelectDialog(Context context, int type,List<String> contents) {
        super(context, R.style.MyDialogStyle);
        this.context=context;
        this.type = type;

        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewGroup = inflater.inflate(R.layout.include_select_comm, null);

        //获取选择器
        wheelView = (WheelView) mViewGroup.findViewById(R.id.wheel_view_1);

        ivCancel = (ImageView) mViewGroup.findViewById(R.id.cancel_tv);

        sureTv = (TextView) mViewGroup.findViewById(R.id.sure_tv);
        title_tv = (TextView) mViewGroup.findViewById(R.id.title_tv);
        ivCancel.setOnClickListener(dismissClickListener);

        setCanceledOnTouchOutside(true);

        this.contents=contents;
        wheelView.setAdapter(new ListWheelAdapter(contents, contents.size()));
        //设置循环
        wheelView.setCyclic(type==0);
        //显示当前后5项
        wheelView.setVisibleItems(5);
        //setBold
        wheelView.bold = true;
        wheelView.TEXT_SIZE = DisplayUtils.getDimensionPx(R.dimen.default_16dp);
    }
    /**
     * Same setup as the (Context, int) constructor, but the activity is kept in context rather
     * than mContext.
     */
    public CommSelectDialog(BaseActivity context, int type) {
        super(context, R.style.MyDialogStyle);
        this.context=context;
        this.type = type;

        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewGroup = inflater.inflate(R.layout.include_select_comm, null);

        //获取选择器
        wheelView = (WheelView) mViewGroup.findViewById(R.id.wheel_view_1);

        ivCancel = (ImageView) mViewGroup.findViewById(R.id.cancel_tv);

        sureTv = (TextView) mViewGroup.findViewById(R.id.sure_tv);
        title_tv = (TextView) mViewGroup.findViewById(R.id.title_tv);
        ivCancel.setOnClickListener(dismissClickListener);

        setCanceledOnTouchOutside(true);

        //设置数据
        buildList();
        wheelView.setAdapter(new ListWheelAdapter(contents, contents.size()));
        //设置循环
        wheelView.setCyclic(type==0);
        //显示当前后5项
        wheelView.setVisibleItems(5);
        //setBold
        wheelView.bold = true;
        wheelView.TEXT_SIZE = DisplayUtils.getDimensionPx(R.dimen.default_16dp);
    }
    /**
     * 生成选择列表
     */
    private void buildList(){
        // Every call creates a new list, replacing whatever contents held before, including a list
        // given to the constructor or setContents; type 8, and any code without a branch such as
        // 2, leaves it empty.
        contents = new ArrayList<>();
        if (type==0){
            //身高
            for(int i=140;i<190;i++){
                // The upper bound is exclusive, so this gives 140 through 189, 50 entries; the cm
                // suffix is what lets showDefaultHeightDialog match heightCm plus cm.
                contents.add(i + "cm");
            }
        } else if (type == 1) {  //收入
            // Seven entries; when no saved value matches, showIncomeDialog falls back to index 2,
            // which is 6000.
            contents.add("3000及以下");
            contents.add("5000");
            contents.add("6000");
            contents.add("7000");
            contents.add("8000");
            contents.add("9000");
            contents.add("10000及以上");
        }else if(type == 3){    //情感状况
            // Five entries; index 2, the fallback in showEmotionDialog, is 单身.
            contents.add("恋爱中");
            contents.add("离异");
            contents.add("单身");
            contents.add("丧偶");
            contents.add("已婚");
        }else if(type == 4){
            // Types 4, 5 and 6 are lists of 3, 4 and 5 entries that each begin with 免费;
            // showChargeFeeDialog finds the saved value by exact text, so a caller must pass one
            // of these strings.
            contents.add("免费");
            contents.add("1");
            contents.add("2");
        }else if(type == 5){
            contents.add("免费");
            contents.add("10");
            contents.add("20");
            contents.add("30");
        }else if(type == 6){
            contents.add("免费");
            contents.add("10");
            contents.add("20");
            contents.add("30");
            contents.add("40");
        }else if(type == 7){    //年龄
            // The bound is inclusive, so this gives 18 through 70, 53 entries as bare numbers;
            // index 2, the fallback in showAgeDialog, is 20.
            for(int i=18;i<=70;i++){
                contents.add(i+"");
            }
        }else if(type == 8){    //无预设选项
        }else if(type == 9){ //职业
            // Thirteen entries; index 2, the fallback in showJob, is 工程师.
            contents.add("保密");
            contents.add("工人");
            contents.add("工程师");
            contents.add("警察");
            contents.add("模特");
            contents.add("老板");
            contents.add("高管");
            contents.add("白领");
            contents.add("医生");
            contents.add("自由职业");
            contents.add("护士");
            contents.add("老师");
            contents.add("会计");
        }else if(type == 10){    //购房情况
            // Three entries, so index 2, the fallback in showHasHome, is the last one, 计划购房.
            contents.add("未购房");
            contents.add("已购房");
            contents.add("计划购房");
        }else if(type == 11){    //购车情况
            // Four entries; index 2, the fallback in showHasCar, is 开中档车.
            contents.add("开经济型车");
            contents.add("暂未购车");
            contents.add("开中档车");
            contents.add("开豪华车");
        }
    }

    /**
     * Replaces only the list that getCurrentIndex and showChargeFeeDialog search; the wheel keeps
     * the adapter set in the constructor.
     */
    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    /**
     * Asks the wheel for the text at its current position instead of reading contents, so the
     * result comes from what the adapter shows.
     */
    public String getResult(){
        return wheelView.getTextItem(wheelView.getCurrentItem());
    }

    /**
     * Meant for the type 9 job list: a blank or unmatched oldContent selects index 2. Returns
     * this, so the caller can keep the reference.
     */
    public CommSelectDialog showJob(View.OnClickListener listener,String oldContent) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("选择职业");
        wheelView.setCurrentItem(getCurrentIndex(2,oldContent));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        // ll is looked up only after setContentView, and its height is forced to 270dp, converted
        // to pixels for the current screen.
        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);
        llRoot.setLayoutParams(layoutParams);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        // Clearing the decor view padding lets the sheet reach the screen edges; the attributes
        // take effect only when setAttributes runs after width, height, gravity and animation are
        // all set.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
        return this;
    }

    /**
     * Same flow as showJob, for the type 10 house list; an oldContent not in the list selects
     * index 2.
     */
    public CommSelectDialog showHasHome(View.OnClickListener listener,String oldContent) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("购房情况");
        wheelView.setCurrentItem(getCurrentIndex(2,oldContent));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);
        llRoot.setLayoutParams(layoutParams);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
        return this;
    }

    /**
     * Same flow as showJob, for the type 11 car list; an unmatched oldContent selects index 2.
     */
    public CommSelectDialog showHasCar(View.OnClickListener listener,String oldContent) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("购车情况");
        wheelView.setCurrentItem(getCurrentIndex(2,oldContent));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);
        llRoot.setLayoutParams(layoutParams);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
        return this;
    }


    /**
     * Matches heightCm plus cm against the type 0 list, so 170 becomes 170cm at index 30; a height
     * outside 140 to 189, such as 195, falls back to index 0, which is 140cm.
     */
    public CommSelectDialog showDefaultHeightDialog(View.OnClickListener listener,int heightCm) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("选择身高");
        wheelView.setCurrentItem(getCurrentIndex(0,heightCm+"cm"));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);
        llRoot.setLayoutParams(layoutParams);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
        return this;
    }
    /**
     * None of the presets in buildList holds places, so the entries are whatever the constructor
     * set up; an unmatched oldContent selects index 2, as in the other show methods.
     */
    public CommSelectDialog showHomeDialog(View.OnClickListener listener,String oldContent) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("选择籍贯");
        wheelView.setCurrentItem(getCurrentIndex(2,oldContent));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);
        llRoot.setLayoutParams(layoutParams);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
        return this;
    }


    /**
     * Rebuilds contents from type with buildList, then selects the exact position of content with
     * indexOf. There is no fallback here, unlike getCurrentIndex, so a value not in the list
     * passes -1 to setCurrentItem. Unlike the other show methods, it keeps the layout's own ll
     * height and returns nothing.
     */
    public void showChargeFeeDialog(View.OnClickListener listener,String title,String content) {
        sureTv.setOnClickListener(listener);
        title_tv.setText(title);
        buildList();
        wheelView.setCurrentItem(contents.indexOf(content));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
    }

    /**
     * Income picker for type 1; it returns nothing, so unlike showJob it cannot be used in an
     * expression.
     */
    public void showIncomeDialog(View.OnClickListener listener,String oldContent) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("选择收入");
        wheelView.setCurrentItem(getCurrentIndex(2,oldContent));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);
        llRoot.setLayoutParams(layoutParams);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
    }

    /**
     * Status picker for type 3; a blank or unmatched oldContent selects index 2.
     */
    public void showEmotionDialog(View.OnClickListener listener,String oldContent) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("情感状况");
        wheelView.setCurrentItem(getCurrentIndex(2,oldContent));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
    }

    /**
     * Age picker for type 7; oldContent must be a bare number string, e.g. 25 selects index 7, and
     * anything else selects index 2, which is 20.
     */
    public CommSelectDialog showAgeDialog(View.OnClickListener listener,String oldContent) {
        sureTv.setOnClickListener(listener);
        title_tv.setText("选择年龄");
        wheelView.setCurrentItem(getCurrentIndex(2,oldContent));

        Window window = getWindow();
        window.setContentView(mViewGroup);

        LinearLayout llRoot=(LinearLayout)mViewGroup.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.height= ScreenUtils.dip2px(getContext(),270);
        llRoot.setLayoutParams(layoutParams);

        WindowManager.LayoutParams layoutParams1 = window.getAttributes();
        layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams1.gravity = Gravity.BOTTOM;
        layoutParams1.windowAnimations = R.style.AnimationBottom;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams1);

        show();
        return this;
    }
    /**
     * Scans the whole list with equals and never breaks, so when entries repeat, the last match
     * wins. Blank content or no match returns defaultIndex, which is not bounds-checked. For the
     * income list, 8000 gives 4 and 4500 gives the fallback 2.
     */
    private int getCurrentIndex(int defaultIndex, String content) {
        if (StringUtils.isBlank(content)) {
            return defaultIndex;
        }
        int count = contents.size();
        int contentIndex=-1;
        for (int i = 0; i < count; i++) {
            if(contents.get(i).equals(content)){
                contentIndex=i;
            }
        }
        return (contentIndex==-1?defaultIndex:contentIndex);
    }

}
