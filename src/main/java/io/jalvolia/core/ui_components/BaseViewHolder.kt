/*
 * Base RecyclerView holder that gives subclasses a translation, built from a repository obtained
 * with the item view's context.
 */
package io.jalvolia.core.ui_components

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCaseImpl
import io.jalvolia.eliqmodels.translation.Translation

open class BaseViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The lookup is lazy: it runs on first access and the result is kept for the holder's
     * lifetime, so later changes to the translation are not picked up.
     */
    protected val translation: Translation by lazy {
        GetTranslationUseCaseImpl(
            RepositoryFactory.getTranslationRepository(
                view.context
            )
        ).invoke()
    }

}
