/*
 * At startup the brand configuration is parsed from a bundled asset, passed to the brand-config
 * use case and stored in AppData for global reads. Its environment then decides both the app
 * locale and the separate locale used to format long dates.
 */
package io.jalvolia.core

import com.yariksoffice.lingver.Lingver

import dagger.hilt.android.HiltAndroidApp

import io.jalvolia.appstructure.domain.usecase.SetBrandConfigUseCase
import io.jalvolia.appstructure.domain.usecase.SetBrandConfigUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqdepparser.Parser
import io.jalvolia.eliqmodels.dep.Environment

import java.util.Locale

import timber.log.Timber

@HiltAndroidApp
class EliqApplication : Hilt_EliqApplication() {

    private val depJson = "exported.json"
    private val setBrandConfigUseCase: SetBrandConfigUseCase =
        SetBrandConfigUseCaseImpl(RepositoryFactory.getAppStructureRepository())


    override fun onCreate() {
        super.onCreate()
        val parser = Parser()
        val configs = parser.parseExportedJson(assets.open(depJson))
        setBrandConfigUseCase(configs)
        // ApiFactory and the base screens read AppData.brandConfig later, so it has to be assigned
        // here in onCreate, before any of them run.
        AppData.brandConfig = configs
        setLocale(configs.appConfigs.environment)
    }

    private fun setLocale(env: Environment) {
        // An empty language or country code falls back to the device default; for example,
        // language "sl" with an empty country on a device set to en_US gives Locale("sl", "US").
        val lang =
            if (env.languageCode.isNotEmpty()) env.languageCode else Locale.getDefault().language
        val country =
            if (env.countryCode.isNotEmpty()) env.countryCode else Locale.getDefault().country

        val locale = Locale(lang, country)

        Lingver.init(this, locale)
        Lingver.getInstance().setLocale(this, locale)

        // A code such as "en-GB" is normalised to "en_GB" and split into ["en", "GB"]. A code with
        // no separator, such as "en", makes first and last the same element, giving Locale("en",
        // "en").
        val longDatesLocaleLang = env.translationLanguageCode.replace("-", "_").split("_")
        EliqDateTimeFormatter.longDatesLocale =
            Locale(longDatesLocaleLang.first(), longDatesLocaleLang.last())
        Timber.d("Locale pinned to: ${Lingver.getInstance().getLocale()}")
        Timber.d("Locale translations pinned to: ${EliqDateTimeFormatter.longDatesLocale}")
    }
}
