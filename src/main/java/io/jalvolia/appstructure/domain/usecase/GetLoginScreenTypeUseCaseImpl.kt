/*
 * Returns the login screen type that the brand-config use case copied unchanged from the config's
 * menu section, reading it again on each call.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.eliqmodels.dep.LoginScreenType

internal class GetLoginScreenTypeUseCaseImpl(
    private val repo: AppStructureRepository,
) :
    GetLoginScreenTypeUseCase {
    override operator fun invoke(): LoginScreenType {
        return repo.loginScreenType
    }
}
