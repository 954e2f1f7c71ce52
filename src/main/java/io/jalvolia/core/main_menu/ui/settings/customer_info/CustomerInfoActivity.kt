/*
 * Shows customer info for one billing account at a time, chosen from a spinner. Two
 * lifecycle-bound coroutines follow the view model's flows. The first turns each selected account
 * into a fetch, and the second renders the returned rows or the no-data state. The loading dialog
 * opened in onCreate is closed by whichever outcome arrives.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityCustomerInfoBinding
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.eliqmodels.customer_info.CustomerInfoModel
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CustomerInfoActivity : BaseActivity(), AdapterView.OnItemSelectedListener {

    private lateinit var binding: ActivityCustomerInfoBinding

    override val screen = Screen.CUSTOMER_INFO

    /**
     * Created lazily on first use in observeData. The provider hands back the same instance across
     * configuration changes.
     */
    private val customerInfoViewModel by lazy {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to an empty string when no_data is absent. A value that is not a String makes
        // the cast throw.
        binding.noData = ((translation.settings_customer_info as Map<*, *>)["no_data"] ?: "") as String
        hideNotificationIcon()
        setBackArrow()
        setTitle(translation.settings_menu_options.customer_information)
        // The observers are launched before initAccounts, which may already select an account.
        showLoadingDialog()
        observeData()
        initAccounts()

    }

    private fun observeData() {
        lifecycleScope.launch {
            // collectLatest cancels a block still running for an older account when a newer one
            // arrives.
            customerInfoViewModel.billingAccount.collectLatest {
                customerInfoViewModel.getCustomerInfo(it.id)
            }
        }
        lifecycleScope.launch {
            customerInfoViewModel.customerInfo.collectLatest { result ->
                val customerInfo = (result as? CustomerInfoResult.Success)?.result
                // A failed result and an empty list both end up here, because any non-Success
                // result yields null.
                if (customerInfo.isNullOrEmpty()) {
                    showNoData()
                } else {
                    dismissLoadingDialog()
                    initCustomerInfo(customerInfo)
                }
            }
        }
    }

    /**
     * Keys missing from the translation map are shown as their raw key. The rows of the account
     * shown before are cleared first.
     */
    internal fun initCustomerInfo(list: List<CustomerInfoModel>) {
        binding.llCustomerInfo.removeAllViews()
        list.forEach{
            val key = (translation.settings_customer_info as Map<*, *>)[it.key]?:it.key
            initEditTextView(
                key as String,
                it.value,
                binding.llCustomerInfo
            )
        }
    }

    private fun initAccounts(){
        customerInfoViewModel.getBillingAccounts().also { accounts->
            val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, accounts.map { it.ext_ref })
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
            binding.spAccounts.onItemSelectedListener = this
            binding.spAccounts.adapter = adapter
            // A single account is selected explicitly as index 0.
            if (accounts.size == 1) customerInfoViewModel.setDefaultAccount(0)
            if (accounts.isEmpty()) showNoData()
        }
    }

    /**
     * Serves both the no-accounts and the no-info case, so it closes the loading dialog as well.
     */
    internal fun showNoData() {
        dismissLoadingDialog()
        binding.tvNoData.show()
        binding.cvSpinner.remove()
        binding.llCustomerInfo.remove()
    }

    private fun initEditTextView(
        heading: String,
        data: String?,
        linearLayout: LinearLayoutCompat
    ) {
        // Null or blank values add no row. An account whose values are all blank therefore leaves
        // the list empty without showing the no-data message.
        if (!data.isNullOrBlank()) {
            val tvSettingValue = SettingsValueView(this)
            tvSettingValue.setHeader(heading)
            tvSettingValue.setText(data)
            linearLayout.addView(tvSettingValue)
        }
    }

    private fun getViewModel(): CustomerInfoViewModel {
        val factory =
            CustomerInfoViewModelFactory(
                RepositoryFactory.getCustomerInfoRepository(
                    this
                )
            )
        return ViewModelProvider(this, factory)[CustomerInfoViewModel::class.java]
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        customerInfoViewModel.setDefaultAccount(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
