/*
 * Edits or deletes one budget that arrives through the intent's "budgetsItem" extra. onCreate
 * inflates the binding, hands the item to a BudgetViewModel from getViewModel, then fills the
 * title, amount field, average text and buttons before observing errorState. Save and delete each
 * log an analytics event, show a loading dialog and call the view model. The observer then
 * dismisses that dialog, finishing the screen on false or offering a retry on true.
 */
package io.jalvolia.core.main_menu.budget.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import io.jalvolia.analytics.events.EditBudgetCancelled
import io.jalvolia.analytics.events.EditBudgetDeleted
import io.jalvolia.analytics.events.EditBudgetEdited
import io.jalvolia.analytics.events.EventFrom
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.databinding.ActivityEditBudgetBinding
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.budget.PutBudget
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Budget
import androidx.lifecycle.ViewModelProvider

class EditBudgetActivity : BaseActivity() {

    override val screen: Screen = Screen.EDIT_BUDGET
    private val translations: Budget by lazy { translation.budget }
    private val budgetViewModel by lazy { getViewModel() }
    /**
     * The cast throws if the extra is missing or of another type. Because it is lazy, that happens
     * on first access, which is in onCreate.
     */
    private val budgetItem by lazy { intent.getSerializableExtra("budgetsItem") as BudgetsItem }

    //View binding
    private lateinit var binding: ActivityEditBudgetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced on every SDK except Android 8.0 (O), where the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityEditBudgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.translation = translations
        budgetViewModel.setBudgetsItem(budgetItem)
        setTitle(translations.edit_budget)

        initView()
        initObserver()
    }

    private fun initView() {
        initTitle()
        initInputView()
        initBudgetAverage()
        initButtons()
    }

    private fun initBudgetAverage() = binding.tvAverage.setText(budgetViewModel.getBudgetAverageText(translations))

    private fun initTitle() {
        // Resolution is matched against the enum's remoteName, and any other value leaves the
        // title blank.
        binding.tvBudgetTitle.text = when (budgetItem.resolution) {
            Resolution.WEEK.remoteName -> translations.weekly_budget
            Resolution.MONTH.remoteName -> translations.monthly_budget
            else -> ""
        }
    }

    private fun initObserver() {
        budgetViewModel.errorState.observe(this) {
            // Null values are ignored, so only an explicit true or false from the view model ends
            // the loading state.
            it ?: return@observe
            dismissLoadingDialog()
            // False means the request worked and the screen closes. True shows an error dialog
            // whose positive action calls onClickSave, so it retries a save even when the failed
            // request was a delete.
            if (!it) finish()
            else DialogFactory.buildGeneralErrorDialog(context = this, positiveClickListener = { onClickSave() }).show()
        }

    }

    private fun initButtons() {
        initCancelButton()
        initSaveButton()
        initDeleteButton()
    }

    private fun initCancelButton() {
        binding.toolbarTopbar.tvCancel.apply {
            text = translation.common.button_cancel
            setOnClickListener {
                // Only the exact string "week" maps to PERIOD_WEEK; every other resolution,
                // unknown ones included, is tracked as a month.
                val params = when (budgetItem.resolution) {
                    "week" -> EventFrom.PERIOD_WEEK
                    else -> EventFrom.PERIOD_MONTH
                }
                trackEvent(EditBudgetCancelled(params))
                onBackPressed()
            }
        }
    }

    private fun initSaveButton() {
        binding.btnSaveBudget.setOnClickListener {
            onClickSave()
        }
    }

    private fun initDeleteButton() {
        binding.btnDeleteBudget.setOnClickListener {
            onClickDelete()
        }
    }

    private fun initInputView() {
        binding.etAmount.apply {
            // The currency unit plus one space is set as the field's prefix.
            setPrefixes("${getString(R.string.currencyUnit)} ")
            // toInt truncates the limit, so 1250.75 is shown as "1250".
            setText("${budgetItem.limit.toInt()}")
            requestFocus()
        }
    }

    private fun onClickSave() {
        if (binding.etAmount.text.isNotNullOrEmpty()) {
            val params = when (budgetItem.resolution) {
                "week" -> EventFrom.PERIOD_WEEK
                else -> EventFrom.PERIOD_MONTH
            }
            trackEvent(EditBudgetEdited(params))
            showLoadingDialog()
            // Save sends true with the typed amount; delete sends false with 0.0. Both are keyed
            // by the item's resolution string.
            budgetViewModel.putBudget(budgetItem.resolution, PutBudget(true, binding.etAmount.text.toString().toDouble()))
        } else {
            binding.amountLayout.error = translation.common.field_cannot_not_empty
        }
    }

    private fun onClickDelete() {
        // Nothing is tracked or sent until the dialog's positive button is pressed.
        DialogFactory.buildConfirmDialog(
            context = this,
            title = translations.delete_budget,
            message = translations.delete_budget_description,
            positiveButtonText = translations.delete_budget_yes,
            positiveClickListener = {
                val params = when (budgetItem.resolution) {
                    "week" -> EventFrom.PERIOD_WEEK
                    else -> EventFrom.PERIOD_MONTH
                }
                trackEvent(EditBudgetDeleted(params))
                showLoadingDialog()
                budgetViewModel.deleteBudget(budgetItem.resolution, PutBudget(false, 0.0))
            }
        ).show()
    }

    /**
     * ViewModelProvider returns the instance already scoped to this activity when one exists, so
     * the factory and its repositories are used only on first creation.
     */
    private fun getViewModel() =
        ViewModelProvider(
            this,
            BudgetViewModelFactory(
                budgetRepository = RepositoryFactory.getBudgetRepository(this),
                getConsumptionDataUseCase = GetConsumptionDataUseCaseImpl(RepositoryFactory.getLocationRepository(this))
            )
        ).get(BudgetViewModel::class.java)
}
