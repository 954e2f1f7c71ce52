/*
 * create ignores modelClass and always hands back a CustomerInfoViewModel on the given repository,
 * cast to T unchecked.
 */
package io.jalvolia.core.main_menu.ui.settings.customer_info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CustomerInfoViewModelFactory(
    private val customerInfoRepository: CustomerInfoRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CustomerInfoViewModel(customerInfoRepository) as T
}
