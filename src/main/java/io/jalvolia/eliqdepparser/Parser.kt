/*
 * Turns an exported JSON array into a BrandConfig, and a translation JSON object into a
 * Translation; both streams are read as UTF-8 text through Gson. For the export, the text is
 * deserialized as a list of Item trees, and the menu, blocks and configs sections are picked out
 * by key. Each section is handed to parseMenu, parseBlocks or parseAppConfigs, which step down
 * with subRootItem and subModuleItem using DEPModules keys and convert each leaf value. Leaves are
 * converted in one of two ways: hard casts, toInt and valueOf throw when the export holds another
 * type, while "as? … ?: default" reads fall back to false or null. Apart from one Gson instance,
 * the parser keeps no state between calls.
 */
package io.jalvolia.eliqdepparser

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.jalvolia.eliqmodels.dep.AccountBalanceCard
import io.jalvolia.eliqmodels.dep.AppConfigs
import io.jalvolia.eliqmodels.dep.BillHeaderType
import io.jalvolia.eliqmodels.dep.BillingDetailItem
import io.jalvolia.eliqmodels.dep.BillsTab
import io.jalvolia.eliqmodels.dep.Blocks
import io.jalvolia.eliqmodels.dep.BrandConfig
import io.jalvolia.eliqmodels.dep.CO2Card
import io.jalvolia.eliqmodels.dep.Configs
import io.jalvolia.eliqmodels.dep.CustomMessage
import io.jalvolia.eliqmodels.dep.Environment
import io.jalvolia.eliqmodels.dep.Formats
import io.jalvolia.eliqmodels.dep.HardCodedUser
import io.jalvolia.eliqmodels.dep.HomePVCard
import io.jalvolia.eliqmodels.dep.HomeProfileWizard
import io.jalvolia.eliqmodels.dep.Item
import io.jalvolia.eliqmodels.dep.Launch
import io.jalvolia.eliqmodels.dep.LoginEmailScreen
import io.jalvolia.eliqmodels.dep.Menu
import io.jalvolia.eliqmodels.dep.TermsConditionPrompt
import io.jalvolia.eliqmodels.translation.Translation

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Responsible for parsing exported JSON
 */
class Parser : EliqParser {

    /**
     * A single Gson is reused by both parse methods for the parser's whole lifetime.
     */
    private val gson = Gson()

    /**
     * The reified T and the anonymous TypeToken subclass keep the full generic type, so List<Item>
     * is deserialized into Item objects instead of the raw maps that a plain Class would produce.
     */
    private inline fun <reified T> fromJson(json: String): T {
        return gson.fromJson(json, object: TypeToken<T>() {}.type)
    }

    /**
     * Reads the whole stream before parsing, and expects a top-level JSON array of Item. The use
     * block closes the reader, and through it the stream, even when reading fails.
     */
    override fun parseExportedJson(stream: InputStream): BrandConfig {
        val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
        val readText = reader.use { it.readText() }
        val items = fromJson<List<Item>>(readText)
        return buildBrandConfig(items)
    }

    /**
     * Uses the same reading steps as parseExportedJson, but the text is mapped directly onto
     * Translation with no tree walk, so its shape depends only on Translation's fields.
     */
    override fun parseTranslationJson(stream: InputStream): Translation {
        val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
        val readText = reader.use { it.readText() }
        return gson.fromJson(readText, Translation::class.java)
    }

    /**
     * One-line wrappers over the Item extension functions, so that the builders below call every
     * lookup in the same function style.
     */
    private fun findItemByValue(items: List<Item>, value: String) = items.findItemByValue(value)
    private fun subRootItem(item: Item, value: String) = item.subRootItem(value)
    private fun subModuleItem(item: Item, name: String) = item.subModuleItem(name)
    private fun toLoginScreenType(item: Item) = item.toLoginScreenType()
    private fun toNavigationBarItem(item: Item) = item.toNavigationBarItem()

