/*
 * Declares the Retrofit endpoints of the remote service, grouped by area, each mapping a Kotlin
 * method to an HTTP verb and a path relative to the base URL. Most methods are suspend and return
 * Response<T>, which is the shape BaseDataSource.getResult takes. Those returning
 * Deferred<Response<T>> match getDeferredResult and need a call adapter that produces Deferred,
 * since Retrofit has none built in. getTokenWithRefreshTokenSync returns a Call, so it can be
 * executed without a coroutine. Request bodies and response models are converted by the converter
 * the Retrofit instance is built with.
 */
package io.jalvolia.network.service

import io.jalvolia.eliqmodels.billing.AccountBalanceModel
import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.eliqmodels.billing.PaymentMethod
import io.jalvolia.eliqmodels.billing.PaymentUrlModel
import io.jalvolia.eliqmodels.breakdown.BreakdownResult
import io.jalvolia.eliqmodels.budget.Budgets
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.budget.PutBudget
import io.jalvolia.eliqmodels.chat.ChatRequest
import io.jalvolia.eliqmodels.chat.ChatResponse
import io.jalvolia.eliqmodels.common.Ticket
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.eliqmodels.consumption.PVSavingsData
import io.jalvolia.eliqmodels.contact_us.FormsModel
import io.jalvolia.eliqmodels.contact_us.PostFormModel
import io.jalvolia.eliqmodels.customer_info.CustomerInfoModel
import io.jalvolia.eliqmodels.forecast.LocationForecast
import io.jalvolia.eliqmodels.home_profile.ImageResponse
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice
import io.jalvolia.eliqmodels.login.ReplaceUserTerms
import io.jalvolia.eliqmodels.login.SignUpUrlResponse
import io.jalvolia.eliqmodels.login.UserModel
import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.notifications.ReplaceNotification
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesResponse
import io.jalvolia.eliqmodels.support_ticket.ApplicantInfo
import io.jalvolia.eliqmodels.support_ticket.ClaimRequestModel
import io.jalvolia.eliqmodels.tariff.PriceLimit
import io.jalvolia.eliqmodels.tariff.TariffModel
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.network.service.remote.auth.MagicLinkResponse
import io.jalvolia.network.service.remote.auth.OAuthRequest
import io.jalvolia.network.service.remote.auth.OAuthResponse
import io.jalvolia.network.service.remote.auth.TokenResponse
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestBody
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestResponse
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusResponse
import io.jalvolia.network.service.remote.consent.Consent
import io.jalvolia.network.service.remote.consent.MarketingPreference
import io.jalvolia.network.service.remote.consent.UpdatePref
import io.jalvolia.network.service.remote.notifications.LogoutData
import io.jalvolia.network.service.remote.notifications.NotificationSetting
import io.jalvolia.network.service.remote.notifications.PushTokenData
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Path arguments replace their {placeholders} and query arguments are appended to the URL, so
 * getLocationConsumption(42, fuel, unit, resolution, from, to, true) requests
 * locations/42/consumption with fuel, unit, resolution, from, to and include_co2=true. A null
 * query value is left out, so getInvoices with a null cursor sends only limit, and getPVSavings or
 * getAllTranslations may omit from, to or language_code. getInvoices and getInvoiceStatement share
 * one path and differ only in sending cursor or transaction. Response<Void> methods always yield a
 * null body, which handleResponse maps to SuccessEmpty on 200 or 204.
 */
interface EliqApi {

    /*******************
     * AUTHENTICATION *
     *******************/

    // Login with Magic Link flow
    @POST("authentication/login/magiclink")
    suspend fun loginMagicLink(
        @Body request: Any
    ): Response<MagicLinkResponse>

    // Login with OAuth flow
    @POST("authentication/login/oauth")
    suspend fun loginOAuth(
        @Body request: OAuthRequest
    ): Response<OAuthResponse>

    // Registers the user's logout
    @POST("users/{user_id}/logout")
    suspend fun registerLogout(
        @Path("user_id") userId: Int,
        @Body pushToken: LogoutData
    ): Response<Any>

    // Fetches tokens with ticket_id
    @GET(tokenPath)
    suspend fun getTokenWithTicket(
        @Query("grant_type") grantType: String,
        @Query("ticket_id") ticketId: String,
        @Query("device_uuid") deviceUUID: String,
        @Query("client_id") clientId: Long
    ): Response<TokenResponse>

