/*
 * Turns configuration `Item` trees (name, value and child `items`) into domain enums and feature
 * models, keeping input order. Home cards, main tabs, home details and settings are strict: they
 * map every item and throw `IllegalArgumentException` on any unknown name. Insight tabs, insight
 * cards, insight features, PV cards and account balance features instead keep only items whose
 * value is `true` and silently drop unknown names. The settings mapper takes its header flag, icon
 * and content from the private helpers below it, and bills tab features throw on unknown names.
 */
package io.jalvolia.appstructure.domain.model

import io.jalvolia.eliqmodels.dep.AccountBalanceCard
import io.jalvolia.eliqmodels.dep.BillsTab
import io.jalvolia.eliqmodels.dep.CustomMessage
import io.jalvolia.eliqmodels.dep.Item

/**
 * Maps one to one and ignores `value`, so a disabled card still appears; the first unrecognised
 * name aborts the whole list.
 */
fun List<Item>.toDomainHomeCards(): List<HomeCard> {
  return map {
    when (it.name) {
      "account_balance" -> HomeCard.ACCOUNT_BALANCE
      "consumption_summary" -> HomeCard.CONSUMPTION_SUMMARY
      "home_profile" -> HomeCard.HOME_PROFILE
      "budget" -> HomeCard.BUDGET
      "import_price_per_hour" -> HomeCard.DAILY_ENERGY_PRICE
      "outages" -> HomeCard.OUTAGES
      "pv_card" -> HomeCard.PV_CARD
      "claim_request" -> HomeCard.CLAIM_REQUEST
      "info_card" -> HomeCard.INFO_CARD
      "co2_card" -> HomeCard.CO2_CARD
      else -> throw IllegalArgumentException("Unknown home card DEP component: ${it.name}")
    }
  }
}

fun List<Item>.toDomainMainTabs(): List<MainTab> {
  return map {
    // Both "bills" and "invoices" become `BILLS`, so a list holding both yields `BILLS` twice.
    when (it.name) {
      "account" -> MainTab.ACCOUNT
      "pv" -> MainTab.PV
      "home" -> MainTab.HOME
      "bills" -> MainTab.BILLS
      "insights" -> MainTab.INSIGHTS
      "invoices" -> MainTab.BILLS
      else -> throw IllegalArgumentException("Unknown main tab DEP component: ${it.name}")
    }
  }
}

fun List<Item>.toDomainSettingsItems(): List<io.jalvolia.appstructure.domain.model.SettingsItem> {
  return map {
    // The name is uppercased before lookup, so "my_home" matches `MY_HOME`; a name with no
    // constant makes `valueOf` throw `IllegalArgumentException`.
    require(SettingsType.values().contains(SettingsType.valueOf(it.name.uppercase()))) {
      "Unknown settings item DEP component: ${it.name}"
    }

    val key = SettingsType.valueOf(it.name.uppercase())
    val isHeader = isHeader(it)
    val icon = getResourceName(it)
    val content = getContent(it)

    io.jalvolia.appstructure.domain.model.SettingsItem(
      type = key,
      isHeader = isHeader,
      resourceName = icon,
      content = content,
    )
  }
}

fun List<Item>.toDomainHomeDetailItems(): List<HomeDetail> {
  // Walks from the top-level "address" item to its "content" child and takes that child's items;
  // if any step is missing, the result is an empty list.
  val addressDetailsList = firstOrNull { item ->
    item.name == "address"
  }?.items
    ?.firstOrNull { item -> item.name == "content" }
    ?.items

  return (addressDetailsList ?: listOf()).map {
    when (it.name) {
      "postal_code" -> HomeDetail.POSTAL_CODE
      "address" -> HomeDetail.ADDRESS
      "city" -> HomeDetail.CITY
      "country" -> HomeDetail.COUNTRY
      else -> throw IllegalArgumentException("Unknown home detail DEP component: ${it.name}")
    }
  }
}

/**
 * A header is marked by the item's value, not its name.
 */
private fun isHeader(item: Item): Boolean =
  item.value == "SETTINGS_HEADING"

/**
 * Takes the "icon" child's value only when it is a `String`; a missing child or a non-string value
 * gives an empty name.
 */
private fun getResourceName(item: Item): String =
  (item.items.firstOrNull { it.name == "icon" }?.value as? String).orEmpty()

/**
 * Returns the children of the first "content" child, or an empty list when there is none.
 */
private fun getContent(item: Item): List<Item> =
  item.items.firstOrNull { it.name == "content" }?.items.orEmpty()


fun List<Item>.toDomainInsightTabs(): List<InsightsPeriod> =
  filter {
    // Only a value equal to the boolean `true` counts. For example, {name="period_day",
    // value=true} becomes `DAY`, while value=false or an unknown name is dropped.
    it.value == true
  }.mapNotNull {
    when (it.name) {
      "period_year" -> InsightsPeriod.YEAR
      "period_month" -> InsightsPeriod.MONTH
      "period_day" -> InsightsPeriod.DAY
      "period_13_months" -> InsightsPeriod.MONTH_PLUS_ONE
      else -> null
    }
  }

