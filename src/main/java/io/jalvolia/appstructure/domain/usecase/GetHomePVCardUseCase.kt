/*
 * Public contract for reading the home PV card configuration.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.eliqmodels.dep.HomePVCard

interface GetHomePVCardUseCase {
    operator fun invoke(): HomePVCard
}
