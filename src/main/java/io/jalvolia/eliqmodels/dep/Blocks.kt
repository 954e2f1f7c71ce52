/*
 * Gathers each card, prompt, chat and login-screen block configuration into one immutable value,
 * with a single flag for personalised images; equality and copy come from the data class.
 */
package io.jalvolia.eliqmodels.dep

data class Blocks(
    val billsCard: BillsTab,
    val accountBalanceCard: AccountBalanceCard,
    val topView: TopView,
    val infoCard: InfoCard,
    val co2Card: CO2Card,
    val pvCard: HomePVCard,
    val termsConditionPrompt: TermsConditionPrompt,
    val billingDetailItem: BillingDetailItem,
    val chatConfig: ChatConfig,
    val loginEmailScreen: LoginEmailScreen,
    val showPersonalisedImages: Boolean
)
