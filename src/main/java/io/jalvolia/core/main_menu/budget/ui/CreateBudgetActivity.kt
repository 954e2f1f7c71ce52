/*
 * Hosts a form for creating a budget: the user picks a week or month period with radio buttons,
 * types an amount, and submits both through BudgetViewModel. Amount edits go to the view model,
 * and the view model's isSubmitEnabled flow turns the create button on and off. Picking a period
 * sets the view model's period and the local resolution LiveData, whose observer refreshes the
 * average text from the budgets passed in the intent. After submit, a loading dialog stays up
 * until errorState reports; then the screen closes or shows an error dialog.
 */
package io.jalvolia.core.main_menu.budget.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.jalvolia.analytics.events.CreateBudget
import io.jalvolia.analytics.events.CreateBudgetCancelled
import io.jalvolia.analytics.events.CreateBudgetCreated
import io.jalvolia.analytics.events.EventFrom
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.databinding.ActivityCreateBudgetBinding
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.budget.PutBudget
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CreateBudgetActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    private val translations by lazy { translation.budget }

    lateinit var binding: ActivityCreateBudgetBinding
    override val screen = Screen.CREATE_BUDGET
    /**
     * Built on first access through getViewModel, after the activity exists, so the factory's
     * repositories can take this activity as context.
     */
    private val budgetViewModel by lazy { getViewModel() }
    /**
     * Starts as a non-null empty string, so the observer runs once with it before any period is
     * chosen. A submit with no period chosen also sends this value.
     */
    private val resolution = MutableLiveData<String?>("")
    private lateinit var budgets: List<BudgetsItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every SDK level except O.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityCreateBudgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.translation = translations

        // budgets must be set before initObserver runs, because the resolution observer reads it
        // as soon as it starts.
        intent?.let {
            budgets =
                (it.getSerializableExtra("budgets") as Array<BudgetsItem>).toList()
        }

        setTitle(translations.set_budget_title)

        initView()

        initObserver()
    }

    private fun initObserver() {
        // false means the save worked: the event records week or month from the week button's
        // checked state, and the screen closes. true shows a general error dialog whose positive
        // button finishes the activity.
        budgetViewModel.errorState.observe(this) { isError ->
            dismissLoadingDialog()
            if (!isError) {
                trackEvent(
                    CreateBudgetCreated(
                        if (binding.rbWeek.isChecked) EventFrom.PERIOD_WEEK
                        else EventFrom.PERIOD_MONTH
                    )
                )
                onBackPressed()
            } else {
                // The loading dialog is already dismissed above, so the error dialog replaces it
                // rather than stacking on it.
                DialogFactory.buildGeneralErrorDialog(this, positiveClickListener = {
                    finish()
                }).show()
            }
        }

        resolution.observe(this) {
            it?.let { res ->
                binding.tvAverage.text = budgetViewModel.getBudgetAverageText(
                    translations,
                    res, budgets
                )
            }
        }
    }

    private fun setCancelButton() {
        binding.toolbarTopbar.tvCancel.apply {
            text = translation.common.button_cancel
            setOnClickListener {
                // The cancel event is tracked before leaving, so it is recorded even though the
                // activity closes right after.
                trackEvent(CreateBudgetCancelled())
                onBackPressed()
            }
        }
    }

    private fun initView() {
        setCancelButton()
        initRadioGroup()
        initInputView()
        initCreateBudget()
        collectFlow()
    }

    private fun initRadioGroup() {
        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.rbWeek.isEnabled = !budgetViewModel.isWeekAvailable()
        binding.rbMonth.isEnabled = !budgetViewModel.isMonthAvailable()
    }

    private fun initCreateBudget() {
        binding.btnCreateBudget.setOnClickListener { view ->
            if(view.isEnabled) {
                trackEvent(CreateBudget(EventFrom.BUDGET_VIEW))

                showLoadingDialog()
                // The amount is read straight from the field text as a Double; resolution falls
                // back to an empty string if its value is null.
                budgetViewModel.putBudget(resolution.value ?: "",
                    PutBudget(
                        true, binding.etAmount.text.toString().toDouble()
                    )
                )
            }
        }
    }

    private fun initInputView() {
        binding.etAmount.apply {
            setPrefixes(getString(R.string.currencyUnit))
        }
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit pushes the full current text to the view model, which decides through
                // isSubmitEnabled whether the button is enabled.
                budgetViewModel.setAmount(s.toString())
            }
        })
    }

    private fun collectFlow() {
        // Collects for as long as lifecycleScope lives, which is until the activity is destroyed.
        lifecycleScope.launch {
            budgetViewModel.isSubmitEnabled
                .collect {
                    binding.btnCreateBudget.isEnabled = it
                }
        }
    }

    private fun getViewModel(): BudgetViewModel {
        val factory =
            BudgetViewModelFactory(
                RepositoryFactory.getBudgetRepository(this),
                GetConsumptionDataUseCaseImpl(RepositoryFactory.getLocationRepository(this)))
        // The provider reuses an existing BudgetViewModel for this activity and uses the factory
        // only when none exists yet.
        return ViewModelProvider(this, factory).get(BudgetViewModel::class.java)
    }

    override fun onCheckedChanged(p0: RadioGroup?, id: Int) {
        when (id) {
            R.id.rbMonth -> {
                budgetViewModel.setPeriod(Resolution.MONTH.remoteName)
                // postValue sends the update to the main thread later, so the average text changes
                // after this callback returns. Ids other than the two buttons change nothing.
                resolution.postValue(
                    Resolution.MONTH.remoteName
                )
            }
            R.id.rbWeek -> {
                budgetViewModel.setPeriod(Resolution.WEEK.remoteName)
                resolution.postValue(
                    Resolution.WEEK.remoteName
                )
            }
        }
    }
}
