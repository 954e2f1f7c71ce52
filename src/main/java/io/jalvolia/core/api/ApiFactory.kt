/*
 * Builds the Retrofit-backed EliqApi on the first request and returns that same instance on every
 * later call. The same instance is also handed to RetrofitFactory as its token service.
 */
package io.jalvolia.core.api

import android.content.Context

import io.jalvolia.core.R
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.RetrofitFactory

object ApiFactory {

    private lateinit var eliqApi: EliqApi

    fun getEliqApi(context: Context): EliqApi {

        // The first call needs AppData.brandConfig to be set already, which the application does
        // in onCreate.
        if (!::eliqApi.isInitialized) {

            val sharedPref =
                context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

            val eliqBaseUrl = AppData.brandConfig.appConfigs.environment.baseURL
            val zoneId = 7214639166

            val retrofit = RetrofitFactory.retrofit(eliqBaseUrl, zoneId, context, sharedPref, RepositoryFactory.getTokenRepository(context))
            eliqApi = retrofit.create(EliqApi::class.java)

            RetrofitFactory.tokenService = eliqApi
        }

        return eliqApi
    }
}
