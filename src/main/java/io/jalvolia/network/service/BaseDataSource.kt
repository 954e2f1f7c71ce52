/*
 * Turns Retrofit calls into Result2 values instead of thrown exceptions or raw Response objects.
 * getResult and getDeferredResult run the call and hand its Response to handleResponse. Anything
 * thrown other than cancellation becomes an Error through handleError, and unsuccessful replies
 * are parsed by buildApiError.
 */
package io.jalvolia.network.service

import io.jalvolia.network.service.remote.error.ApiError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

abstract class BaseDataSource {

    protected suspend fun <T> getResult(call: suspend () -> Response<T>): Result2<T> {
        try {
            val response = call()
            return handleResponse(response)
        } catch (e: CancellationException) {
            // Rethrown so the coroutine ends as cancelled rather than reporting a network Error.
            throw e
        } catch (e: Throwable) {
            return handleError(e)
        }
    }

    protected suspend fun <T> getDeferredResult(call: suspend () -> Deferred<Response<T>>): Result2<T> {
        return try {
            val response = call().await()
            handleResponse(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    private fun <T> handleError(e: Throwable): Result2.Error<T> {
        return Result2.Error(e.message ?: "", ApiError(type = e.javaClass.name, debugMessage = e.javaClass.name, message = e.message ?: ""))
    }

    private fun <T> handleResponse(response: Response<T>): Result2<T> {
        return if (response.isSuccessful) {
            when {
                response.body() != null -> Result2.Success(response.body()!!)
                // A 2xx reply with a null body is SuccessEmpty only for 200 or 204, so a 201 with
                // no body becomes an Error.
                response.code() == 200 || response.code() == 204 -> Result2.SuccessEmpty
                else -> buildApiError(response)
            }
        } else {
            buildApiError(response)
        }
    }

    private fun <T> buildApiError(error: Response<T>): Result2<T> {
        val jsonParseFail = "Error body is null or failed to parse it"
        // Needs RetrofitFactory.retrofit to be set. If it is not, or the body fails to convert,
        // the exception escapes into the try of getResult or getDeferredResult and ends as an
        // Error from handleError.
        val apiError = if (error.errorBody() != null) {
            val converter: Converter<ResponseBody, ApiError?> =
                RetrofitFactory.retrofit!!.responseBodyConverter(ApiError::class.java, arrayOfNulls<Annotation>(0))
            converter.convert(error.errorBody()!!)
        } else {
            null
        } ?: ApiError(message = jsonParseFail)
        return Result2.Error("Network call has failed for a following reason: ${error.message()}", apiError)
    }
}
