/*
 * Builds Retrofit instances whose OkHttp client checks connectivity, reports failed responses,
 * adds a bearer token to each request and answers 401s through TokenAuthenticator. The header
 * interceptor and the authenticator share one TokenRepository, so a token stored after a refresh
 * is sent with later requests. One analytics repository serves every client built here.
 */
package io.jalvolia.network.service

import android.content.Context
import android.content.SharedPreferences
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import io.jalvolia.analytics.AnalyticsRepositoryImpl
import io.jalvolia.analytics.trackers.CrashlyticsTrackerImpl
import io.jalvolia.analytics.trackers.FirebaseAnalyticsTrackerImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {

    /**
     * Holds the most recently built instance; each retrofit() call overwrites it.
     */
    var retrofit: Retrofit? = null
    /**
     * TokenAuthenticator reads this for the refresh call; while it is null, no refresh is
     * attempted.
     */
    var tokenService: EliqApi? = null

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private val analyticsRepository = AnalyticsRepositoryImpl(
            CrashlyticsTrackerImpl(), listOf(FirebaseAnalyticsTrackerImpl()))

    /**
     * Reads the token on every request, so a token stored after a refresh is used by later calls
     * without rebuilding the client.
     */
    private fun buildAuthInterceptor(tokenRepo: TokenRepository) = Interceptor { chain ->
        val request = chain.request().newBuilder().addHeader(
                "Authorization", "Bearer ${tokenRepo.getAccessToken()}").build()
        chain.proceed(request)
    }

    private fun buildOkHttpClient(context: Context, prefs: SharedPreferences, tokenRepo: TokenRepository,
            clientId: Long): OkHttpClient {
        // Application interceptors run in the order they are added. The authenticator runs later
        // in OkHttp's chain, so the failure interceptor sees the final response after any token
        // retry.
        return OkHttpClient()
                .newBuilder()
                .addInterceptor(NetworkConnectionInterceptor(context))
                .addInterceptor(NonSuccessfulResponseInterceptor(analyticsRepository))
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(buildAuthInterceptor(tokenRepo))
                .authenticator(TokenAuthenticator(prefs, tokenRepo, clientId))
                .build()
    }

    fun retrofit(baseUrl: String, clientId: Long, context: Context, prefs: SharedPreferences,
            tokenRepo: TokenRepository): Retrofit {
        return Retrofit.Builder()
                .client(buildOkHttpClient(context, prefs, tokenRepo, clientId))
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
                .also { retrofit = it }
    }
}