    /**
     * Each of the three root sections is found by its DEPModules key in the root list and then
     * parsed on its own, in the argument order of BrandConfig's constructor.
     */
    private fun buildBrandConfig(config: List<Item>): BrandConfig {
        return BrandConfig(
            parseMenu(findItemByValue(config, DEPModules.MENU)),
            parseBlocks(findItemByValue(config, DEPModules.BLOCK)),
            parseAppConfigs(findItemByValue(config, DEPModules.CONFIGS))
        )
    }

    /**
     * The day, month, year and 13_months sections share one layout: a toggle_features child whose
     * items become toggles, plus date_offset and default_unit leaves. The pv_cards section is read
     * for its toggles only.
     */
    private fun parseMenu(menu: Item): Menu {
        val tabBarOptions = subRootItem(menu, DEPModules.TAB_BAR_OPTIONS)
        val insightsOptions =
            subRootItem(subRootItem(menu, DEPModules.INSIGHT_OPTIONS), DEPModules.TOGGLE_FEATURES)
        val homeCardOptions = subRootItem(menu, DEPModules.HOME_OPTIONS)
        val settingOptions = subRootItem(menu, DEPModules.SETTINGS)
        val dayCardsOptions =
            subRootItem(subRootItem(menu, DEPModules.DAY_CARDS), DEPModules.TOGGLE_FEATURES)
        // The offset goes through toString().toInt(), so a value printing as "1" gives 1, while
        // one printing as "1.0" makes toInt throw NumberFormatException.
        val dayCardOffset =
            subModuleItem(subRootItem(menu, DEPModules.DAY_CARDS), DEPModules.OFFSET).value.toString().toInt()
        // This is a hard cast, so a default_unit that is null or not a string throws instead of
        // taking a default.
        val dayCardDefaultUnit =
            subModuleItem(subRootItem(menu, DEPModules.DAY_CARDS), DEPModules.DEFAULT_UNIT).value as String
        val monthCardsOptions =
            subRootItem(subRootItem(menu, DEPModules.MONTH_CARDS), DEPModules.TOGGLE_FEATURES)
        val monthCardOffset =
            subModuleItem(subRootItem(menu, DEPModules.MONTH_CARDS), DEPModules.OFFSET).value.toString().toInt()
        val monthCardDefaultUnit =
            subModuleItem(subRootItem(menu, DEPModules.MONTH_CARDS), DEPModules.DEFAULT_UNIT).value as String

        val yearCardsOptions =
            subRootItem(subRootItem(menu, DEPModules.YEAR_CARDS), DEPModules.TOGGLE_FEATURES)
        val yearCardOffset =
            subModuleItem(subRootItem(menu, DEPModules.YEAR_CARDS), DEPModules.OFFSET).value.toString().toInt()
        val yearCardDefaultUnit =
            subModuleItem(subRootItem(menu, DEPModules.YEAR_CARDS), DEPModules.DEFAULT_UNIT).value as String

        val monthPlusOptions =
            subRootItem(subRootItem(menu, DEPModules.MONTH_PLUS_CARDS), DEPModules.TOGGLE_FEATURES)
        val monthPlusOffset =
            subModuleItem(subRootItem(menu, DEPModules.MONTH_PLUS_CARDS), DEPModules.OFFSET).value.toString().toInt()
        val monthPlusDefaultUnit =
            subModuleItem(subRootItem(menu, DEPModules.MONTH_PLUS_CARDS), DEPModules.DEFAULT_UNIT).value as String

        val pvCardsOptions =
            subRootItem(subRootItem(menu, DEPModules.PV_CARDS), DEPModules.TOGGLE_FEATURES)
        // The path is welcome_screens, then welcome_screen, then content; each child item of
        // content is converted with toWelcomeScreen, and map keeps the export order.
        val welcomeScreens =
            subModuleItem(subRootItem(menu, DEPModules.WELCOME_SCREENS), DEPModules.WELCOME_SCREEN)
        val welcomeScreenContent = subModuleItem(welcomeScreens, DEPModules.CONTENT).items.map {
            it.toWelcomeScreen()
        }
        // The login_screens item under login_screen_modules is converted as a whole by
        // toLoginScreenType.
        val loginScreenOptions =
            toLoginScreenType(
                subModuleItem(
                    subRootItem(
                        menu,
                        DEPModules.LOGIN_SCREEN_MODULES
                    ), DEPModules.LOGIN_SCREENS
                )
            )
        // Both flags use "as? Boolean ?: false", so a missing value or a non-boolean value reads
        // as false. For example, the string "true" gives false, not true.
        val customMessageOptions = CustomMessage(
            preLoginMessage = (subModuleItem(
                subRootItem(menu, DEPModules.CUSTOM_MESSAGES),
                DEPModules.CUSTOM_MESSAGE_PRE_LOGIN
            ).value as? Boolean) ?: false,
            postLoginMessage = (subModuleItem(
                subRootItem(menu, DEPModules.CUSTOM_MESSAGES),
                DEPModules.CUSTOM_MESSAGE_POST_LOGIN
            ).value as? Boolean) ?: false
        )
        val navigationBar = toNavigationBarItem(subRootItem(menu, DEPModules.NAVIGATION_BAR))
        // Every toggle and option list is the items list of its section, passed on without
        // filtering or reordering.
        return Menu(
            tabBarPage = tabBarOptions.items,
            insightsPage = insightsOptions.items,
            homeCards = homeCardOptions.items,
            settingsPage = settingOptions.items,
            dayToggles = dayCardsOptions.items,
            dayOffset = dayCardOffset,
            dayDefaultUnit = dayCardDefaultUnit,
            monthToggles = monthCardsOptions.items,
            monthOffset = monthCardOffset,
            monthDefaultUnit = monthCardDefaultUnit,
            yearToggles = yearCardsOptions.items,
            yearOffset = yearCardOffset,
            yearDefaultUnit = yearCardDefaultUnit,
            monthPlusToggles = monthPlusOptions.items,
            monthPlusOffset = monthPlusOffset,
            monthPlusDefaultUnit = monthPlusDefaultUnit,
            pvCards = pvCardsOptions.items,
            welcomeScreens = welcomeScreenContent,
            loginScreenType = loginScreenOptions,
            customMessages = customMessageOptions,
            navigationBar = navigationBar
        )
    }

