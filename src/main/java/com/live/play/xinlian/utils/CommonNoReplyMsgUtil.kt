/*
 * Clears a conversation's no-reply record when a non-system message arrives, running the deletion
 * in this object's viewModelScope.
 */
package com.live.play.xinlian.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.play.xinlian.db.room.NoReplyManger
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.launch

object CommonNoReplyMsgUtil : ViewModel() {


    fun updateLocalMsg(msg: Message, lifecycleOwner: LifecycleOwner) {
        if (needUpdateLocal(msg)) {
            viewModelScope.launch {
                // Only target ids shorter than ten characters are parsed to a Long and deleted;
                // longer ids are skipped.
                if (msg.targetId.length < 10) {
                    NoReplyManger.deleteNoReply(msg.targetId.toLong())
                }
            }
        }
    }


    private fun needUpdateLocal(message: Message): Boolean {
        return (message.conversationType.value != Conversation.ConversationType.SYSTEM.value)
    }
}