    // Fetches tokens with provided refresh token, as a synchronous call
    @GET(tokenPath)
    fun getTokenWithRefreshTokenSync(
        @Query("grant_type") grantType: String,
        @Query("user_id") userId: Int,
        @Query("refresh_token") refreshToken: String,
        @Query("device_uuid") deviceUUID: String,
        @Query("client_id") clientId: Long
    ): Call<TokenResponse>

    // Get single ticket based on ticket id
    @GET("authentication/tickets/{ticket_id}")
    suspend fun getTicket(
        @Path("ticket_id") ticketId: String
    ): Response<Ticket>

    /*************
     * CONSENTS *
     *************/

    // Get all user's consents
    @GET("users/consents")
    suspend fun getConsents(): Response<List<Consent>>

    // Get individual user's consent
    @GET("users/consents/{consent}")
    suspend fun getConsent(
        @Path("consent") consentName: String
    ): Response<List<Consent>>

    // Store user's updated consents
    @PUT("users/consents")
    suspend fun putConsent(
        @Body body: List<Consent>
    ): Response<List<Consent>>

    /**************
     * CONTACT US *
     **************/

    // Gets contact forms
    @GET("forms")
    suspend fun getForms(): Response<List<FormsModel>>

    // Posts a contact form
    @POST("forms")
    suspend fun postForm(@Body body: PostFormModel): Response<Any>

    /***********
     * BILLING *
     ***********/

    // Get user's billing accounts
    @GET("users/{user_id}/billingaccounts")
    suspend fun getBillingAccounts(
        @Path("user_id") userId: Int
    ): Response<Array<BillingAccount>>

    // Get billing account's balance
    @GET("billingaccounts/{billing_account_id}/accountbalance")
    suspend fun getAccountBalance(
        @Path("billing_account_id") billingAccountId: String
    ): Response<AccountBalanceModel>

    // Get billing account's invoices
    @GET("billingaccounts/{billing_account_id}/transactions")
    suspend fun getInvoices(
        @Path("billing_account_id") billingAccountId: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): Response<List<BillingInvoice>>

    // Get transaction pdf
    @GET("billingaccounts/{billing_account_id}/transactions/{invoice_id}/pdf")
    suspend fun getTransactionPDF(
        @Path("billing_account_id") billingAccountId: String,
        @Path("invoice_id") invoiceId: String
    ): Response<ResponseBody>

    // Get billing account's agreements
    @GET("billingaccounts/{billing_account_id}/agreements")
    suspend fun getAgreements(
        @Path("billing_account_id") billingAccountId: String,
        @Query("user_id") userId: Int
    ): Response<List<TariffModel>>

    // Get agreement pdf
    @GET("billingaccounts/{billing_account_id}/agreements/{agreement_id}/pdf")
    suspend fun getAgreementPDF(
        @Path("billing_account_id") billingAccountId: String,
        @Path("agreement_id") invoiceId: String
    ): Response<ResponseBody>

    // Get billing account's customer information
    @GET("billingaccounts/{billing_account_id}/customer")
    suspend fun getCustomerInfo(
        @Path("billing_account_id") billingAccountId: String
    ): Response<List<CustomerInfoModel>>

    // Get billing account's invoice statement
    @GET("billingaccounts/{billing_account_id}/transactions")
    suspend fun getInvoiceStatement(
        @Path("billing_account_id") billingAccountId: String,
        @Query("limit") limit: Int,
        @Query("transaction") cursor: String
    ): Response<List<BillingInvoice>>

    // Get payment methods
    @GET("billingaccounts/{billing_account_id}/paymentmethods")
    suspend fun getPaymentMethods(
        @Path("billing_account_id") billingAccountId: String
    ): Response<List<PaymentMethod>>

    // Get external payment page url
    @GET("clients/cge/initpayment")
    fun getPaymentURLAsync(
        @Query("account_id") billingAccountId: String
    ): Deferred<Response<PaymentUrlModel>>

    // Bill delivery status
    @GET("clients/cge/billdeliverystatus")
    suspend fun getBillDeliveryStatus(
        @Query("account_id") billingAccountId: String
    ): Response<BillDeliveryStatusResponse>

    // Set bill delivery status
    @POST("clients/cge/billdeliverystatus")
    suspend fun setBillDeliveryStatus(
        @Body data: BillDeliveryStatusRequestBody
    ): Response<BillDeliveryStatusRequestResponse>

    /****************
     * CLIENT CALLS *
     ****************/