    /**
     * Reads, in order: launch, environment/state, configs, hard_coded_user, home_profile and
     * formats. The text settings use value.toString(), so a number or boolean is stored as its
     * printed form; for example, true becomes "true".
     */
    private fun parseAppConfigs(configs: Item): AppConfigs {
        val splashBackground =
            subModuleItem(subRootItem(configs, DEPModules.LAUNCH), DEPModules.SPLASH_BACKGROUND).value.toString()
        val launch = Launch(splashBackground = splashBackground)
        // Every environment field sits under environment, then state, so that item is found once
        // and reused for the seven reads below.
        val environmentItem = subModuleItem(subRootItem(configs, DEPModules.ENVIRONMENT), DEPModules.STATE)
        val translationLanguageCode = subModuleItem(environmentItem, DEPModules.TRANS_LANG_CODE).value.toString()
        val languageCode = subModuleItem(environmentItem, DEPModules.LANG_CODE).value.toString()
        val countryCode = subModuleItem(environmentItem, DEPModules.COUNTRY_CODE).value.toString()
        val currencyUnit = subModuleItem(environmentItem, DEPModules.CURRENCY_UNIT).value.toString()
        val clientPath = subModuleItem(environmentItem, DEPModules.CLIENT_PATH).value.toString()
        val clientId = subModuleItem(environmentItem, DEPModules.CLIENT_ID).value.toString()
        val baseUrl = subModuleItem(environmentItem, DEPModules.BASE_URL).value.toString()
        val environment =
            Environment(
                translationLanguageCode = translationLanguageCode,
                currencyUnit = currencyUnit,
                languageCode = languageCode,
                countryCode = countryCode,
                clientPath = clientPath,
                clientID = clientId,
                baseURL = baseUrl
            )
        // This configs key is looked up under the top-level configs item, not in the root list.
        val configItems = subRootItem(configs, DEPModules.CONFIGS)
        val appName = subModuleItem(configItems, DEPModules.APP_NAME).value.toString()
        val appVersion = subModuleItem(configItems, DEPModules.APP_VERSION).value.toString()
        val appId = subModuleItem(configItems, DEPModules.APP_ID).value.toString()
        val configValues = Configs(appName = appName, appVersion = appVersion, appId = appId)
        val hardCodedUserItems = subRootItem(configs, DEPModules.HARD_CODED_USER)
        // A missing or non-boolean enabled value falls back to false, but the user id below is
        // parsed either way and must still be numeric.
        val enabled = (subModuleItem(
            hardCodedUserItems,
            DEPModules.ENABLED
        ).value as? Boolean) ?: false
        val userId = subModuleItem(hardCodedUserItems, DEPModules.USER_ID).value.toString().toDouble().toInt()
        val accessToken = subModuleItem(hardCodedUserItems, DEPModules.ACCESS_TOKEN).value.toString()
        val hardCodedUser = HardCodedUser(
            enabled = enabled,
            userID = userId,
            accessToken = accessToken
        )
        // The wizard flag uses the same "as? Boolean ?: false" fallback as the custom messages.
        val homeProfileWizard =
            HomeProfileWizard((subModuleItem(
                subRootItem(
                    configs,
                    DEPModules.HOME_PROFILE
                ), DEPModules.WIZARD
            ).value as? Boolean) ?: false)
        // date_format is read with "as? String", so Formats receives null when the value is null
        // or not a string.
        val formats =
            Formats((subModuleItem(subRootItem(configs, DEPModules.FORMATS), DEPModules.DATE_FORMAT).value as? String))
        return AppConfigs(
            launch = launch,
            environment = environment,
            configs = configValues,
            hadCodedUser = hardCodedUser,
            homeProfileWizard = homeProfileWizard,
            formats = formats
        )
    }

