/*
 * Public contract for reading which login screen type the brand config selected.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.eliqmodels.dep.LoginScreenType

interface GetLoginScreenTypeUseCase {
    operator fun invoke(): LoginScreenType
}
