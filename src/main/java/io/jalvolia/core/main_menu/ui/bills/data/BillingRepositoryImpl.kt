/*
 * Serves the bills tab with billing accounts, payment methods, bill delivery settings, account
 * balance, invoice pages, invoice statements and payment links. It reads cached billing accounts
 * from the local database and calls the remote data sources. Most account-scoped calls take the
 * first cached billing account and return early when none is cached, so fetchFirstBillingAccountId
 * or fetchBillingAccounts must fill that cache first. Results are returned directly, posted to
 * LiveData (delivery settings in AppData.Invoices, update status, transactions) or emitted to
 * flows (balance, invoice statement).
 */
package io.jalvolia.core.main_menu.ui.bills.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.jalvolia.appstructure.domain.model.BillsTabFeatures
import io.jalvolia.appstructure.domain.model.CardFeature
import io.jalvolia.appstructure.domain.usecase.GetBillsTabUseCase
import io.jalvolia.core.database.accounts.BillingAccountsDAO
import io.jalvolia.core.database.user.UserDAO
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository.UpdateStatus
import io.jalvolia.core.main_menu.ui.home.data.HomeDataSource
import io.jalvolia.core.main_menu.ui.home.model.BillingAccountIdResult
import io.jalvolia.core.main_menu.ui.settings.billing_detail.PaymentMethodResult
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.billing.BillDeliveryStatus
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.eliqmodels.billing.toRemote
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestBody
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusRequestResponse
import io.jalvolia.network.service.remote.billing.BillDeliveryStatusResponse
import io.jalvolia.network.service.remote.error.ApiError

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import okhttp3.ResponseBody

/**
 * Uses the first cached billing account for every account-scoped call. transactionLimit is read
 * from itemBlocks only once, when the object is built, so invoice requests keep that page size
 * even if the bills tab features later return another limit.
 */
