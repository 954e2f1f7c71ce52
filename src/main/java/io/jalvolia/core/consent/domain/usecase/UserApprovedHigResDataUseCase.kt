/*
 * Contract for a live flag showing whether high-res data was approved.
 */
package io.jalvolia.core.consent.domain.usecase

import androidx.lifecycle.LiveData

interface UserApprovedHigResDataUseCase {
    operator fun invoke(): LiveData<Boolean?>
}