    // Init support ticket claim
    @GET("clients/cge/initsupportticket")
    fun getSupportTicketAsync(
        @Query("account_id") billingAccountId: String
    ): Deferred<Response<ClaimRequestModel>>

    // Init power outage report
    @GET("clients/cge/initpoweroutage")
    fun getInitPowerOutageAsync(
        @Query("account_id") billingAccountId: String
    ): Deferred<Response<ApplicantInfo>>

    // Submit support ticket
    @POST("clients/cge/submitsupportticket")
    fun postSupportTicketAsync(
        @Body claimRequestModel: ClaimRequestModel
    ): Deferred<Response<Void>>

    // Report power outage
    @POST("clients/cge/submitpoweroutage")
    fun postReportPowerOutageAsync(
        @Body request: Any
    ): Deferred<Response<Void>>

    // Get power outage supply status
    @GET("clients/cge/supplystatus")
    fun getSupplyStatusAsync(
        @Query("account_id") accountId: String
    ): Deferred<Response<Any>>

    /*************
     * LOCATIONS *
     ************/

    // Get all user's locations
    @GET("users/{user_id}/locations")
    suspend fun getLocations(
        @Path("user_id") userId: Int
    ): Response<Array<Location>>

    // Get a location's devices
    @GET("locations/{location_id}/devices")
    suspend fun getLocationDevices(
        @Path("location_id") locationId: Int
    ): Response<Array<LocationDevice>>

    // Get a location's budget(s)
    @GET("locations/{location_id}/budgets")
    suspend fun getBudget(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String
    ): Response<Budgets>

    // Update an existing budget of a location
    @PUT("locations/{location_id}/budgets")
    suspend fun putBudget(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String,
        @Query("resolution") resolution: String,
        @Body putItem: PutBudget
    ): Response<BudgetsItem>

    /***********************
     * CONSUMPTION MODULE *
     **********************/

    // Get a location's consumption data
    @GET("locations/{location_id}/consumption")
    suspend fun getLocationConsumption(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String,
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String,
        @Query("include_co2") includeCO2: Boolean
    ): Response<LocationDataRemote>

    // Get a location's breakdown data
    @GET("locations/{location_id}/breakdown")
    suspend fun getLocationBreakdown(
        @Path("location_id") locationId: Int,
        @Query("unit") unit: String,
        @Query("from") from: String,
        @Query("to") to: String
    ): Response<BreakdownResult>

