/*
 * Turns the one TestService.getSystemConfig call into a LiveData that runs on the IO dispatcher
 * once it gains an active observer. The envelope's data value is serialised back to JSON with
 * GsonTools and parsed again as SystemConfig, so the generic map the converter produced becomes a
 * typed object.
 */
package com.lorvinix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.live.play.xinlian.bean.SystemConfig
import com.live.play.xinlian.utils.GsonTools
import com.lorvinix.TestService
import com.lorvinix.error.ApiError
import com.lorvinix.result.ResultState
import com.lorvinix.state.ExceptionsKt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent

/**
 * Fetches the system config through TestService. The answer is the server's envelope; its "data" is the config.
 */
class ConfigRepository(
    private val service: TestService
) : KoinComponent {

    /**
     * Emits Loading, then Success with the config, or Failure with the error of the call.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchConfig(): LiveData<ResultState<SystemConfig>> = liveData(Dispatchers.IO) {
        emit(ResultState.Loading.instance as ResultState<SystemConfig>)
        val state: ResultState<SystemConfig> = try {
            val body = service.getSystemConfig()
            val data = (body as? Map<*, *>)?.get("data")
            ResultState.Success(GsonTools.fromJson(GsonTools.toJson(data), SystemConfig::class.java))
        } catch (e: CancellationException) {
            // Rethrows cancellation so the block stops when the observer leaves, instead of
            // emitting a Failure.
            throw e
        } catch (e: Throwable) {
            // An ApiError raised by the call adapter is kept as it is; any other throwable is
            // converted with toErrorDetail.
            ResultState.Failure(e as? ApiError ?: ExceptionsKt.toErrorDetail(e)) as ResultState<SystemConfig>
        }
        emit(state)
    }
}
