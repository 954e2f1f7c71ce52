/*
 * Turns a Result2 into an object by writing its payload to JSON with Gson and reading it back:
 * Success becomes type, Error always becomes ApiError, and SuccessEmpty becomes null.
 */
package io.jalvolia.core.utilities

import com.google.gson.Gson
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.error.ApiError

object ApiUtility {

    fun parseResponse( response : Result2<*>, type: Class<*>): Any? {

        val gson = Gson()

        return when (response) {
            is Result2.Success -> gson.fromJson(gson.toJson(response.data), type)
            is Result2.Error -> gson.fromJson(gson.toJson(response.error), ApiError::class.java)
            is Result2.SuccessEmpty -> null
        }
    }
}
