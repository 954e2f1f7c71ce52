/*
 * Maps Android layout resource ids and view tags to the data-binding classes that wrap them, for
 * the 49 layouts listed here. A call to getDataBinder turns the resource id into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one
 * string expected for that layout and builds the matching binding. getLayoutId goes the other way,
 * from a tag string to a resource id, and convertBrIdToString turns a numeric binding property id
 * into its name; both read static tables held in nested classes that fill themselves once on first
 * use. Every table is private to this class and written only inside static initializers, so
 * instances share them and keep no state of their own.
 */
package io.jalvolia.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalvolia.core.databinding.ActivityAccountBalanceCardBindingImpl;
import io.jalvolia.core.databinding.ActivityBillSettingsBindingImpl;
import io.jalvolia.core.databinding.ActivityBillingDetailBindingImpl;
import io.jalvolia.core.databinding.ActivityClaimRequestBindingImpl;
import io.jalvolia.core.databinding.ActivityConsentSettingsBindingImpl;
import io.jalvolia.core.databinding.ActivityContactFormBindingImpl;
import io.jalvolia.core.databinding.ActivityContactSupportBindingImpl;
import io.jalvolia.core.databinding.ActivityContactUsBindingImpl;
import io.jalvolia.core.databinding.ActivityCreateBudgetBindingImpl;
import io.jalvolia.core.databinding.ActivityCustomerInfoBindingImpl;
import io.jalvolia.core.databinding.ActivityDebugSettingsBindingImpl;
import io.jalvolia.core.databinding.ActivityEditBudgetBindingImpl;
import io.jalvolia.core.databinding.ActivityEmailVerificationBindingImpl;
import io.jalvolia.core.databinding.ActivityEmergencyPhoneBindingImpl;
import io.jalvolia.core.databinding.ActivityHomeProfileBindingImpl;
import io.jalvolia.core.databinding.ActivityHomeProfileConfirmationBindingImpl;
import io.jalvolia.core.databinding.ActivityLoginAccountBindingImpl;
import io.jalvolia.core.databinding.ActivityLoginKeyCloakVerificationBindingImpl;
import io.jalvolia.core.databinding.ActivityLoginMagicLinkBindingImpl;
import io.jalvolia.core.databinding.ActivityNotificationSettingsBindingImpl;
import io.jalvolia.core.databinding.ActivityOutagesCardBindingImpl;
import io.jalvolia.core.databinding.ActivityReportOutageBindingImpl;
import io.jalvolia.core.databinding.ActivitySignUpVerificationBindingImpl;
import io.jalvolia.core.databinding.ActivityTabBarBindingImpl;
import io.jalvolia.core.databinding.ActivityViewBudgetBindingImpl;
import io.jalvolia.core.databinding.BudgetHeaderBindingImpl;
import io.jalvolia.core.databinding.CardEnergyPriceBindingImpl;
import io.jalvolia.core.databinding.ClaimRequestCardBindingImpl;
import io.jalvolia.core.databinding.FragmentBillListBindingImpl;
import io.jalvolia.core.databinding.FragmentEmailAccountLoginBindingImpl;
import io.jalvolia.core.databinding.FragmentEmailLoginBindingImpl;
import io.jalvolia.core.databinding.FragmentSettingsListBindingImpl;
import io.jalvolia.core.databinding.GridCardBindingImpl;
import io.jalvolia.core.databinding.HomePvCardBindingImpl;
import io.jalvolia.core.databinding.ItemBillBindingImpl;
import io.jalvolia.core.databinding.ItemBillHeaderBindingImpl;
import io.jalvolia.core.databinding.ItemBillHeaderPaperBindingImpl;
import io.jalvolia.core.databinding.ItemBreakdownBindingImpl;
import io.jalvolia.core.databinding.ItemPaymentHeaderBindingImpl;
import io.jalvolia.core.databinding.LayoutBreakdownBindingImpl;
import io.jalvolia.core.databinding.LayoutBudgetCardBindingImpl;
import io.jalvolia.core.databinding.LayoutDailyPriceBindingImpl;
import io.jalvolia.core.databinding.LoginKeyCloakFragmentBindingImpl;
import io.jalvolia.core.databinding.LoginSignupLinkFragmentBindingImpl;
import io.jalvolia.core.databinding.NoBillItemBindingImpl;
import io.jalvolia.core.databinding.TotalConsumptionViewBindingImpl;
import io.jalvolia.core.databinding.TotalsViewBindingImpl;
import io.jalvolia.core.databinding.ViewHolderProductionCardBindingImpl;
import io.jalvolia.core.databinding.ViewholderSavingsCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Table-driven DataBinderMapper: it has no instance fields, so any number of instances behave the
 * same. Adding a layout takes four edits: a constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a
 * case in getDataBinder with its tag string, and the same tag in InnerLayoutIdLookup. Without the
 * lookup entry or the case, getDataBinder returns null for that layout; without the tag entry,
 * getLayoutId returns 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 49 with no gaps or repeats, and are used only as switch
   * labels and as values in INTERNAL_LAYOUT_ID_LOOKUP. Zero is never used, which matters because
   * SparseIntArray.get returns 0 for a missing key, so 0 can only mean an unknown layout. Two
   * constants with the same value would stop the switch in getDataBinder from compiling, as
   * duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTBALANCECARD = 1;

  private static final int LAYOUT_ACTIVITYBILLSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYBILLINGDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCLAIMREQUEST = 4;

  private static final int LAYOUT_ACTIVITYCONSENTSETTINGS = 5;

  private static final int LAYOUT_ACTIVITYCONTACTFORM = 6;

  private static final int LAYOUT_ACTIVITYCONTACTSUPPORT = 7;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 8;

  private static final int LAYOUT_ACTIVITYCREATEBUDGET = 9;

  private static final int LAYOUT_ACTIVITYCUSTOMERINFO = 10;

  private static final int LAYOUT_ACTIVITYDEBUGSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYEDITBUDGET = 12;

  private static final int LAYOUT_ACTIVITYEMAILVERIFICATION = 13;

  private static final int LAYOUT_ACTIVITYEMERGENCYPHONE = 14;

  private static final int LAYOUT_ACTIVITYHOMEPROFILE = 15;

  private static final int LAYOUT_ACTIVITYHOMEPROFILECONFIRMATION = 16;

  private static final int LAYOUT_ACTIVITYLOGINACCOUNT = 17;

  private static final int LAYOUT_ACTIVITYLOGINKEYCLOAKVERIFICATION = 18;

  private static final int LAYOUT_ACTIVITYLOGINMAGICLINK = 19;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTINGS = 20;

  private static final int LAYOUT_ACTIVITYOUTAGESCARD = 21;

  private static final int LAYOUT_ACTIVITYREPORTOUTAGE = 22;

  private static final int LAYOUT_ACTIVITYSIGNUPVERIFICATION = 23;

  private static final int LAYOUT_ACTIVITYTABBAR = 24;

  private static final int LAYOUT_ACTIVITYVIEWBUDGET = 25;

  private static final int LAYOUT_BUDGETHEADER = 26;

  private static final int LAYOUT_CARDENERGYPRICE = 27;

  private static final int LAYOUT_CLAIMREQUESTCARD = 28;

  private static final int LAYOUT_FRAGMENTBILLLIST = 29;

  private static final int LAYOUT_FRAGMENTEMAILACCOUNTLOGIN = 30;

  private static final int LAYOUT_FRAGMENTEMAILLOGIN = 31;

  private static final int LAYOUT_FRAGMENTSETTINGSLIST = 32;

  private static final int LAYOUT_GRIDCARD = 33;

  private static final int LAYOUT_HOMEPVCARD = 34;

  private static final int LAYOUT_ITEMBILL = 35;

  private static final int LAYOUT_ITEMBILLHEADER = 36;

  private static final int LAYOUT_ITEMBILLHEADERPAPER = 37;

  private static final int LAYOUT_ITEMBREAKDOWN = 38;

  private static final int LAYOUT_ITEMPAYMENTHEADER = 39;

  private static final int LAYOUT_LAYOUTBREAKDOWN = 40;

  private static final int LAYOUT_LAYOUTBUDGETCARD = 41;

  private static final int LAYOUT_LAYOUTDAILYPRICE = 42;

  private static final int LAYOUT_LOGINKEYCLOAKFRAGMENT = 43;

  private static final int LAYOUT_LOGINSIGNUPLINKFRAGMENT = 44;

  private static final int LAYOUT_NOBILLITEM = 45;

  /**
   * This layout and totals_view, the next constant, are the only ones whose bindings are built
   * from a View array, and the only ones the View[] overload of getDataBinder handles.
   */
  private static final int LAYOUT_TOTALCONSUMPTIONVIEW = 46;

  private static final int LAYOUT_TOTALSVIEW = 47;

  private static final int LAYOUT_VIEWHOLDERPRODUCTIONCARD = 48;

  /**
   * Last local number; 49 is also the starting capacity of both layout tables below.
   */
  private static final int LAYOUT_VIEWHOLDERSAVINGSCARD = 49;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The capacity of 49 is
   * only a starting size, matching the entry count so the array need not grow while the static
   * block runs. SparseIntArray keeps its keys sorted and finds them by binary search.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Runs once, when the class is initialized, before any method here can read the table. Each
    // resource id is put once; a second put with the same key would overwrite the first value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_balance_card, LAYOUT_ACTIVITYACCOUNTBALANCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_settings, LAYOUT_ACTIVITYBILLSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_detail, LAYOUT_ACTIVITYBILLINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_request, LAYOUT_ACTIVITYCLAIMREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consent_settings, LAYOUT_ACTIVITYCONSENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_form, LAYOUT_ACTIVITYCONTACTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_support, LAYOUT_ACTIVITYCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_budget, LAYOUT_ACTIVITYCREATEBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_info, LAYOUT_ACTIVITYCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_settings, LAYOUT_ACTIVITYDEBUGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_budget, LAYOUT_ACTIVITYEDITBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_verification, LAYOUT_ACTIVITYEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emergency_phone, LAYOUT_ACTIVITYEMERGENCYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_profile, LAYOUT_ACTIVITYHOMEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_profile_confirmation, LAYOUT_ACTIVITYHOMEPROFILECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_account, LAYOUT_ACTIVITYLOGINACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_key_cloak_verification, LAYOUT_ACTIVITYLOGINKEYCLOAKVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_magic_link, LAYOUT_ACTIVITYLOGINMAGICLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_settings, LAYOUT_ACTIVITYNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outages_card, LAYOUT_ACTIVITYOUTAGESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_outage, LAYOUT_ACTIVITYREPORTOUTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_verification, LAYOUT_ACTIVITYSIGNUPVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_bar, LAYOUT_ACTIVITYTABBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_budget, LAYOUT_ACTIVITYVIEWBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.budget_header, LAYOUT_BUDGETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_energy_price, LAYOUT_CARDENERGYPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.claim_request_card, LAYOUT_CLAIMREQUESTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_list, LAYOUT_FRAGMENTBILLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_account_login, LAYOUT_FRAGMENTEMAILACCOUNTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_login, LAYOUT_FRAGMENTEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_list, LAYOUT_FRAGMENTSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_card, LAYOUT_GRIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pv_card, LAYOUT_HOMEPVCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill, LAYOUT_ITEMBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_header, LAYOUT_ITEMBILLHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_header_paper, LAYOUT_ITEMBILLHEADERPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_breakdown, LAYOUT_ITEMBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_header, LAYOUT_ITEMPAYMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_breakdown, LAYOUT_LAYOUTBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_budget_card, LAYOUT_LAYOUTBUDGETCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_price, LAYOUT_LAYOUTDAILYPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_key_cloak_fragment, LAYOUT_LOGINKEYCLOAKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_signup_link_fragment, LAYOUT_LOGINSIGNUPLINKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_bill_item, LAYOUT_NOBILLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.total_consumption_view, LAYOUT_TOTALCONSUMPTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.totals_view, LAYOUT_TOTALSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_holder_production_card, LAYOUT_VIEWHOLDERPRODUCTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_savings_card, LAYOUT_VIEWHOLDERSAVINGSCARD);
  }

  /**
   * Resolves a binding for a layout inflated with a single root view. Returns null when layoutId
   * is not one of the 49 layouts here, and throws when the layout is known but the view has no tag
   * or the wrong one. The component is passed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids read back as 0: a layout id that was never put in the table gives 0, and the
    // method skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive number means one of the known layouts, and only then is the view touched, so an
    // unknown layoutId returns null even when view is null.
    if(localizedLayoutId > 0) {
      // The tag is later compared with equals called on a String literal, so a tag that is not a
      // String fails the check even if its text matches.
      final Object tag = view.getTag();
      // A missing tag fails here with a plain RuntimeException, before any per-layout check and
      // its IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag of the form "layout/<layout name>_0": a match builds the
      // binding, and anything else throws IllegalArgumentException naming the layout and the tag
      // received. No case falls through to the next, since every branch returns or throws.
      switch(localizedLayoutId) {
        // Every case below has this same shape, differing only in the layout name, the tag literal
        // and the binding class built.
        case  LAYOUT_ACTIVITYACCOUNTBALANCECARD: {
          if ("layout/activity_account_balance_card_0".equals(tag)) {
            return new ActivityAccountBalanceCardBindingImpl(component, view);
          }
          // The message includes the received tag, which shows what was on the view instead; any
          // tag other than the exact literal above lands here.
          throw new IllegalArgumentException("The tag for activity_account_balance_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLSETTINGS: {
          if ("layout/activity_bill_settings_0".equals(tag)) {
            return new ActivityBillSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLINGDETAIL: {
          if ("layout/activity_billing_detail_0".equals(tag)) {
            return new ActivityBillingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billing_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLAIMREQUEST: {
          if ("layout/activity_claim_request_0".equals(tag)) {
            return new ActivityClaimRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_claim_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSENTSETTINGS: {
          if ("layout/activity_consent_settings_0".equals(tag)) {
            return new ActivityConsentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consent_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTFORM: {
          if ("layout/activity_contact_form_0".equals(tag)) {
            return new ActivityContactFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTSUPPORT: {
          if ("layout/activity_contact_support_0".equals(tag)) {
            return new ActivityContactSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEBUDGET: {
          if ("layout/activity_create_budget_0".equals(tag)) {
            return new ActivityCreateBudgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERINFO: {
          if ("layout/activity_customer_info_0".equals(tag)) {
            return new ActivityCustomerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUGSETTINGS: {
          if ("layout/activity_debug_settings_0".equals(tag)) {
            return new ActivityDebugSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITBUDGET: {
          if ("layout/activity_edit_budget_0".equals(tag)) {
            return new ActivityEditBudgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILVERIFICATION: {
          if ("layout/activity_email_verification_0".equals(tag)) {
            return new ActivityEmailVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMERGENCYPHONE: {
          if ("layout/activity_emergency_phone_0".equals(tag)) {
            return new ActivityEmergencyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emergency_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPROFILE: {
          if ("layout/activity_home_profile_0".equals(tag)) {
            return new ActivityHomeProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPROFILECONFIRMATION: {
          if ("layout/activity_home_profile_confirmation_0".equals(tag)) {
            return new ActivityHomeProfileConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_profile_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINACCOUNT: {
          if ("layout/activity_login_account_0".equals(tag)) {
            return new ActivityLoginAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINKEYCLOAKVERIFICATION: {
          if ("layout/activity_login_key_cloak_verification_0".equals(tag)) {
            return new ActivityLoginKeyCloakVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_key_cloak_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMAGICLINK: {
          if ("layout/activity_login_magic_link_0".equals(tag)) {
            return new ActivityLoginMagicLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_magic_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGS: {
          if ("layout/activity_notification_settings_0".equals(tag)) {
            return new ActivityNotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTAGESCARD: {
          if ("layout/activity_outages_card_0".equals(tag)) {
            return new ActivityOutagesCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_outages_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTOUTAGE: {
          if ("layout/activity_report_outage_0".equals(tag)) {
            return new ActivityReportOutageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_outage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPVERIFICATION: {
          if ("layout/activity_sign_up_verification_0".equals(tag)) {
            return new ActivitySignUpVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABBAR: {
          if ("layout/activity_tab_bar_0".equals(tag)) {
            return new ActivityTabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWBUDGET: {
          if ("layout/activity_view_budget_0".equals(tag)) {
            return new ActivityViewBudgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_BUDGETHEADER: {
          if ("layout/budget_header_0".equals(tag)) {
            return new BudgetHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for budget_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDENERGYPRICE: {
          if ("layout/card_energy_price_0".equals(tag)) {
            return new CardEnergyPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_energy_price is invalid. Received: " + tag);
        }
        case  LAYOUT_CLAIMREQUESTCARD: {
          if ("layout/claim_request_card_0".equals(tag)) {
            return new ClaimRequestCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for claim_request_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLLIST: {
          if ("layout/fragment_bill_list_0".equals(tag)) {
            return new FragmentBillListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILACCOUNTLOGIN: {
          if ("layout/fragment_email_account_login_0".equals(tag)) {
            return new FragmentEmailAccountLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_account_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILLOGIN: {
          if ("layout/fragment_email_login_0".equals(tag)) {
            return new FragmentEmailLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLIST: {
          if ("layout/fragment_settings_list_0".equals(tag)) {
            return new FragmentSettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDCARD: {
          if ("layout/grid_card_0".equals(tag)) {
            return new GridCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPVCARD: {
          if ("layout/home_pv_card_0".equals(tag)) {
            return new HomePvCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_pv_card is invalid. Received: " + tag);
        }
        // Worked example: getDataBinder(c, v, R.layout.item_bill) finds 35 in the lookup, lands on
        // this case, and with v tagged "layout/item_bill_0" returns new ItemBillBindingImpl(c, v).
        case  LAYOUT_ITEMBILL: {
          if ("layout/item_bill_0".equals(tag)) {
            return new ItemBillBindingImpl(component, view);
          }
          // With R.layout.item_bill but v tagged "layout/item_bill_header_0", the id and tag
          // disagree and this throws, even though both belong to layouts known here.
          throw new IllegalArgumentException("The tag for item_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBILLHEADER: {
          if ("layout/item_bill_header_0".equals(tag)) {
            return new ItemBillHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bill_header is invalid. Received: " + tag);
        }
        // item_bill_header_paper shares the start of item_bill_header's tag but needs its own;
        // equals compares whole strings, so neither tag is accepted for the other layout.
        case  LAYOUT_ITEMBILLHEADERPAPER: {
          if ("layout/item_bill_header_paper_0".equals(tag)) {
            return new ItemBillHeaderPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bill_header_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBREAKDOWN: {
          if ("layout/item_breakdown_0".equals(tag)) {
            return new ItemBreakdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTHEADER: {
          if ("layout/item_payment_header_0".equals(tag)) {
            return new ItemPaymentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBREAKDOWN: {
          if ("layout/layout_breakdown_0".equals(tag)) {
            return new LayoutBreakdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUDGETCARD: {
          if ("layout/layout_budget_card_0".equals(tag)) {
            return new LayoutBudgetCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_budget_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAILYPRICE: {
          if ("layout/layout_daily_price_0".equals(tag)) {
            return new LayoutDailyPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINKEYCLOAKFRAGMENT: {
          if ("layout/login_key_cloak_fragment_0".equals(tag)) {
            return new LoginKeyCloakFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_key_cloak_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSIGNUPLINKFRAGMENT: {
          if ("layout/login_signup_link_fragment_0".equals(tag)) {
            return new LoginSignupLinkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_signup_link_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOBILLITEM: {
          if ("layout/no_bill_item_0".equals(tag)) {
            return new NoBillItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_bill_item is invalid. Received: " + tag);
        }
        // This binding's constructor takes a View array, so the single root view is wrapped in a
        // one-element array; the tag was already checked on that same view.
        case  LAYOUT_TOTALCONSUMPTIONVIEW: {
          if ("layout/total_consumption_view_0".equals(tag)) {
            return new TotalConsumptionViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for total_consumption_view is invalid. Received: " + tag);
        }
        // Same wrapping as total_consumption_view above; these two layouts are also the only cases
        // repeated in the View[] overload.
        case  LAYOUT_TOTALSVIEW: {
          if ("layout/totals_view_0".equals(tag)) {
            return new TotalsViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for totals_view is invalid. Received: " + tag);
        }
        // The tag spells view_holder with an underscore, while the savings card below uses
        // viewholder; each tag must match its own layout name character for character.
        case  LAYOUT_VIEWHOLDERPRODUCTIONCARD: {
          if ("layout/view_holder_production_card_0".equals(tag)) {
            return new ViewHolderProductionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_production_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERSAVINGSCARD: {
          if ("layout/viewholder_savings_card_0".equals(tag)) {
            return new ViewholderSavingsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_savings_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0, since all 49 numbers have a case and every case
    // returns or throws.
    return null;
  }

  /**
   * Resolves a binding from several root views. Only total_consumption_view and totals_view are
   * handled here; any other layout, even one of the 49 known ones, returns null from this
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload; 0 means an unknown layout and skips to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on views[1] and later are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: R.layout.item_bill maps to 35, which has no case here, so control leaves
      // the switch and returns null; R.layout.totals_view maps to 47 and, with views[0] tagged
      // "layout/totals_view_0", builds TotalsViewBindingImpl(component, views).
      switch(localizedLayoutId) {
        case  LAYOUT_TOTALCONSUMPTIONVIEW: {
          if ("layout/total_consumption_view_0".equals(tag)) {
            // The caller's whole array is handed to the binding, so it receives every root view
            // and not only the tagged first one.
            return new TotalConsumptionViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for total_consumption_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOTALSVIEW: {
          if ("layout/totals_view_0".equals(tag)) {
            return new TotalsViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for totals_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts other than the two handled above.
    return null;
  }

  /**
   * Maps a tag string back to an R.layout id, the reverse of the tag checks in getDataBinder.
   * Returns 0 for a null tag or one not in the table; 0 is never a valid Android resource id, so
   * it can stand for "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag never causes InnerLayoutIdLookup to be
    // loaded.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the table is filled on the
    // first call with a non-null tag; the JVM runs class initialization once, even when calls
    // arrive on several threads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing, since unboxing a null Integer throws
    // NullPointerException. Example: "layout/grid_card_0" gives R.layout.grid_card, while
    // "layout/grid_card_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name, for example 31 into "viewModel". Ids
   * outside 0 to 31 return null, because SparseArray.get yields null for a missing key; negative
   * or large ids do not throw.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first use here loads InnerBrLookup and fills its table once.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, naming one other mapper as a dependency of this
   * one. Since the ArrayList is fresh each time, a caller changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The full package name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one; importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the property-name table is built only when convertBrIdToString
   * first runs, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 31 with no gaps, and the capacity of 32 matches that count; the values
     * are property names as plain strings.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 maps to "_all" and stands apart from the rest, which follow in case-sensitive
      // alphabetical order from averageTitle to viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "averageTitle");
      sKeys.put(2, "billingAddressTitle");
      sKeys.put(3, "bills");
      sKeys.put(4, "buildInfo");
      sKeys.put(5, "category");
      sKeys.put(6, "cgeBillSettings");
      sKeys.put(7, "cgeBills");
      sKeys.put(8, "city");
      sKeys.put(9, "clientNumber");
      sKeys.put(10, "commune");
      sKeys.put(11, "icon");
      sKeys.put(12, "lastUpdateText");
      sKeys.put(13, "magicLink");
      sKeys.put(14, "max");
      sKeys.put(15, "model");
      sKeys.put(16, "myBills");
      sKeys.put(17, "name");
      sKeys.put(18, "noData");
      sKeys.put(19, "noDataText");
      sKeys.put(20, "paymentMethodTitle");
      sKeys.put(21, "percent");
      sKeys.put(22, "phoneNumber");
      sKeys.put(23, "phoneNumberHelperText");
      sKeys.put(24, "progress");
      sKeys.put(25, "saveButtonText");
      sKeys.put(26, "signIn");
      sKeys.put(27, "street");
      sKeys.put(28, "translation");
      sKeys.put(29, "translationKeys");
      sKeys.put(30, "typeTitle");
      sKeys.put(31, "viewModel");
    }
  }

  /**
   * Reverse table from tag strings to R.layout ids, read only by getLayoutId. Its keys must stay
   * identical to the tag literals in getDataBinder, or a tag accepted there would not be found
   * here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tags of the form "layout/<name>_0" and values are R.layout ids; each tag is put
     * once, and a repeated put would replace the earlier value.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Entries follow the same order as INTERNAL_LAYOUT_ID_LOOKUP, although HashMap lookups do
      // not depend on insertion order.
      sKeys.put("layout/activity_account_balance_card_0", R.layout.activity_account_balance_card);
      sKeys.put("layout/activity_bill_settings_0", R.layout.activity_bill_settings);
      sKeys.put("layout/activity_billing_detail_0", R.layout.activity_billing_detail);
      sKeys.put("layout/activity_claim_request_0", R.layout.activity_claim_request);
      sKeys.put("layout/activity_consent_settings_0", R.layout.activity_consent_settings);
      sKeys.put("layout/activity_contact_form_0", R.layout.activity_contact_form);
      sKeys.put("layout/activity_contact_support_0", R.layout.activity_contact_support);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_create_budget_0", R.layout.activity_create_budget);
      sKeys.put("layout/activity_customer_info_0", R.layout.activity_customer_info);
      sKeys.put("layout/activity_debug_settings_0", R.layout.activity_debug_settings);
      sKeys.put("layout/activity_edit_budget_0", R.layout.activity_edit_budget);
      sKeys.put("layout/activity_email_verification_0", R.layout.activity_email_verification);
      sKeys.put("layout/activity_emergency_phone_0", R.layout.activity_emergency_phone);
      sKeys.put("layout/activity_home_profile_0", R.layout.activity_home_profile);
      sKeys.put("layout/activity_home_profile_confirmation_0", R.layout.activity_home_profile_confirmation);
      sKeys.put("layout/activity_login_account_0", R.layout.activity_login_account);
      sKeys.put("layout/activity_login_key_cloak_verification_0", R.layout.activity_login_key_cloak_verification);
      sKeys.put("layout/activity_login_magic_link_0", R.layout.activity_login_magic_link);
      sKeys.put("layout/activity_notification_settings_0", R.layout.activity_notification_settings);
      sKeys.put("layout/activity_outages_card_0", R.layout.activity_outages_card);
      sKeys.put("layout/activity_report_outage_0", R.layout.activity_report_outage);
      sKeys.put("layout/activity_sign_up_verification_0", R.layout.activity_sign_up_verification);
      sKeys.put("layout/activity_tab_bar_0", R.layout.activity_tab_bar);
      sKeys.put("layout/activity_view_budget_0", R.layout.activity_view_budget);
      sKeys.put("layout/budget_header_0", R.layout.budget_header);
      sKeys.put("layout/card_energy_price_0", R.layout.card_energy_price);
      sKeys.put("layout/claim_request_card_0", R.layout.claim_request_card);
      sKeys.put("layout/fragment_bill_list_0", R.layout.fragment_bill_list);
      sKeys.put("layout/fragment_email_account_login_0", R.layout.fragment_email_account_login);
      sKeys.put("layout/fragment_email_login_0", R.layout.fragment_email_login);
      sKeys.put("layout/fragment_settings_list_0", R.layout.fragment_settings_list);
      sKeys.put("layout/grid_card_0", R.layout.grid_card);
      sKeys.put("layout/home_pv_card_0", R.layout.home_pv_card);
      sKeys.put("layout/item_bill_0", R.layout.item_bill);
      sKeys.put("layout/item_bill_header_0", R.layout.item_bill_header);
      sKeys.put("layout/item_bill_header_paper_0", R.layout.item_bill_header_paper);
      sKeys.put("layout/item_breakdown_0", R.layout.item_breakdown);
      sKeys.put("layout/item_payment_header_0", R.layout.item_payment_header);
      sKeys.put("layout/layout_breakdown_0", R.layout.layout_breakdown);
      sKeys.put("layout/layout_budget_card_0", R.layout.layout_budget_card);
      sKeys.put("layout/layout_daily_price_0", R.layout.layout_daily_price);
      sKeys.put("layout/login_key_cloak_fragment_0", R.layout.login_key_cloak_fragment);
      sKeys.put("layout/login_signup_link_fragment_0", R.layout.login_signup_link_fragment);
      sKeys.put("layout/no_bill_item_0", R.layout.no_bill_item);
      sKeys.put("layout/total_consumption_view_0", R.layout.total_consumption_view);
      sKeys.put("layout/totals_view_0", R.layout.totals_view);
      sKeys.put("layout/view_holder_production_card_0", R.layout.view_holder_production_card);
      // Last entry: this table and INTERNAL_LAYOUT_ID_LOOKUP each hold all 49 layouts, so every
      // layout getDataBinder can resolve can also be found by its tag.
      sKeys.put("layout/viewholder_savings_card_0", R.layout.viewholder_savings_card);
    }
  }
}