    /**
     * Unlike the optional flags in the menu and configs, most leaves here use hard casts to String
     * or Boolean, so a value of the wrong type throws instead of taking a default.
     */
    private fun parseBlocks(block: Item): Blocks {
        val billsItems = subRootItem(block, DEPModules.BILL_OPTIONS)
        val transactionsItems = subRootItem(billsItems, DEPModules.TRANSACTIONS)
        // header_type is used twice: its value names a BillHeaderType constant, and its child
        // items become the bill header.
        val headerType = subModuleItem(billsItems, DEPModules.HEADER_TYPE)
        val pdfNamePrefix =
            subModuleItem(billsItems, DEPModules.SHARED_PDF_NAME_PREFIX).value as String
        // Uses the same double-then-int step as the user id, so 20.0 gives 20.
        val transactionsLimit =
            subModuleItem(transactionsItems, DEPModules.TRANSACTION_LIMIT).value.toString()
                .toDouble().toInt()
        val loadMore = subModuleItem(transactionsItems, DEPModules.LOAD_MORE).value as Boolean
        // valueOf needs the exact name of an enum constant, case included; any other text throws
        // IllegalArgumentException.
        val parsedHeaderType = BillHeaderType.valueOf(headerType.value.toString())
        val bills = BillsTab(
            sharedPdfNamePrefix = pdfNamePrefix,
            headerType = parsedHeaderType,
            transactionLimit = transactionsLimit,
            loadMore = loadMore,
            transactions = transactionsItems.items,
            header = headerType.items
        )
        val accountBalanceCardItems = subRootItem(block, DEPModules.ACCOUNT_BALANCE_CARD)
        val headerBackground =
            subModuleItem(
                accountBalanceCardItems,
                DEPModules.HEADER_BACKGROUND
            ).value as String
        // The toggle_features items under account_balance_card are passed on as they are.
        val toggleFeatures = subRootItem(accountBalanceCardItems, DEPModules.TOGGLE_FEATURES).items
        val accountBalanceCard = AccountBalanceCard(
            backgroundColor = headerBackground,
            toggleFeatures = toggleFeatures
        )
        val topViewItems = subRootItem(block, DEPModules.TOP_VIEW)
        // The toggle_features child of top_view is converted as a whole by toTopView, unlike the
        // raw item lists used elsewhere.
        val topViewToggleFeatures =
            subRootItem(topViewItems, DEPModules.TOGGLE_FEATURES).toTopView()
        val infoCard = subRootItem(block, DEPModules.INFO_CARD).toInfoCard()
        // run makes the found card item "this", so each subModuleItem call inside reads from the
        // co2_card section. The same pattern is used for the three sections that follow.
        val co2Card = subRootItem(block, DEPModules.CO2_CARD).run {
            val gradientStartColor =
                subModuleItem(this, DEPModules.GRADIENT_START_COLOR).value as String
            val gradientEndColor =
                subModuleItem(this, DEPModules.GRADIENT_END_COLOR).value as String
            CO2Card(gradientStartColor = gradientStartColor, gradientEndColor = gradientEndColor)
        }
        val homeCard = subRootItem(block, DEPModules.HOME_PV_CARD).run {
            val textColor =
                subModuleItem(this, DEPModules.PRODUCTION_VALUE_TEXT_COLOR).value as String
            val trendColor =
                subModuleItem(this, DEPModules.TREND_TEXT_COLOR).value as String
            HomePVCard(productionValueTextColor = textColor, trendTextColor = trendColor)
        }
        val privacyPolicy =
            subRootItem(block, DEPModules.TERMS_AND_CONDITION_PROMPT).run {
                val showPrivacyPolicy =
                    subModuleItem(this, DEPModules.SHOW_PRIVACY_POLICY).value as Boolean
                TermsConditionPrompt(showPrivacyPolicy)
            }
        val billingDetail = subRootItem(block, DEPModules.BILLING_DETAIL).run {
            val hasBillingAddress =
                subModuleItem(this, DEPModules.BILLING_ADDRESS).value as Boolean
            val hasPaymentMethod =
                subModuleItem(this, DEPModules.PAYMENT_METHOD).value as Boolean
            BillingDetailItem(billingAddress = hasBillingAddress, paymentMethod = hasPaymentMethod)
        }
        // chat_config is converted as a whole by toChatConfig, which reads its own fields.
        val chatConfig = subRootItem(block, DEPModules.CHAT_CONFIG).toChatConfig()
        // The login email screen is reached with subModuleItem at both steps, not subRootItem. Its
        // icon uses "as? String" with a fallback, so a non-string value does not throw.
        val loginScreenIcon = subModuleItem(
            subModuleItem(
                block,
                DEPModules.LOGIN_EMAIL_SCREEN
            ), DEPModules.ICON
        ).value as? String ?: ""
        val loginEmailScreen = LoginEmailScreen(icon = loginScreenIcon)
        val personalisedImage = subModuleItem(
            subRootItem(block, DEPModules.PERSONALISED_HOME_IMAGES),
            DEPModules.SHOW_PERSONLISED_IMAGES
        )
        // A missing or non-boolean showPersonlisedImages value reads as false.
        val showPersonalisedImages = (personalisedImage.value as? Boolean) ?: false
        return Blocks(
            billsCard = bills,
            accountBalanceCard = accountBalanceCard,
            topView = topViewToggleFeatures,
            infoCard = infoCard,
            co2Card = co2Card,
            pvCard = homeCard,
            termsConditionPrompt = privacyPolicy,
            billingDetailItem = billingDetail,
            chatConfig = chatConfig,
            loginEmailScreen = loginEmailScreen,
            showPersonalisedImages = showPersonalisedImages
        )
    }
}
