package com.live.play.xinlian.db.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.play.xinlian.db.room.ab.AppDataBase
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean
import kotlinx.coroutines.launch

/**
 * Every launch runs in the viewModelScope of this single object, and it is never cleared by a
 * lifecycle owner.
 */
object NoReplyManger : ViewModel() {

    val userNoReplyLiveData = MutableLiveData<List<NoReplyRoomBean>>()

    fun insertNoReply(user: NoReplyRoomBean) {
        viewModelScope.launch {
            AppDataBase.Companion.getInstance().userDao().insertNoReplyList(user);
        }
    }

    fun queryNoReply(size:Int) {
        // Page numbers start at 1: the offset is 20 * (size - 1), so size 1 reads from row 0 and
        // size 3 from row 40.
        viewModelScope.launch {
            // pages of 20 rows, the remaining query arguments keep their defaults
            userNoReplyLiveData.value = AppDataBase.Companion.getInstance().userDao().queryNoReplyList(20 * (size - 1))
        }
    }

    /**
     * Returns as soon as the delete is launched, without waiting for it to finish.
     */
    suspend fun deleteNoReply(id: Long) {
        viewModelScope.launch {
            AppDataBase.Companion.getInstance().userDao().deleteNoReply(id)
        }
    }
}
