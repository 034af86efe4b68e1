/*
 * Shows a list dialog of the given labels and turns a tapped row into a callback result. The click
 * listener closes the dialog and reads the row's label from its view tag. It maps the video or
 * picture label to a picture-selector mime type, and returns the report or delete label as the
 * text itself.
 */
package com.live.play.xinlian.utils

import android.app.Application
import android.content.Context
import android.widget.AdapterView
import com.live.play.xinlian.R
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.im.listener.CommonCallDataBack
import com.live.play.xinlian.widget.dialog.CommListViewDialog
import com.luck.picture.lib.config.SelectMimeType

object ChoicePicDialogUtil {
    fun showChoiceDialog(context: Context, back: CommonCallDataBack?, ss: Array<String>?) {

        // Rejects an Application context, because a dialog needs a context with a window, such as
        // an Activity.
        if (context is Application) {
            throw RuntimeException("弹框不允许传入上下文为application的类型")
        }

        var dialog = CommListViewDialog(context)
        dialog.showDialogList(ss, null)
        dialog.setOnitemClick(getOnItemClickListener(dialog, back, ss))
    }

    private fun getOnItemClickListener(
        dialog: CommListViewDialog,
        back: CommonCallDataBack?,
        ss: Array<String>?
    ): AdapterView.OnItemClickListener {

        val l = AdapterView.OnItemClickListener() { adapterView, view, p2, p3 ->
            dialog.dismiss()

            // Each row view must carry its label as a String tag under the app_name key, or this
            // cast throws.
            var s = view.getTag(R.string.app_name) as String
            // A label that is missing from ss, or matches none of the four strings, triggers no
            // callback.
            if (ss != null && ss.contains(s) && s == ErliaoApplication.getInstance()
                    .getString(R.string.str_choice_video)
            ) {
                back?.onSuccess(SelectMimeType.ofVideo())
            } else if (ss != null && ss.contains(s) && s == ErliaoApplication.getInstance()
                    .getString(R.string.str_choice_pic)
            ) {
                back?.onSuccess(SelectMimeType.ofImage())
            } else if (ss != null && ss.contains(s) && s == ErliaoApplication.getInstance()
                    .getString(R.string.str_report)
            ) {
                back?.onSuccess(s)
            } else if (ss != null && ss.contains(s) && s == ErliaoApplication.getInstance()
                    .getString(R.string.str_delete)
            ) {
                back?.onSuccess(s)
            }



        }
        return l

    }
}
