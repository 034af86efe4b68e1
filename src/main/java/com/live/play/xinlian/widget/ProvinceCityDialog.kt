/*
 * Bottom-anchored dialog that shows one wheel of provinces. setList must be called before the
 * dialog is first shown, because onCreate builds the wheel from provinceList. Confirming passes
 * the selected province text and an empty city string to the listener, then dismisses.
 */
package com.live.play.xinlian.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.live.play.xinlian.R
import com.live.play.xinlian.binding.BaseWheelDialogBinding
import com.live.play.xinlian.bean.ProvinceCityBean
import com.live.play.xinlian.utils.DisplayUtils
import com.live.play.xinlian.utils.clickNoRepeat
import com.live.play.xinlian.widget.pickerview.adapter.ListWheelAdapter
import io.rong.imkit.picture.tools.ScreenUtils

/**
 * @description:省市对话框
 */
class ProvinceCityDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    private lateinit var mBing: BaseWheelDialogBinding
    private var provinceList = mutableListOf<String>()
    private var cityList = mutableListOf<ProvinceCityBean>()

    /**
     * onCreate reads these lists once, so later calls do not change an already created wheel; this
     * method returns the dialog for chaining.
     */
    fun setList(province: MutableList<String>, city: MutableList<ProvinceCityBean>): ProvinceCityDialog {
        provinceList = province
        cityList = city
        return this
    }

    fun setListener(provinceListener: ProvinceListener){
        listener = provinceListener
    }


    private var listener: ProvinceListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.dialog_province_city, null)
        setContentView(contentView)

        // Fixes the height of the wheel container at 270dp, converted to pixels.
        contentView.findViewById<LinearLayout>(R.id.ll)!!.also {
            (it.layoutParams as LinearLayout.LayoutParams).height = ScreenUtils.dip2px(context, 270f)
        }

        mBing = DataBindingUtil.bind(contentView)!!
        mBing.cancelTv.clickNoRepeat {
            dismiss()
        }
        mBing.sureTv.clickNoRepeat {
            // The city argument is always an empty string, so callers receive only the province.
            listener?.getData(mBing.wheelView1.getTextItem(mBing.wheelView1.currentItem), "")
            dismiss()
        }

        mBing.wheelView1.setMode(0)

        mBing.wheelView1.adapter = ListWheelAdapter(provinceList, provinceList.size)
        // cityList is indexed by the new province position, so it must line up with provinceList
        // and be at least as long, or this line throws IndexOutOfBoundsException.
        mBing.wheelView1.addChangingListener { wheel, oldValue, newValue ->
            val newCityList = mutableListOf<String>()
            cityList[newValue].cities.forEach {
                newCityList.add(it.areaName)
            }
        }
        mBing.wheelView1.TEXT_SIZE = DisplayUtils.getDimensionPx(R.dimen.default_16dp)
        mBing.wheelView1.bold = true
        // Starts on the 广东 entry; indexOf returns -1 when that entry is absent.
        mBing.wheelView1.currentItem = provinceList.indexOf("广东")

        // Makes the window full width, pins it to the bottom with the AnimationBottom style, and
        // removes the decor padding.
        val dialogWindow = this.window
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        lp?.windowAnimations = R.style.AnimationBottom
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        dialogWindow?.attributes = lp
    }

    interface ProvinceListener {
        fun getData(province: String, city: String)
    }
}
