/*
 * Shows the user's tariff on a settings screen and lets them download its contract as a PDF. On
 * create it shows a loading dialog and asks the view model for agreements. The LiveData result
 * either fills the layout or, when null, shows an error dialog that leaves the screen. A PDF
 * download reuses the loading dialog, and its body arrives on a flow collected in the lifecycle
 * scope.
 */
package io.jalvolia.core.main_menu.ui.settings.tariff

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivitySettingsTariffBinding
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.tariff.TariffModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.internal.EMPTY_RESPONSE

class SettingsTariffActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsTariffBinding
    /**
     * Built on first access inside onCreate; ViewModelProvider keeps one instance for this
     * activity's scope, so a recreated activity gets the same view model and its pending results.
     */
    private val tariffViewModel by lazy { getTariffsViewModel() }

    override val screen = Screen.SETTINGS_TARIFF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsTariffBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.settings_menu_options.my_tariff)

        // Fetching before observing is fine because LiveData hands its latest value to an observer
        // as soon as it becomes active.
        fetchAgreements()
        observeData()
    }

    private fun observeData(){
        tariffViewModel.tariffResult.observe(this) {
            dismissLoadingDialog()
            // A null result stands for a failed fetch and leads to showError; the loading dialog
            // is dismissed in both branches.
            it?.let { result -> initData(result) } ?: run { showError() }
        }
        lifecycleScope.launch {
            tariffViewModel.agreementPDF.collectLatest {
                // Each emission closes the loading dialog opened in downloadContract, whether the
                // download worked or not.
                dismissLoadingDialog()
                // EMPTY_RESPONSE marks a failed download; any other body is opened as a PDF.
                if (it != EMPTY_RESPONSE) Utilities.openPDFContent(
                    this@SettingsTariffActivity,
                    it.byteStream(),
                    ""
                )
                else DialogFactory.buildErrorDialog(this@SettingsTariffActivity).show()
            }
        }
    }

    private fun fetchAgreements() {
        showLoadingDialog()
        tariffViewModel.fetchAgreements()
    }

    private fun showError() {
        // The data container is removed before the dialog appears, and dismissing the dialog runs
        // onBackPressed, which leaves the screen.
        binding.llData.remove()
        DialogFactory.buildGeneralErrorDialog(this) {
            onBackPressed()
        }.show()
    }

    private fun initData(tariffResult: List<TariffModel>) {
        binding.tvName.setHeader(translation.settings_menu_options.my_tariff)
        // Only the first tariff and its first fuel are shown, so both lists must be non-empty,
        // because first() throws on an empty list.
        val tariff = tariffResult.first()
        binding.tvName.setText(tariff.name)
        binding.tvName.visibleIf(tariff.name.isNotNullOrEmpty())

        val views = arrayOfNulls<SettingsValueView>(tariff.fuels.first().details.size + 1)
        // Each detail becomes one row with a translated header and its raw value, added in list
        // order, so three details give three rows.
        tariff.fuels.first().details.forEachIndexed { index, detail ->
            views[index] = SettingsValueView(this).apply {
                setHeader(tariffViewModel.getTranslation(detail.name))
                setText(detail.value)
            }
            binding.llData.addView(views[index])
        }

        // is_downloadable is nullable, and null is treated like false, so the download row is not
        // shown or wired here.
        if (tariff.is_downloadable == true) {
            binding.clDownload.show()
            binding.tvDownload.setText(tariffViewModel.getTranslation("contract_pdf"))
            binding.clDownload.setOnClickListener { downloadContract() }
        }
    }

    private fun downloadContract() {
        showLoadingDialog()
        tariffViewModel.getAgreementPDF()
    }

    private fun getTariffsViewModel(): TariffViewModel {
        // The factory hands the view model the tariff repository and translation.settings_tariff.
        val factory = TariffViewModelFactory(
            RepositoryFactory.getTariffRepository(this),
            translation.settings_tariff
        )
        return ViewModelProvider(this, factory).get(TariffViewModel::class.java)
    }

}
