/*
 * Contract for a use case that supplies the home PV card state as LiveData.
 */
package io.jalvolia.core.main_menu.ui.home.cards.pv

import androidx.lifecycle.LiveData

interface GetHomePVCardDataUseCase {

    operator fun invoke() : LiveData<HomePVCardData>
}
