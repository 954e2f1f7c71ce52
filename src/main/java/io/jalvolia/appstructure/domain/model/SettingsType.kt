package io.jalvolia.appstructure.domain.model

/**
 * Constant names are the uppercased settings item names, so renaming one makes that item fail to
 * parse.
 */
enum class SettingsType {
  CUSTOMER_SERVICE,
  SETTINGS,
  GENERAL_SETTINGS,
  BILLING,
  MY_HOME,
  MY_ACCOUNT,
  BILLS_AND_PAYMENTS,
  LOGOUT,
  APP_VERSION,
  FAQ,
  CONTACT,
  NOTIFICATIONS,
  HOME_PROFILE,
  ADDRESS,
  PERSONAL_DETAILS,
  CLAIM_REQUEST,
  MY_TARIFF,
  PV_SYSTEM,
  PRIVACY_POLICY,
  HALF_HOUR_CONSENT,
  EMERGENCY_PHONE_NUMBER,
  BILLING_DETAILS,
  MARKETING_PREFERENCES,
  CUSTOMER_INFORMATION,
  CONTACT_FORM,
  TOP_UP,
  PAYMENTS,
}
