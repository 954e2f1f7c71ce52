package io.jalvolia.core.ui_components

import android.content.Context

import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCaseImpl
import io.jalvolia.eliqmodels.translation.Translation

/**
 * The translation the repository currently holds, for views that have no base class to read it
 * from.
 */
fun loadTranslation(context: Context): Translation =
    GetTranslationUseCaseImpl(RepositoryFactory.getTranslationRepository(context)).invoke()