fun List<Item>.toDomainInsightsCards(): List<InsightsCard> =
  filter {
    // Same enabled-only rule as the insight tabs: items set to `false` and unrecognised names are
    // both left out.
    it.value == true
  }.mapNotNull {
    when (it.name) {
      "home_profile" -> InsightsCard.HOME_PROFILE
      "comparison" -> InsightsCard.COMPARISON
      "electricity_price_card" -> InsightsCard.ELECTRICITY_PRICE_CARD
      "electricity_price_graph" -> InsightsCard.ELECTRICITY_PRICE_GRAPH
      "disaggregation_card" -> InsightsCard.DISAGGREGATION_CARD
      "pv_card" -> InsightsCard.PV_CARD
      "similar_homes" -> InsightsCard.SIMILAR_HOMES
      "usage" -> InsightsCard.USAGE
      else -> null
    }
  }

fun List<Item>.toDomainInsightsFeatures(): List<InsightsFeature> =
  filter {
    // Same enabled-only rule: items set to `false` and unrecognised names are both left out.
    it.value == true
  }.mapNotNull {
    when (it.name) {
      "export" -> InsightsFeature.EXPORT
      "import" -> InsightsFeature.IMPORT
      "unit_segment" -> InsightsFeature.UNIT_SEGMENT
      "forecast" -> InsightsFeature.FORECAST
      "production" -> InsightsFeature.PRODUCTION
      "info_button" -> InsightsFeature.INFO_BUTTON
      else -> null
    }
  }

fun List<Item>.toDomainSelectableGraph(): List<SelectableGraph> =
  find {
    // The graph group is found by its value, not its name. Its children are not filtered by value,
    // and an absent group gives an empty list.
    it.value == "insight_selectable_graphs"
  }?.items?.mapNotNull {
    when (it.name) {
      "temperature" -> SelectableGraph.TEMPERATURE
      "electricity_price" -> SelectableGraph.ELECTRICITY_PRICE
      else -> null
    }
  } ?: emptyList()

fun List<Item>.toDomainPVCards(): List<PVCard> {
  // Keeps enabled items only; unknown names are skipped.
  return filter { it.value == true }
    .mapNotNull {
      when (it.name) {
        "usage" -> PVCard.USAGE
        "savings" -> PVCard.SAVINGS
        else -> null
      }
    }
}

/**
 * Copies the pre-login and post-login messages unchanged.
 */
fun CustomMessage.toDomainCustomMessage(): CustomMessages =
  CustomMessages(
    preAuth = this.preLoginMessage,
    postAuth = this.postLoginMessage,
  )

/**
 * Nullable strings become empty strings through `orEmpty`; `title` and `description` are passed on
 * as the `hasTitle` and `hasDescription` flags.
 */
fun io.jalvolia.eliqmodels.dep.InfoCard.toDomainInfoCard(): InfoCard =
  InfoCard(
    gradientStartColor = this.gradientStartColor.orEmpty(),
    gradientEndColor = this.gradientEndColor.orEmpty(),
    hasTitle = this.title,
    hasDescription = this.description,
    url = this.url.orEmpty(),
    imageResource = this.imageResource.orEmpty(),
    linkColor = this.linkColor,
    infoText = this.infoText,
  )

fun AccountBalanceCard.toDomainAccountBalanceCard(): io.jalvolia.appstructure.domain.model.AccountBalanceCardFeatures =
  io.jalvolia.appstructure.domain.model.AccountBalanceCardFeatures(
    backgroundColor = this.backgroundColor,
    cardFeatures =
    this.toggleFeatures
      .filter { it.value == true }
      .mapNotNull {
        when (it.name) {
          "view_bill" -> CardFeature.VIEW_BILL
          "account_balance" -> CardFeature.ACCOUNT_BALANCE
          "payment_button" -> CardFeature.PAYMENT_BUTTON
          "latest_bill" -> CardFeature.LATEST_BILL
          "balance_date" -> CardFeature.BALANCE_DATE
          "bill_info" -> CardFeature.BILL_INFO
          "info_button" -> CardFeature.INFO_BUTTON
          else -> null
        }
      }
  )

fun BillsTab.toDomainBillsTab(): io.jalvolia.appstructure.domain.model.BillsTabFeatures =
  io.jalvolia.appstructure.domain.model.BillsTabFeatures(
    sharedPdfNamePrefix = this.sharedPdfNamePrefix,
    transactionLimit = this.transactionLimit,
    loadMore = this.loadMore,
    headerType = this.headerType,
    headerFeatures =
      this.header
        .filter { it.value == true }
        .map { CardFeature.valueOf(it.name.uppercase()) },
    transactionFeatures =
      this.transactions
        .filter { it.value == true }
        .map { CardFeature.valueOf(it.name.uppercase()) },
  )
