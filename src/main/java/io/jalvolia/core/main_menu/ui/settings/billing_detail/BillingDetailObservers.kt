package io.jalvolia.core.main_menu.ui.settings.billing_detail

import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.eliqmodels.dep.BillingDetailItem

/**
 * Which sections the brand config shows on the billing details screen.
 */
fun createBillingDetailItem(): BillingDetailItem =
    RepositoryFactory.getAppStructureRepository().billingDetailItem

/**
 * Shows the address of the chosen account, then asks for its payment methods.
 */
fun billingAccountObserver(activity: BillingDetailActivity, billingAccount: BillingAccount) {
    activity.initBillingDetails(billingAccount)
    activity.billingDetailViewModel.getPaymentMethods(billingAccount.id)
}

/**
 * Ends the loading; the rows of the account shown before go (the section's title stays), then each
 * payment method adds its properties, an error adds none.
 */
fun paymentMethodsObserver(activity: BillingDetailActivity, result: PaymentMethodResult) {
    activity.dismissLoadingDialog()
    activity.binding.llPaymentMethod.run { removeViews(1, childCount - 1) }
    if (result is PaymentMethodResult.Success) {
        result.data.forEach { activity.initPaymentMethods(it) }
    }
}