    // Get a location's production data
    @GET("locations/{location_id}/production")
    suspend fun getLocationProduction(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String,
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Response<LocationDataRemote>

    // Get a location's import data
    @GET("locations/{location_id}/import")
    suspend fun getLocationImport(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String,
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Response<LocationDataRemote>

    // Get a location's export data
    @GET("locations/{location_id}/export")
    suspend fun getLocationExport(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String,
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Response<LocationDataRemote>

    // Get a location's forecast data
    @GET("locations/{location_id}/forecast")
    suspend fun getLocationForecast(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String,
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Response<LocationForecast>

    // Get pv system savings data
    @GET("pv_systems/{pv_id}/savings")
    suspend fun getPVSavings(
        @Path("pv_id") pvId: Int,
        @Query("from") from: String?,
        @Query("to") to: String?
    ): Response<PVSavingsData>

    // Get a location's temperature data
    @GET("locations/{location_id}/temperature")
    suspend fun getTemperature(
        @Path("location_id") locationId: Int,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("resolution") resolution: String
    ): Response<LocationDataRemote>

    // Get import peak price limits
    @GET("locations/import/price/limits")
    suspend fun getLocationImportPriceLimits(
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Response<PriceLimit>

    // Get import prices
    @GET("locations/{location_id}/import/price")
    suspend fun getLocationImportPrices(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Response<LocationDataRemote>

    /*******************
     * COMPARE (HOMES) *
     *******************/

    // Get compared location's consumption data
    @GET("locations/{location_id}/similarhomes/consumption")
    fun getSimilarHomesConsumptionAsync(
        @Path("location_id") locationId: Int,
        @Query("fuel") fuel: String,
        @Query("unit") unit: String,
        @Query("resolution") resolution: String,
        @Query("from") fromDate: String,
        @Query("to") toDate: String
    ): Deferred<Response<SimilarHomesResponse>>

    /***********************
     * HOME PROFILE MODULE *
     ***********************/

    // Get a location's data information
    @GET("locations/{location_id}/homeprofile")
    suspend fun getLocationHomeProfile(
        @Path("location_id") id: Int,
        @Query("country_code") countryCode: String
    ): Response<LinkedHashMap<String, List<Property>>>

    // Update an existing home profile
    @PATCH("locations/{location_id}/homeprofile")
    suspend fun patchLocationHomeProfileAsync(
        @Path("location_id") id: Int,
        @Query("country_code") countryCode: String,
        @Body request: Any
    ): Response<LinkedHashMap<String, List<Property>>>

    // Get home profile image
    @GET("locations/{location_id}/homeprofile/image")
    suspend fun getHomeProfileImage(
        @Path("location_id") locationId: Int
    ): Response<ImageResponse>

    /***************************************
     * NOTIFICATIONS & MARKETING PREFERENCE *
     ***************************************/

    // Get all user's push notifications
    @GET("users/{user_id}/notifications")
    suspend fun getNotifications(
        @Path("user_id") billingAccountId: Int,
        @Query("limit") limit: Int
    ): Response<ArrayList<Notification>>

    // Update user's notifications
    @PATCH("users/{user_id}/notifications")
    suspend fun patchUserNotifications(
        @Path("user_id") userId: Int,
        @Query("notification_ids") notificationIds: String,
        @Body replaceModel: ReplaceNotification
    ): Response<Void>

    // Get marketing preferences for the user
    @GET("users/{user_id}/marketing-preferences")
    suspend fun getMarketingPreferences(
        @Path("user_id") userId: Int
    ): Response<List<MarketingPreference>>

    // Update user marketing preferences
    @PATCH("users/{user_id}/marketing-preferences")
    suspend fun patchMarketingPreferences(
        @Path("user_id") userId: Int,
        @Body updatedPrefs: List<UpdatePref>
    ): Response<Void>

    // Get user notification settings for a location
    @GET("locations/{location_id}/notifications/settings")
    suspend fun getUserNotificationSettings(@Path("location_id") locationId: Int): Response<List<NotificationSetting>>

    // Set user notification settings for a location
    @PUT("locations/{location_id}/notifications/settings/{notification_type_id}")
    suspend fun putUserNotificationSettings(@Path("location_id") locationId: Int, @Path("notification_type_id") notificationTypeId: Int, @Body data: NotificationSetting): Response<Any>

    // Register user's push token
    @POST("users/{user_id}/pushtoken")
    fun registerPushTokenAsync(@Path("user_id") userId: Int, @Body pushToken: PushTokenData): Deferred<Response<Any>>

    /***************
     * UPDATES API *
     ***************/

    // Get all translations
    @GET("translations")
    suspend fun getAllTranslations(
        @Query("client_id") clientId: Long,
        @Query("language_code") languageCode: String?
    ): Response<Translation>

    /**********
     * USER *
     **********/

    // Get user's personal data
    @GET("users/{user_id}")
    suspend fun getUser(
        @Path("user_id") userId: Int
    ): Response<UserModel>

    /**
     * Sends ReplaceUserTerms as a PATCH to the same users/{user_id} path that getUser reads, and
     * expects the updated UserModel back. When passed through getResult, a 2xx reply whose body is
     * null becomes SuccessEmpty for 200 or 204 and an Error for any other code, such as 202.
     */
    @PATCH("users/{user_id}")
    suspend fun patchUser(
        @Path("user_id") userId: Int,
        @Body request: ReplaceUserTerms
    ): Response<UserModel>

    /*******************************
     * RING CENTRAL - LIVE AGENT *
     *******************************/

    // Get ring central token
    @POST("thirdparty/ringcentral/token")
    suspend fun getRingCentralToken(
        @Body body: ChatRequest
    ): Response<ChatResponse>

    /**
     * Takes no user or location, only client_id as a query, so a client_id of 7 gives
     * clients/signup/url?client_id=7, with the Long written in plain decimal. Being suspend, it
     * fits getResult, whose Success carries the SignUpUrlResponse.
     */
    @GET("clients/signup/url")
    suspend fun getSignUpUrl(
        @Query("client_id") client_id: Long
    ): Response<SignUpUrlResponse>

    companion object {
        // Has no leading slash, so Retrofit resolves it below the base URL's path instead of at
        // the host root. Adding one would drop any path segment of the base URL; a base URL ending
        // in /api/ would lose that segment.
        const val tokenPath = "authentication/oauth/token"
    }
}
