/*
 * Decides whether to show the wish prompt. It is skipped for male users and when the
 * sp_key_first_wish preference is true. Otherwise the wish popup endpoint is queried (request
 * 900018), and a data value of 1 opens CenterWishDialog. Any other value and any JSONException
 * call doNext. Committing the dialog opens MyWishActivity before moving on.
 */
package com.live.play.xinlian.widget.dialog.manger

import android.content.Context
import android.content.Intent
import android.os.Message
import com.live.play.xinlian.activity.me.MyWishActivity
import com.live.play.xinlian.common.UserSession
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.WishHandler
import com.live.play.xinlian.utils.SP
import com.live.play.xinlian.wish.CenterWishDialog
import org.json.JSONException
import org.json.JSONObject

class WishCheckDialog(val context: Context) : BaseDialogAction() {

    init {
        initHandler()
        // Starting false lets the first dispose call go ahead.
        isInterceptor = false
    }

    override fun dispose() {
        // Only run the check once per instance
        if (isInterceptor) {
            return
        }
        // Set before any early return, so every later dispose returns at once, even when the first
        // call went straight to doNext.
        isInterceptor = true
        if (UserSession.getInstance().isMale) {
            this.doNext()
            return
        }
        if (SP.getInstance().getBoolean("sp_key_first_wish")) {
            this.doNext()
            return
        }

        val handler = WishHandler(this, ApiUrls.wishPopupUrl, 900018)
        handler.send()

    }

    override fun handleMessageInfo(message: Message?) {
        super.handleMessageInfo(message)
        when (message?.what) {
            900018 -> {
                try {
                    val jsonObject = message.obj as JSONObject
                    // getInt throws JSONException if data is missing or not numeric; the catch
                    // below then calls doNext, as when no popup is wanted.
                    val status = jsonObject.getInt("data")
                    if(status == 1){
                        showWishDialog()
                    }else{
                        doNext()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    doNext()
                }
            }
        }
    }

    private fun showWishDialog() {
        val wishDialog = CenterWishDialog(context)
        wishDialog.setListener(object : CenterWishDialog.CenterWishCommitListener {
            fun onCancel() {
                wishDialog.dismiss()
                doNext()
            }

            override fun onCommit() {
                // doNext runs right after dismissing, without waiting for MyWishActivity to
                // return.
                context.startActivity(Intent(context, MyWishActivity::class.java))
                wishDialog.dismiss()
                doNext()
            }
        }).show()
    }

}
