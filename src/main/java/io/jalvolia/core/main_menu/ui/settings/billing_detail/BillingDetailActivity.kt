/*
 * Shows the user's billing accounts in a spinner and, for the chosen account, its billing address
 * and payment method as rows of header and value. onCreate builds the binding and translated
 * titles, shows a loading dialog, and starts three collectors on the view model's flows before
 * asking it for the accounts. The account list either fills the spinner or switches the screen to
 * its no-data state. A spinner selection calls setDefaultAccount with the list index. The
 * single-account and payment-method flows go, with this activity, to billingAccountObserver and
 * paymentMethodsObserver.
 */
package io.jalvolia.core.main_menu.ui.settings.billing_detail

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityBillingDetailBinding
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.eliqmodels.billing.PaymentMethod
import io.jalvolia.eliqmodels.dep.BillingDetailItem
import io.jalvolia.eliqmodels.screens.Screen

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BillingDetailActivity : BaseActivity(), AdapterView.OnItemSelectedListener {

    override val screen = Screen.BILLING_DETAIL
    internal lateinit var binding: ActivityBillingDetailBinding
    internal val billingDetailViewModel: BillingDetailViewModel by lazy { getViewModel() }
    /**
     * Labels come from this map by key; each lookup falls back to the raw key when no translation
     * exists.
     */
    private val billDetailTranslation: LinkedHashMap<String, String> by lazy {
        translation.settings_billing_detail
    }
    /**
     * Its billingAddress and paymentMethod flags decide whether each section is shown at all.
     */
    private val billingDetailItem: BillingDetailItem by lazy { createBillingDetailItem() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideNotificationIcon()
        setBackArrow()
        setTitle(translation.settings_menu_options.billing_details)
        // A missing translation key leaves the text empty rather than null.
        binding.noData = translation.settings_billing_detail["no_data"] ?: ""
        binding.billingAddressTitle = translation.settings_billing_detail["billing_address_title"] ?: ""
        binding.paymentMethodTitle = translation.settings_billing_detail["payment_method_title"] ?: ""
        // In this activity, only showNoData dismisses this dialog.
        showLoadingDialog()
        observeData()
        billingDetailViewModel.getBillingAccounts()
    }


    private fun observeData(){

        lifecycleScope.launch {
            // collectLatest drops work on an older list when a newer one arrives; an empty list
            // means no accounts, so the screen shows no data.
            billingDetailViewModel.billingAccounts.collectLatest { data->
                if(data.isNotEmpty()){
                    initAccounts(data)
                }else{
                    showNoData()
                }
            }
        }


        lifecycleScope.launch {
            billingDetailViewModel.billingAccount.collectLatest { data->
                billingAccountObserver(this@BillingDetailActivity, data)
            }
        }


        lifecycleScope.launch {
            billingDetailViewModel.paymentMethods.collectLatest { data->
                paymentMethodsObserver(this@BillingDetailActivity, data)
            }
        }

    }


    internal fun initPaymentMethods(paymentMethod: PaymentMethod){

        // Each property's label key joins type and property key, e.g. type "card" and key "last4"
        // look up "card_last4", shown as is if untranslated.
        if(billingDetailItem.paymentMethod){
            binding.llPaymentMethod.show()
            paymentMethod.properties.forEach {
                val key = "${paymentMethod.type}_${it.key}"
                val value = billDetailTranslation[key] ?: key
                initEditTextView(value, it.value, binding.llPaymentMethod)
            }
        }

    }


    internal fun initBillingDetails(billingAccount: BillingAccount){

        if(billingDetailItem.billingAddress){
            binding.llBillingAddress.show()
            // The rows of the account shown before go; the section's title stays.
            binding.llBillingAddress.removeViews(1, binding.llBillingAddress.childCount - 1)
            // With null billing_details, the section keeps only its title.
            billingAccount.billing_details?.let { detail ->

                initEditTextView(billDetailTranslation["street"] ?: "street", detail.street, binding.llBillingAddress)
                initEditTextView(billDetailTranslation["postcode"] ?: "postcode", detail.postcode, binding.llBillingAddress)
                initEditTextView(billDetailTranslation["city"] ?: "city", detail.city, binding.llBillingAddress)
                initEditTextView(billDetailTranslation["country"] ?: "country", detail.country, binding.llBillingAddress)
            }
        }

    }


    internal fun showNoData(){
        dismissLoadingDialog()
        binding.tvNoData.show()
        binding.cvSpinner.remove()
        binding.llBillingAddress.remove()
        binding.llPaymentMethod.remove()
    }


    internal fun initAccounts(accounts: List<BillingAccount>){
        // Spinner positions follow the order of accounts, so a position is also the index handed
        // to setDefaultAccount.
        val extRefs = accounts.map { it.ext_ref }
        val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, extRefs)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.spAccounts.onItemSelectedListener = this
        binding.spAccounts.adapter = adapter

        // With exactly one account, index 0 is set as the default here as well as by any spinner
        // selection.
        if(accounts.size == 1){
            billingDetailViewModel.setDefaultAccount(0)
        }
    }


    /**
     * Null or empty values add no row, so a section may show only its title.
     */
    private fun initEditTextView(header: String, text: String?, view: LinearLayoutCompat){
        if(!text.isNullOrEmpty()){
            val valueView = SettingsValueView(this)
            valueView.setHeader(header)
            valueView.setText(text)
            view.addView(valueView)
        }
    }


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is the index into the list given to initAccounts, e.g. the second entry
        // gives 1.
        billingDetailViewModel.setDefaultAccount(position)
    }


    override fun onNothingSelected(parent: AdapterView<*>?) {}


    /**
     * The factory supplies the billing repository; ViewModelProvider keeps one instance for this
     * activity, created on the first lazy access in onCreate.
     */
    private fun getViewModel(): BillingDetailViewModel{
        val factory = BillingDetailViewModelFactory(
            RepositoryFactory.getBillingRepository(this)
        )
        return ViewModelProvider(this, factory)[BillingDetailViewModel::class.java]
    }

}
