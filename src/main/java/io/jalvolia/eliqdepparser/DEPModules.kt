/*
 * Holds the string keys that Parser matches against the exported JSON tree to find each section
 * and setting. Each value must equal the key text in the export exactly, including case,
 * underscores and spaces. MENU, BLOCK and CONFIGS go to findItemByValue to find the top-level
 * sections. The other keys go to subRootItem or subModuleItem to step down from those sections.
 */
package io.jalvolia.eliqdepparser

object DEPModules {
    /**
     * Child sections of the menu item, each reached by Parser.parseMenu through subRootItem.
     */
    const val TAB_BAR_OPTIONS = "tabbar"
    const val INSIGHT_OPTIONS = "insights"
    const val HOME_OPTIONS = "homecards"
    const val SETTINGS = "settings"
    const val DAY_CARDS = "day_cards"
    const val MONTH_CARDS = "month_cards"
    const val YEAR_CARDS = "year_cards"
    const val PV_CARDS = "pv_cards"
    /**
     * The string starts with a digit, unlike its constant name, and only the string is compared
     * against the export.
     */
    const val MONTH_PLUS_CARDS = "13_months_cards"
    const val BILL_OPTIONS = "bills_card"

    /**
     * BLOCK names the top-level blocks section, and the keys below it down to HEADER_TYPE are
     * looked up beneath it in Parser.parseBlocks.
     */
    const val BLOCK = "blocks"
    /**
     * CONFIGS is looked up twice: once among the root items, and again as a child of that configs
     * item, where the app name, version and id are read.
     */
    const val CONFIGS = "configs"
    const val TOP_VIEW = "top_view"
    const val ACCOUNT_BALANCE_CARD = "account_balance_card"
    const val INFO_CARD = "info_card"
    const val CO2_CARD = "co2_card"
    const val HOME_PV_CARD = "home_pv_card"
    const val HOME_PROFILE = "home_profile"
    const val BILLING_DETAIL = "billing_detail"
    const val TRANSACTIONS = "transactions"
    const val HEADER_TYPE = "header_type"

    /**
     * Child of welcome_screen whose items each become one welcome screen.
     */
    const val CONTENT = "content"

    const val LAUNCH = "launch"
    const val ENVIRONMENT = "environment"

    const val DATE_FORMAT = "date_format"



    /**
     * TOGGLE_FEATURES appears under several card sections, and STATE is the single child of
     * environment that holds every environment setting.
     */
    const val TOGGLE_FEATURES = "toggle_features"
    const val STATE = "state"

    const val HARD_CODED_USER = "hard_coded_user"
    const val CHAT_STYLE = "chat_style"
    const val API_SECRET = "api_secret"
    const val API_KEY = "api_key"

    /**
     * The keys from here on mix camelCase, snake_case and, in LOGIN_EMAIL_SCREEN, words separated
     * by spaces. Changing a value changes which export entry is read.
     */
    const val TRANS_LANG_CODE = "translationLanguageCode"
    const val LANG_CODE = "languageCode"
    const val COUNTRY_CODE = "countryCode"
    const val CLIENT_PATH = "clientPath"
    const val SHARED_PDF_NAME_PREFIX = "shared_pdf_name_prefix"
    const val BILLING_ADDRESS = "billingAdress"
    const val PAYMENT_METHOD = "paymentMethod"
    const val CHAT_CONFIG = "chat_config"
    const val ICON = "icon"
    const val LOGIN_EMAIL_SCREEN = "Login email screen"
    const val APP_NAME = "app_name"
    const val APP_VERSION = "android_app_version"
    const val CHAT_PROVIDER_TYPE = "chat_provider_type"
    const val CLIENT_ID = "clientID"
    const val CUSTOM_MESSAGES = "custom_messages"
    const val CUSTOM_MESSAGE_PRE_LOGIN = "pre_login"
    const val CUSTOM_MESSAGE_POST_LOGIN = "post_login"
    const val NAVIGATION_BAR = "navigation_bar"
    const val WELCOME_SCREENS = "welcome_screens"
    const val WELCOME_SCREEN = "welcome_screen"
    const val LOGIN_SCREEN_MODULES = "login_screen_modules"
    const val LOGIN_SCREENS = "login_screens"
    const val CURRENCY_UNIT = "currencyUnit"
    const val BASE_URL = "baseURL"
    const val TRANSACTION_LIMIT = "transaction_limit"
    const val LOAD_MORE = "load_more"
    const val SHOW_PRIVACY_POLICY = "showPrivacyPolicy"
    const val MENU = "menu"
    const val APP_ID = "android_app_id"
    /**
     * Both are read under hard_coded_user: USER_ID as a number, ACCESS_TOKEN as printed text.
     */
    const val USER_ID = "userID"
    const val ACCESS_TOKEN = "accessToken"
    const val SHOW_PERSONLISED_IMAGES = "showPersonlisedImages"
    const val PERSONALISED_HOME_IMAGES = "personalised_home_images"
    const val WIZARD = "wizard"

    //colors
    const val HEADER_BACKGROUND = "headerBackground"
    /**
     * Colour keys whose values Parser.parseBlocks reads with hard String casts, so the export must
     * hold text for each of them.
     */
    const val PRODUCTION_VALUE_TEXT_COLOR = "productionValueTextColor"
    const val TREND_TEXT_COLOR = "trendTextColor"
    const val USER_MESSAGE_BACKGROUND_COLOR = "userMessageBackgroundColor"
    const val USER_MESSAGE_TEXT_COLOR = "userMessageTextColor"
    const val AGENT_MESSAGE_BACKGROUND_COLOR = "agentMessageBackgroundColor"
    const val AGENT_MESSAGE_TEXT_COLOR = "agentMessageTextColor"
    const val AGENT_MESSAGE_BORDER_COLOR = "agentMessageBorderColor"
    const val GRADIENT_START_COLOR = "gradientStartColor"
    const val GRADIENT_END_COLOR = "gradientEndColor"
    const val TERMS_AND_CONDITION_PROMPT = "terms_and_condition_prompt"

    /**
     * ENABLED is read under hard_coded_user as an optional boolean that defaults to false.
     */
    const val ENABLED = "enabled"
    const val DOMAIN_NAME = "domain_name"

    /**
     * The value under this key is converted with toString().toInt(), so it must print as a whole
     * number such as 2.
     */
    const val OFFSET = "date_offset"
    const val RIGHT_ITEM = "right_item"
    const val LEFT_ITEM = "left_item"
    const val DEFAULT_UNIT = "default_unit"
    const val FORMATS = "formats"
    const val SPLASH_BACKGROUND = "splashBackground"

}
