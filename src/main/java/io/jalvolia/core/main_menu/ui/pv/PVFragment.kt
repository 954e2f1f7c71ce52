/*
 * Shows the solar production screen as a list of cards plus a temperature field. The view model is
 * built lazily from repositories and use cases wired up by hand. The adapter is built lazily from
 * the view model's translation use case, so the first use of the adapter also creates the view
 * model. onViewCreated gives the list the view model's card order, then observes temperature,
 * usage and savings, and pushes each finished result into the adapter.
 */
package io.jalvolia.core.main_menu.ui.pv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.appstructure.domain.usecase.GetPVCardUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCaseImpl
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.main_menu.ui.pv.usecase.GetPVSavingCardDataUseCaseImpl
import io.jalvolia.core.main_menu.ui.pv.usecase.GetPVSavingUseCaseImpl
import io.jalvolia.core.main_menu.ui.pv.usecase.GetPVUsageCardDataUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.temperature.domain.model.Temperature
import io.jalvolia.core.temperature.domain.usecase.GetCurrentLocationTemperatureUseCaseImpl
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCaseImpl
import io.jalvolia.core.ui_components.TemperatureView
import io.jalvolia.eliqmodels.screens.Screen

internal class PVFragment : BaseFragment() {

    override val screen: Screen = Screen.PV

    /**
     * Lazy because building it calls requireContext, which only works once the fragment is
     * attached.
     */
    private val viewModel: PVViewModel by lazy { getPVViewModel() }
    private val pvAdapter: PVRecyclerViewAdapter by lazy { getPVAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.p_v_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        initRecyclerView()
        observeData()
    }

    private fun observeData() {
        viewModel.currentTemperature.observe(viewLifecycleOwner) { temperature ->
            temperature?.let { updateTemperatureField(it) }
        }

        viewModel.pvUsage.observe(viewLifecycleOwner) { data ->
            if (data == null || data.loading) return@observe

            pvAdapter.addUsageData(data)
        }

        viewModel.pvSavings.observe(viewLifecycleOwner) { data ->
            if (data == null || data.loading) return@observe

            pvAdapter.addSavingsData(data)
        }
    }

    private fun initRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = pvAdapter

        // The card list decides which view types the list shows and in what order.
        pvAdapter.addViews(viewModel.getPvCards())
    }

    private fun updateTemperatureField(t: Temperature) {
        requireView().findViewById<TemperatureView>(R.id.txtTemperature)
            .setValue(t, translation.temperature_dialog, true)
    }

    private fun getPVAdapter(): PVRecyclerViewAdapter {
        // The safe cast gives null when the host activity does not implement OnMoveTabListener,
        // and the adapter accepts that null.
        return PVRecyclerViewAdapter(viewModel.getTranslationsUseCase(), requireActivity() as? OnMoveTabListener)
    }

    private fun getPVViewModel(): PVViewModel {
        // locationRepository and appRepository are each created once here and shared by several
        // use cases below.
        val locationRepository = RepositoryFactory.getLocationRepository(requireContext())
        val appRepository = RepositoryFactory.getAppStructureRepository()

        val locationUseCase = GetLocationUseCaseImpl(locationRepository)
        val pvCardUseCase = GetPVCardUseCaseImpl(appRepository)
        val productionUseCase = GetProductionUseCaseImpl(locationRepository)
        val usageCardDataUseCase = GetPVUsageCardDataUseCaseImpl(productionUseCase, locationRepository)

        val pvSavingRepository = RepositoryFactory.getPVSavingRepository(requireContext())
        val pvSavingUseCase = GetPVSavingUseCaseImpl(pvSavingRepository)
        val pvSavingCardUseCase = GetPVSavingCardDataUseCaseImpl(pvSavingUseCase)

        val temperatureRepository = RepositoryFactory.getTemperatureRepository(requireContext())
        val currentTemperatureUseCase = GetCurrentLocationTemperatureUseCaseImpl(
            temperatureRepository,
            appRepository,
            locationRepository,
        )
        val translationRepository = RepositoryFactory.getTranslationRepository(requireContext())
        val translationUseCase = GetTranslationUseCaseImpl(translationRepository)

        val vmFactory = PVViewModelFactory(
            pvCardUseCase,
            usageCardDataUseCase,
            pvSavingCardUseCase,
            currentTemperatureUseCase,
            locationUseCase,
            translationUseCase,
        )

        // A ViewModelProvider scoped to this fragment returns the stored PVViewModel if one exists
        // and uses vmFactory only when it must create one. In that case the use cases built above
        // go unused.
        return ViewModelProvider(this, vmFactory)[PVViewModel::class.java]
    }

    companion object {
        fun newInstance() = PVFragment()
    }
}
