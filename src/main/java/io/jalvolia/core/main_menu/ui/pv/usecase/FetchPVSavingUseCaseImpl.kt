/*
 * Fetches photovoltaic savings for the first PV system of a location over three ranges: current
 * month, current year and lifetime. Every range ends at the start of tomorrow. The calls run in
 * that order through PVSavingRepository, and nothing runs unless the PV tab and savings card are
 * configured and the repository's last fetch timestamp is 0L.
 */
package io.jalvolia.core.main_menu.ui.pv.usecase

import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.model.PVCard
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingRepository
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingsDataType
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.PVSystem
import java.util.Calendar
import java.util.Date

internal class FetchPVSavingUseCaseImpl(
    private val pvSavingRepository: PVSavingRepository,
    private val appStructureRepo: AppStructureRepository
) : FetchPVSavingUseCase {
    override suspend fun invoke(location: Location) {
        if (!shouldFetch()) return

        // Returns without fetching when pv_systems is null or empty; any systems after the first
        // are ignored.
        val pvSystem: PVSystem = location.pv_systems?.firstOrNull() ?: return

        // end date: start of tomorrow
        val date = Calendar.getInstance().apply {
            // For example, at 14:30 on the 10th this gives 00:00:00.000 on the 11th, so all of
            // today falls inside each range.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.HOUR, 0)
            set(Calendar.HOUR_OF_DAY, 0)
        }.time

        val monthStartDate = Utilities.getStartMonthDate(Date())
        val yearStartDate = Utilities.getStartYearDate(Date())
        // Lifetime savings start at the system's own data_from, not at a calendar boundary.
        val lifetimeStartDate = EliqDateTimeFormatter.getFormattedDateTime(pvSystem.data_from)

        if (Utilities.isDateInCurrentMonth(monthStartDate)) {
            pvSavingRepository.fetchSavings(
                pvSystem.id,
                monthStartDate,
                EliqDateTimeFormatter.getFormattedDateTime(date),
                PVSavingsDataType.CURRENT_MONTH
            )
        }

        if (Utilities.isDateInCurrentYear(yearStartDate)) {
            pvSavingRepository.fetchSavings(
                pvSystem.id,
                yearStartDate,
                EliqDateTimeFormatter.getFormattedDateTime(date),
                PVSavingsDataType.CURRENT_YEAR
            )
        }

        // The lifetime fetch has no date check, so it runs every time shouldFetch passes.
        pvSavingRepository.fetchSavings(
            pvSystem.id,
            lifetimeStartDate,
            EliqDateTimeFormatter.getFormattedDateTime(date),
            PVSavingsDataType.LIFETIME
        )
    }

    /**
     * Both app-structure checks must pass before the timestamp is consulted.
     */
    private fun shouldFetch(): Boolean {
        if (!appStructureRepo.getMainTabs().contains(MainTab.PV)) return false
        if (!appStructureRepo.getPVCards().contains(PVCard.SAVINGS)) return false

        // Fetches only when the stored timestamp is exactly 0L; any other value skips all three
        // requests.
        return pvSavingRepository.getLastFetchTimeStamp() == 0L
    }
}