internal class BillingRepositoryImpl(
    private val billingDataSource: BillingDataSource,
    private val homeDataSource: HomeDataSource,
    private val billingAccountsDAO: BillingAccountsDAO,
    private val userDAO: UserDAO,
    private val getBillsTabUseCase: GetBillsTabUseCase,
) : BillingRepository {

    //transaction limit for invoice requests
    private val transactionLimit: Int = itemBlocks.transactionLimit

    /**
     * Holds the outcome of the last delivery-setting update; clearUpdateStatus posts NONE into it.
     */
    private val backendUpdateResponse = MutableLiveData<UpdateStatus>()

    /**
     * Every write goes through postTransactionData, which also sets latestTransactionData under
     * the same lock. postValue delivers later on the main thread, so this LiveData's value can
     * still be stale when fetchBills merges the next page.
     */
    private val _transactionData = MutableLiveData<TransactionsData>()

    // Latest transaction state, set at once so merges do not depend on postValue timing.
    private var latestTransactionData: TransactionsData? = null

    /**
     * Created with no replay and no buffer, so a statement emitted while nobody collects is
     * dropped, and a collector that starts later sees only later emissions.
     */
    private val _invoiceStatement =
        MutableSharedFlow<TransactionsData>()

    /**
     * Starts as Loading(true) and keeps that value until a fetch returns Success or Error;
     * StateFlow gives its current value to each new collector.
     */
    private val _accountBalanceData = MutableStateFlow<AccountBalanceData>(AccountBalanceData.Loading(true))

    /**
     * Cached accounts win outright. Only a null or empty cache triggers a remote fetch, whose
     * accounts are stored before the first one is returned together with the user id.
     */
    override suspend fun fetchFirstBillingAccountId(): BillingAccountIdResult {
        // Without a stored user there is no id to request accounts with, so no remote call is
        // made.
        val user = userDAO.getUser() ?: return BillingAccountIdResult.NoUserId
        val billingAccounts = billingAccountsDAO.get()
        return when {
            billingAccounts.isNullOrEmpty() -> {
                when (val request = billingDataSource.getBillingAccounts(user.id)) {

                    is io.jalvolia.network.service.Result2.Success -> {
                        // A Success with a null or empty list is treated like SuccessEmpty, as an
                        // "empty body" error, and nothing is written to the cache.
                        if (request.data.isNullOrEmpty()) {
                            BillingAccountIdResult.Error(ApiError(null, null, null, "empty body"))
                        } else {
                            //cache locally
                            billingAccountsDAO.insert(request.data)
                            //return the first result
                            BillingAccountIdResult.Success(request.data.first().id, user.id)
                        }
                    }

                    is io.jalvolia.network.service.Result2.SuccessEmpty -> BillingAccountIdResult.Error(ApiError(null, null, null, "empty body"))
                    is io.jalvolia.network.service.Result2.Error -> BillingAccountIdResult.Error(request.error)

                }
            }

            //if we've already got a billing account instance in the database - do not fetch from the backend
            //as it will likely be the same; simply return it
            else -> {
                // The cached list is returned as it is, and the backend is not contacted.
                BillingAccountIdResult.Success(billingAccounts.first().id, user.id)
            }
        }
    }

    /**
     * Same cache-first flow as fetchFirstBillingAccountId, but returns the whole list as
     * SuccessAll instead of only the first id.
     */
    override suspend fun fetchBillingAccounts(): BillingAccountIdResult {
        val user = userDAO.getUser() ?: return BillingAccountIdResult.NoUserId
        val billingAccounts = billingAccountsDAO.get()
        return when {
            billingAccounts.isNullOrEmpty() -> {
                when (val request = billingDataSource.getBillingAccounts(user.id)) {

                    is io.jalvolia.network.service.Result2.Success -> {
                        if (request.data.isNullOrEmpty()) {
                            BillingAccountIdResult.Error(ApiError(null, null, null, "empty body"))
                        } else {
                            //cache locally
                            billingAccountsDAO.insert(request.data)
                            //return all results
                            BillingAccountIdResult.SuccessAll(request.data.toList())
                        }
                    }

                    is io.jalvolia.network.service.Result2.SuccessEmpty -> BillingAccountIdResult.Error(ApiError(null, null, null, "empty body"))
                    is io.jalvolia.network.service.Result2.Error -> BillingAccountIdResult.Error(request.error)

                }
            }

            //if we've already got a billing account instance in the database - do not fetch from the backend
            //as it will likely be the same; simply return it
            else -> {
                return BillingAccountIdResult.SuccessAll(billingAccounts.toList())
            }
        }
    }

    /**
     * SuccessEmpty carries no payment method, so it becomes an "empty body" error.
     */
    override suspend fun fetchPaymentMethod(billingAccountId: String): PaymentMethodResult {
        val result = billingDataSource.fetchPaymentMethods(billingAccountId)
        return when (result) {
            is io.jalvolia.network.service.Result2.Error -> PaymentMethodResult.Error(result.error)
            is io.jalvolia.network.service.Result2.Success -> PaymentMethodResult.Success(result.data)
            is io.jalvolia.network.service.Result2.SuccessEmpty -> PaymentMethodResult.Error(ApiError(null, null, null, "empty body"))
        }
    }

    /**
     * Refreshes delivery type, email and suggested email in AppData.Invoices. Error and empty
     * responses leave the stored values as they were.
     */
    override suspend fun fetchBillDeliveryStatusRemote() {

        // Returns without a request when the bills tab header features lack BILL_SETTINGS;
        // itemBlocks calls the use case again for this check.
        if (itemBlocks.headerFeatures.none { it == CardFeature.BILL_SETTINGS }) {
            return
        }

        val accountId = billingAccountsDAO.get().firstOrNull()?.id ?: return

        when (val result = billingDataSource.fetchBillDeliveryStatus(accountId)) {
            is io.jalvolia.network.service.Result2.Error -> {}
            is io.jalvolia.network.service.Result2.Success -> {
                // Example: a billDeliveryType of "email" posts DIGITAL and "paper" posts PAPER.
                // Any other string, including "Email" in another case, posts NONE.
                val mappedResult = result.data.toDomain()
                AppData.Invoices.billingType.postValue(mappedResult.billingType)
                AppData.Invoices.email.postValue(mappedResult.email)
                AppData.Invoices.suggestedEmail.postValue(mappedResult.suggestedEmail)
            }

            is io.jalvolia.network.service.Result2.SuccessEmpty -> {}
        }
    }

    /**
     * A null type or email returns before any request, and then no update status is posted.
     */
    override suspend fun setBillDeliveryStatusRemote(type: BillDeliveryType?, email: String?) {
        if (type == null || email == null) {
            return
        }

        // Expects at least one cached billing account, because first() throws
        // NoSuchElementException on an empty list.
        val billingAccount = billingAccountsDAO.get()
        val request = BillDeliveryStatusRequestBody(
            account = billingAccount.first().id,
            billDeliveryType = type.toRemote(),
            emailAddress = email,
        )

        // Success and SuccessEmpty are handled alike. The chosen type is posted at once, then the
        // status is fetched again so that email and suggested email match the backend.
        val response = billingDataSource.setBillDeliveryStatus(request)
        when (response) {
            is io.jalvolia.network.service.Result2.Success -> {
                //update the locally stored bill delivery type also
                AppData.Invoices.billingType.postValue(type)
                fetchBillDeliveryStatusRemote()
            }

            is io.jalvolia.network.service.Result2.Error -> {
            }

            is io.jalvolia.network.service.Result2.SuccessEmpty -> {
                //update the locally stored bill delivery type also
                AppData.Invoices.billingType.postValue(type)
                fetchBillDeliveryStatusRemote()
            }
        }

        // Posted after the refetch has returned. On ERROR the local delivery type is left
        // unchanged.
        backendUpdateResponse.postValue(toDomain(response))

    }

    /**
     * Takes the account from the first cached billing account, with the same non-empty
     * precondition, and returns the raw ResponseBody for the caller to read.
     */
    override suspend fun getInvoiceUrl(invoice_id: String): io.jalvolia.network.service.Result2<ResponseBody> =
        homeDataSource.getInvoiceUrl(
            billing_account_id = billingAccountsDAO.get().first().id,
            invoice_id = invoice_id,
        )

    /**
     * billingType, email and suggestedEmail expose the shared AppData.Invoices LiveData, so other
     * observers of those objects see values posted here.
     */
    override val billingType: LiveData<BillDeliveryType> get() =
        AppData.Invoices.billingType

    /**
     * postValue is asynchronous, so billingType.value read right after this call may still hold
     * the old type.
     */
    override fun setBillingType(type: BillDeliveryType) =
        AppData.Invoices.billingType.postValue(type)

    override val email: LiveData<String> get() = AppData.Invoices.email

    override val suggestedEmail: LiveData<String> get() =
        AppData.Invoices.suggestedEmail

    override val updateStatusResponse: LiveData<UpdateStatus> get() = backendUpdateResponse

    override fun clearUpdateStatus() = backendUpdateResponse.postValue(UpdateStatus.NONE)


    //input parsing function (remote --> domain)
    private fun BillDeliveryStatusResponse.toDomain() = BillDeliveryStatus(
        billingType = when (this.billDeliveryType) {
            "paper" -> BillDeliveryType.PAPER
            "email" -> BillDeliveryType.DIGITAL
            else -> BillDeliveryType.NONE
        },
        email = this.emailAddress,
        suggestedEmail = this.suggestedEmailAddress,
    )

    //convert backend update response to domain
    private fun toDomain(response: Result2<BillDeliveryStatusRequestResponse>): UpdateStatus {
        // SuccessEmpty counts as OK, matching how setBillDeliveryStatusRemote treats an empty
        // reply.
        return when (response) {
            is io.jalvolia.network.service.Result2.Error -> UpdateStatus.ERROR
            is io.jalvolia.network.service.Result2.Success -> UpdateStatus.OK
            is io.jalvolia.network.service.Result2.SuccessEmpty -> UpdateStatus.OK
        }
    }

    /**
     * Read from the DAO on every access, so it follows changes to the cached accounts; null when
     * none are cached.
     */
    override val billingAccountId: String? get() = billingAccountsDAO.get().firstOrNull()?.id

    /**
     * SuccessEmpty emits nothing and leaves the flow at its previous value. That value is
     * Loading(true) if no fetch has yet succeeded or failed.
     */
    override suspend fun fetchAccountBalance() {
        val billingAccountId = this.billingAccountId ?: return
        val result = homeDataSource.getAccountBalance(billingAccountId)
        if (result is io.jalvolia.network.service.Result2.Success) {
            _accountBalanceData.emit(AccountBalanceData.Success(result.data))
        } else if (result is io.jalvolia.network.service.Result2.Error) {
            _accountBalanceData.emit(AccountBalanceData.Error(result.error))
        }
    }

    override suspend fun fetchBills(billingInvoiceId: String?) {
        val billingAccountId = this.billingAccountId ?: return
        // billingInvoiceId and transactionLimit are passed to getInvoices unchanged.
        val result = homeDataSource.getInvoices(
            billingAccountId,
            transactionLimit,
            billingInvoiceId,
        )
        // Takes the same monitor as postTransactionData. JVM monitors are reentrant, so the nested
        // call does not block, and two concurrent fetches cannot interleave their read, merge and
        // write.
        if (result is io.jalvolia.network.service.Result2.Success) synchronized(_transactionData) {
            // Reads latestTransactionData instead of _transactionData.value because the previous
            // page may not have reached the LiveData yet. An Error state counts as no existing
            // data.
            val existing = (latestTransactionData as? TransactionsData.Success)?.data

            //control the list to avoid duplicates
            val final: MutableList<BillingInvoice> =
                if (!existing.isNullOrEmpty() && !result.data.isNullOrEmpty()) {
                    //if the first transaction numbers do not match we assume new data
                    //TODO handle duplicates better
                    if (existing.first().transaction_number != result.data.first().transaction_number) {
                        // Example: existing [#1, #2] and result [#3, #4] start with different
                        // transaction numbers, so the merged list is [#1, #2, #3, #4].
                        existing.toMutableList()
                    } else {
                        // Example: existing [#1, #2] and result [#1, #2, #3] start with the same
                        // number, so the old list is dropped and the posted list is [#1, #2, #3].
                        mutableListOf()
                    }
                } else {
                    // An empty existing list or an empty result starts from an empty list. With
                    // existing [#1, #2] and an empty result, the posted list becomes empty.
                    mutableListOf()
                }

            final.addAll(result.data)

            // SuccessEmpty matches neither branch and posts nothing, so the previous list stays.
            postTransactionData(TransactionsData.Success(final))
        } else if (result is io.jalvolia.network.service.Result2.Error) {
            postTransactionData(TransactionsData.Error(result.error))
        }
    }

    /**
     * Any result that is not Success, SuccessEmpty included, emits the same generic error; the
     * ApiError from the data source is not passed on.
     */
    override suspend fun fetchInvoiceStatement() {
        val billingAccountId = this.billingAccountId ?: return
        val result = homeDataSource.getInvoiceStatement(
            billingAccountId,
        )

        if (result is Result2.Success) {
            _invoiceStatement.emit(
                TransactionsData.Success(result.data)
            )
        } else {
            _invoiceStatement.emit(
                TransactionsData.Error(ApiError("Empty response or Api error"))
            )
        }

    }

    override val invoiceStatement: SharedFlow<TransactionsData> get() = _invoiceStatement

    /**
     * With no cached account, an error is returned and no network call is made.
     */
    override suspend fun fetchPaymentURL(): PaymentUrlData {
        val billingAccountId = this.billingAccountId ?: return PaymentUrlData.Error(ApiError(null, null, null, "no billing account id found"))
        val result = homeDataSource.getPaymentUrl(billingAccountId)
        return when (result) {
            is Result2.Error -> PaymentUrlData.Error(result.error)
            is Result2.Success -> PaymentUrlData.Success(result.data)
            is Result2.SuccessEmpty -> PaymentUrlData.Error(ApiError(null, null, null, "Empty response"))
        }
    }

    override val transactionsData: LiveData<TransactionsData> get() = _transactionData

    override val accountBalanceData: StateFlow<AccountBalanceData> get() = _accountBalanceData

    /**
     * Calls the use case on every access; the result is not kept.
     */
    override val itemBlocks: BillsTabFeatures get() = getBillsTabUseCase()

    /**
     * Posts an empty Success, so the next fetchBills result starts a new list instead of merging
     * with older pages.
     */
    override fun clearData() = postTransactionData(TransactionsData.Success(listOf()))

    /**
     * Setting the field and posting happen under one lock, so concurrent writers update
     * latestTransactionData and post to the LiveData in the same order.
     */
    private fun postTransactionData(data: TransactionsData) = synchronized(_transactionData) {
        latestTransactionData = data
        _transactionData.postValue(data)
    }

}
