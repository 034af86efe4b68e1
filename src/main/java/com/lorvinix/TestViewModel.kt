/*
 * Exposes a system config load as LiveData: each value written to configData starts a new
 * repository fetch, whose LiveData is relayed on the main dispatcher within the ViewModel's scope.
 */
package com.lorvinix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.live.play.xinlian.bean.SystemConfig
import com.lorvinix.repository.ConfigRepository
import com.lorvinix.result.ResultState
import com.lorvinix.state.ErrorDetail
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent

class TestViewModel(
    private val api: ConfigRepository
) : ErrorDetail(), KoinComponent {

    private val configData = MutableLiveData<SystemConfig?>()
    /**
     * configData starts with no value, so nothing is fetched until refreshConfig is first called;
     * switchMap ignores the null it carries.
     */
    val configLiveData: LiveData<ResultState<SystemConfig>> =
        configData.switchMap {
            //切换到主线程
            liveData(viewModelScope.coroutineContext + Dispatchers.Main) {
                val result = api.fetchConfig()
                emitSource(result)
            }
        }

    fun refreshConfig() {
        // Each call sets a value again, so it restarts the fetch through switchMap.
        configData.value = null
    }

}
