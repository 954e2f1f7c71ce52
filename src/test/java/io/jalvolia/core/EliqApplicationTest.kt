/*
 * Checks under Robolectric that the manifest starts EliqApplication and that the brand config it
 * parsed sets the main tabs, the first home card, the login screen type, the base URL and both
 * locales. The other two tests load the bundled exported.json asset, change one section with Gson,
 * and push the edited tree through Parser and SetBrandConfigUseCaseImpl. Each expects the edit to
 * make parsing or applying throw.
 */
package io.jalvolia.core

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.jalvolia.appstructure.data.AppStructureRepositoryImpl
import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.usecase.SetBrandConfigUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqdepparser.Parser
import io.jalvolia.eliqmodels.dep.LoginScreenType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EliqApplicationTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun exportedJson(): JsonArray =
        JsonParser.parseString(app.assets.open("exported.json").reader().readText()).asJsonArray

    /**
     * Picks the first element whose "value" string equals the argument; first() throws
     * NoSuchElementException when none matches, which fails the test.
     */
    private fun section(root: JsonArray, value: String): JsonObject =
        root.map { it.asJsonObject }.first { it["value"]?.asString == value }

    /**
     * Serializes the edited tree back to a byte stream, so the parser reads it as it would read
     * the asset, and applies it to a new repository instead of the app's own one.
     */
    private fun apply(json: JsonArray) =
        SetBrandConfigUseCaseImpl(AppStructureRepositoryImpl())(Parser().parseExportedJson(json.toString().byteInputStream()))

    @Test
    fun startsFromManifestAndAppliesTheBrandConfig() {
        assertTrue(app is EliqApplication)
        val repo = RepositoryFactory.getAppStructureRepository()
        assertEquals(listOf(MainTab.HOME, MainTab.INSIGHTS, MainTab.BILLS, MainTab.ACCOUNT, MainTab.PV), repo.getMainTabs())
        assertEquals(HomeCard.ACCOUNT_BALANCE, repo.getHomeCards().first())
        assertEquals(LoginScreenType.LOGIN_EMAIL, repo.loginScreenType)
        assertEquals("http://127.0.0.1:18080/", AppData.brandConfig.appConfigs.environment.baseURL)
        assertEquals(Locale("en", "GB"), Locale.getDefault())
        assertEquals(Locale("en", "GB"), EliqDateTimeFormatter.longDatesLocale)
    }

    @Test
    fun unknownTabNameIsRejected() {
        val json = exportedJson()
        // Walks from the menu section to its tabbar item and then to that item's list of tabs.
        val tabs = section(section(json, "menu")["items"].asJsonArray, "tabbar")["items"].asJsonArray
        tabs[0].asJsonObject.addProperty("name", "shop")
        assertThrows(IllegalArgumentException::class.java) { apply(json) }
    }

    @Test
    fun missingConfigsSectionFailsTheParse() {
        val json = exportedJson()
        // Removes the configs object itself from the top-level array before the parse.
        json.remove(section(json, "configs"))
        assertThrows(RuntimeException::class.java) { apply(json) }
    }
}
