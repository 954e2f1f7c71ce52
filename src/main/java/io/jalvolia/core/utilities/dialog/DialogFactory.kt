/*
 * Builds themed AlertDialogs from custom layouts. Each builder inflates a layout, fills its views,
 * wraps an AlertDialog.Builder in a ContextThemeWrapper, calls create(), and only then wires the
 * button clicks, because the click lambdas capture the created dialog in order to dismiss it.
 * Every builder makes the window background transparent, so the layout's own shape is what shows.
 * The String overloads and the error and logout helpers are thin wrappers that pass into
 * buildInfoDialog or buildConfirmDialog. Default texts come from getTranslation at the bottom,
 * which runs a new lookup on every call.
 */
package io.jalvolia.core.utilities.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCaseImpl
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.translation.Translation

object DialogFactory {

    /**
     * Each omitted text default runs its own translation lookup when called. A null title leaves
     * the title view visible with empty text; unlike buildInfoDialog, it is not removed. The
     * dialog is cancelable by default, so back or an outside tap closes it without calling either
     * listener.
     */
    fun buildConfirmDialog(
        context: Context,
        title: String? = null,
        message: String,
        positiveButtonText: String = context.getTranslation().common.ok,
        negativeButtonText: String = context.getTranslation().common.button_cancel,
        positiveClickListener: (clickedView: View) -> Unit = {},
        negativeClickListener: (clickedView: View) -> Unit = {},
        cancelable: Boolean = true
    ): AlertDialog {

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null)
        view.findViewById<AppCompatTextView>(R.id.title).text = title
        view.findViewById<AppCompatTextView>(R.id.message).text = message
        view.findViewById<MaterialButton>(R.id.positiveButton).text = positiveButtonText
        view.findViewById<MaterialButton>(R.id.negativeButton).text = negativeButtonText

        // With cancelable set to false, only the two buttons can close the dialog.
        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.EliqDialogTheme))
            .setView(view)
            .setCancelable(cancelable)
            .create()

        // The listener runs before dismiss(), the opposite order from buildInfoDialog. If the
        // listener throws, dismiss() is never reached and the dialog stays open.
        view.findViewById<MaterialButton>(R.id.positiveButton).setOnClickListener {
            positiveClickListener(it)
            dialog.dismiss()
        }

        view.findViewById<MaterialButton>(R.id.negativeButton).setOnClickListener {
            negativeClickListener(it)
            dialog.dismiss()
        }
        // The safe call skips the background change when the dialog has no window.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Wraps the plain message in a SpannableStringBuilder and delegates. The defaults are
     * evaluated here, so the overload's own defaults are never used through this path.
     */
    fun buildInfoDialog(
        context: Context,
        type: Type,
        title: String? = null,
        message: String,
        link: Pair<String, String>? = null,
        positiveButtonText: String? = context.getTranslation().common.ok,
        positiveClickListener: (clickedView: View) -> Unit = {},
    ): AlertDialog {
        return buildInfoDialog(
            context,
            type,
            title,
            SpannableStringBuilder(message),
            link,
            positiveButtonText,
            positiveClickListener
        )
    }

    /**
     * Nothing calls setCancelable, so the builder's default of cancelable applies.
     * positiveButtonText may be null, which leaves the button with empty text rather than hiding
     * it.
     */
    fun buildInfoDialog(
        context: Context,
        type: Type,
        title: String? = null,
        message: SpannableStringBuilder,
        link: Pair<String, String>? = null,
        positiveButtonText: String? = context.getTranslation().common.ok,
        positiveClickListener: (clickedView: View) -> Unit = {}
    ): AlertDialog {

        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.EliqDialogTheme))
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.dialog_info, null)

        builder.setView(view)

        // Only null removes the title view. An empty string keeps the view with no text.
        if (title != null) view.findViewById<AppCompatTextView>(R.id.title).text = title
        else view.findViewById<AppCompatTextView>(R.id.title).remove()

        view.findViewById<AppCompatTextView>(R.id.message).text = message
        // Creates a typeface from the view's current one with the NORMAL style, which clears any
        // bold or italic style on the view as a whole. Spans inside message keep their own
        // styling, so a bold span still draws bold.
        view.findViewById<AppCompatTextView>(R.id.message).typeface =
            Typeface.create(view.findViewById<AppCompatTextView>(R.id.message).typeface, Typeface.NORMAL)

        view.findViewById<MaterialButton>(R.id.positiveButton).text = positiveButtonText

        // The link button is shown only for a non-null link. The pair's first value is the label,
        // and that label is also passed to openWeb next to the second value, the URL.
        view.findViewById<MaterialButton>(R.id.dialog_link_button).visibleIf(link != null)
        link?.let {
            val (linkText, url) = it
            view.findViewById<MaterialButton>(R.id.dialog_link_button).text = linkText
            view.findViewById<MaterialButton>(R.id.dialog_link_button).setOnClickListener {
                Utilities.openWeb(
                    context,
                    url,
                    linkText
                )
            }
        }

        // The when covers every Type value. INFO uses the popup_fail drawable as its background,
        // so the general and specific error dialogs below show that icon. NONE sets the icon to
        // GONE, which also removes the space it took.
        when (type) {
            Type.SUCCESS -> view.findViewById<AppCompatImageView>(R.id.ivIcon).setBackgroundResource(R.drawable.popup_success)
            Type.INFO -> view.findViewById<AppCompatImageView>(R.id.ivIcon).setBackgroundResource(R.drawable.popup_fail)
            Type.NONE -> view.findViewById<AppCompatImageView>(R.id.ivIcon).visibility = View.GONE
        }

        val dialog = builder.create()
        // dismiss() comes before the listener, so the listener runs after the dialog has started
        // closing and can safely open another dialog.
        view.findViewById<MaterialButton>(R.id.positiveButton).setOnClickListener {
            dialog.dismiss()
            positiveClickListener(it)
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Wraps the String in a SpannableStringBuilder, which is a Spanned, so the overload below
     * takes it directly.
     */
    fun buildInfoSimpleDialog(
        context: Context,
        title: String,
        message: String
    ): AlertDialog {
        return buildInfoSimpleDialog(
            context,
            title,
            SpannableStringBuilder(message)
        )
    }

    /**
     * Has no action button. It closes only through the cross icon or the default cancel behaviour
     * of back or an outside tap.
     */
    fun buildInfoSimpleDialog(
        context: Context,
        title: String,
        message: Spanned
    ): AlertDialog {

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_info_simple, null)

        view.findViewById<MaterialTextView>(R.id.tvTitle).text = title
        view.findViewById<MaterialTextView>(R.id.tvDescription).text = message
        // An empty title hides the title view through visibleIf(false). Any non-empty title, even
        // one made only of spaces, stays visible.
        view.findViewById<MaterialTextView>(R.id.tvTitle).visibleIf(title.isNotEmpty())

        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.EliqDialogTheme))
            .setView(view)
            .create()

        view.findViewById<AppCompatImageView>(R.id.ivCross).setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Every text defaults to a translation. The icon is always Type.INFO, and the call goes to the
     * String overload of buildInfoDialog.
     */
    fun buildGeneralErrorDialog(
        context: Context,
        title: String = context.getTranslation().common.error,
        message: String = context.getTranslation().common.general_error,
        link: Pair<String, String>? = null,
        positiveButtonText: String? = context.getTranslation().common.ok,
        positiveClickListener: (clickedView: View) -> Unit = {}
    ): AlertDialog {
        return buildInfoDialog(
            context,
            Type.INFO,
            title,
            message,
            link,
            positiveButtonText,
            positiveClickListener
        )
    }

    /**
     * A null errorMessage falls back to the general error translation. The title is passed
     * explicitly, while link and button text keep the defaults of buildGeneralErrorDialog, so no
     * link button is shown and the button reads OK.
     */
    fun buildErrorDialog(
        context: Context,
        errorMessage: String? = null,
        positiveClickListener: (clickedView: View) -> Unit = {}
    ): AlertDialog {
        return buildGeneralErrorDialog(
            context,
            context.getTranslation().common.error,
            errorMessage ?: context.getTranslation().common.general_error,
            positiveClickListener = positiveClickListener
        )
    }

    /**
     * The positional arguments map in this order to title, message, positive text, negative text
     * and positive listener. The negative button only dismisses, and the dialog stays cancelable.
     * This expression makes four translation lookups, one for each getTranslation call.
     */
    fun buildLogoutDialog(
        context: Context,
        onLogoutListener: (view: View) -> Unit
    ): AlertDialog = buildConfirmDialog(
        context,
        context.getTranslation().common.button_logout,
        context.getTranslation().sign_out_prompt.are_you_sure_you_want_to_logout,
        context.getTranslation().sign_out_prompt.yes_logout,
        context.getTranslation().sign_out_prompt.cancel,
        onLogoutListener
    ).apply {
        // Set on the created dialog's window attributes in apply, so it takes effect when the
        // caller shows the dialog.
        window?.attributes?.windowAnimations = R.style.SlidingDialogAnimation
    }


    /**
     * Not cancelable, so only accept or the close button end the dialog, and each of them reports
     * to its own listener.
     */
    fun buildTermsAndConditionsDialog(
        context: Context,
        showPrivacy: Boolean,
        acceptListener: (clickedView: View) -> Unit,
        cancelListener: (clickedView: View) -> Unit
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_terms_and_conditions, null)

        // Fetched once and reused by every text and link below, instead of one lookup per string.
        val terms_and_condition_prompt = context.getTranslation().terms_and_condition_prompt
        view.findViewById<AppCompatTextView>(R.id.title).text = terms_and_condition_prompt.title
        view.findViewById<AppCompatTextView>(R.id.message).text = terms_and_condition_prompt.terms_and_condition_desc

        view.findViewById<MaterialButton>(R.id.terms_and_conditions_button).text =
            terms_and_condition_prompt.terms_and_condition

        // The URL comes from a string resource, not from the translation. The translated label is
        // passed along with it to openWeb.
        view.findViewById<MaterialButton>(R.id.terms_and_conditions_button).setOnClickListener {
            Utilities.openWeb(
                context,
                context.getString(R.string.terms_and_conditions_link),
                terms_and_condition_prompt.terms_and_condition
            )
        }

        // Visibility is set on both branches. The text and click listener are set only when the
        // button will be shown.
        view.findViewById<MaterialButton>(R.id.privacy_policy).visibleIf(showPrivacy)

        if (showPrivacy) {
            view.findViewById<MaterialButton>(R.id.privacy_policy).text =
                terms_and_condition_prompt.privacy_policy

            view.findViewById<MaterialButton>(R.id.privacy_policy).setOnClickListener {
                Utilities.openWeb(
                    context,
                    context.getString(R.string.privacy_policy_link),
                    terms_and_condition_prompt.privacy_policy
                )
            }
        }
        view.findViewById<MaterialButton>(R.id.positiveButton).text = terms_and_condition_prompt.accept_and_continue
        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.EliqDialogTheme))
            .setView(view)
            .setCancelable(false)
            .create()

        // Dismisses before calling acceptListener, the same order as the close button below.
        view.findViewById<MaterialButton>(R.id.positiveButton).setOnClickListener {
            dialog.dismiss()
            acceptListener(it)
        }

        view.findViewById<AppCompatImageButton>(R.id.closeButton).setOnClickListener {
            dialog.dismiss()
            cancelListener(it)
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Each optional field is shown with its text when it is non-null, and removed when it is null.
     * The link row is always removed, since this variant takes no link. The dialog is not
     * cancelable, so the OK button is the only way out.
     */
    fun buildHelpDialog(
        context: Context,
        dialogTitle: String,
        description: String?,
        email: String?,
        phoneNumber: String?,
        additionalInfo: String?,
        buttonText: String,
    ): AlertDialog {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_help, null)

        view.findViewById<AppCompatTextView>(R.id.title).text = dialogTitle
        view.findViewById<AppCompatTextView>(R.id.tvLink).remove()

        if (description != null) {
            view.findViewById<AppCompatTextView>(R.id.message).text = description
            view.findViewById<AppCompatTextView>(R.id.message).show()
        } else {
            view.findViewById<AppCompatTextView>(R.id.message).remove()
        }

        if (email != null) {
            view.findViewById<AppCompatTextView>(R.id.tvMail).text = email
            // Prefixes the raw email with "mailto:" before handing it to openEmail. The email
            // shown and the address used are the same string.
            view.findViewById<AppCompatTextView>(R.id.tvMail).setOnClickListener {
                Utilities.openEmail(
                    "mailto:$email",
                    context
                )
            }
            view.findViewById<AppCompatTextView>(R.id.tvMail).show()
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvMail).remove()
        }

        if (phoneNumber != null) {
            view.findViewById<AppCompatTextView>(R.id.tvPhone).text = phoneNumber
            view.findViewById<AppCompatTextView>(R.id.tvPhone).setOnClickListener {
                Utilities.openPhone(
                    context,
                    phoneNumber
                )
            }
            view.findViewById<AppCompatTextView>(R.id.tvPhone).show()
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvPhone).remove()
        }

        // A blank value, for example "   ", is treated like null here, whereas
        // buildLoginErrorDialog shows any non-null additionalInfo, including a blank one.
        if (additionalInfo != null && !additionalInfo.isBlank()) {
            view.findViewById<AppCompatTextView>(R.id.tvEndDescription).text = additionalInfo
            view.findViewById<AppCompatTextView>(R.id.tvEndDescription).show()
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvEndDescription).remove()
        }

        view.findViewById<MaterialButton>(R.id.okButton).text = buttonText

        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.EliqDialogTheme))
            .setView(view)
            .setCancelable(false)
            .create()

        // Only dismisses. This variant has no callback, so the caller is not told when the dialog
        // closes.
        view.findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }


    /**
     * Reuses the dialog_help layout. Each Pair holds the displayed text as first and the action
     * target as second, so the label can differ from the address or number that is used.
     * Visibility is set directly with VISIBLE and GONE, and a null field is hidden with GONE.
     */
    fun buildLoginErrorDialog(
        context: Context,
        dialogTitle: String,
        description: String?,
        email: Pair<String, String>?,
        phoneNumber: Pair<String, String>?,
        link: Pair<String, String>?,
        additionalInfo: String?,
        buttonText: String,
        positiveClickListener: (clickedView: View) -> Unit = {}
    ): AlertDialog {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_help, null)

        view.findViewById<AppCompatTextView>(R.id.title).text = dialogTitle

        if (description != null) {
            view.findViewById<AppCompatTextView>(R.id.message).text = description
            view.findViewById<AppCompatTextView>(R.id.message).visibility = View.VISIBLE
        } else {
            view.findViewById<AppCompatTextView>(R.id.message).visibility = View.GONE
        }

        if (email != null) {
            view.findViewById<AppCompatTextView>(R.id.tvMail).text = email.first
            view.findViewById<AppCompatTextView>(R.id.tvMail).setOnClickListener {
                // Uses the pair's second value, not the shown label, to build the mailto target.
                Utilities.openEmail(
                    "mailto:${email.second}",
                    context
                )
            }
            view.findViewById<AppCompatTextView>(R.id.tvMail).visibility = View.VISIBLE
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvMail).visibility = View.GONE
        }

        if (phoneNumber != null) {
            view.findViewById<AppCompatTextView>(R.id.tvPhone).text = phoneNumber.first

            view.findViewById<AppCompatTextView>(R.id.tvPhone).setOnClickListener {
                Utilities.openPhone(
                    context,
                    phoneNumber.second
                )
            }
            view.findViewById<AppCompatTextView>(R.id.tvPhone).visibility = View.VISIBLE
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvPhone).visibility = View.GONE
        }

        if (link != null) {
            view.findViewById<AppCompatTextView>(R.id.tvLink).text = link.first
            view.findViewById<AppCompatTextView>(R.id.tvLink).setOnClickListener {
                // Opens the second value with openWebBrowser, which takes no title, unlike the
                // openWeb calls above.
                Utilities.openWebBrowser(
                    context,
                    link.second
                )
            }
            view.findViewById<AppCompatTextView>(R.id.tvLink).visibility = View.VISIBLE
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvLink).visibility = View.GONE
        }

        // Only null hides this row, so blank text still leaves a visible, empty row.
        if (additionalInfo != null) {
            view.findViewById<AppCompatTextView>(R.id.tvEndDescription).text = additionalInfo
            view.findViewById<AppCompatTextView>(R.id.tvEndDescription).visibility = View.VISIBLE
        } else {
            view.findViewById<AppCompatTextView>(R.id.tvEndDescription).visibility = View.GONE
        }

        view.findViewById<MaterialButton>(R.id.okButton).text = buttonText

        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.EliqDialogTheme))
            .setView(view)
            .setCancelable(false)
            .create()

        // Dismisses first, then reports the click to the caller.
        view.findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
            dialog.dismiss()
            positiveClickListener(it)
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }


    /**
     * Has no title check, so an empty title leaves an empty title row. The dialog is cancelable by
     * default, and the cross icon is the only control that closes it.
     */
    fun buildSolarInfoDialog(
        context: Context,
        title: String,
        message: Spanned
    ): AlertDialog {

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_info_solar, null)
        view.findViewById<MaterialTextView>(R.id.tvMessageSolar).text = message
        view.findViewById<MaterialTextView>(R.id.tvTitleSolar).text = title

        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.EliqDialogTheme))
            .setView(view)
            .create()

        view.findViewById<AppCompatImageView>(R.id.ivCross).setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Chooses the icon in buildInfoDialog: SUCCESS and INFO set a background drawable, and NONE
     * hides the icon.
     */
    enum class Type { INFO, SUCCESS, NONE }

    /**
     * Creates a new use case around the repository on every call. Because the default parameters
     * call it too, each omitted text default adds one lookup.
     */
    private fun Context.getTranslation(): Translation =
        GetTranslationUseCaseImpl(RepositoryFactory.getTranslationRepository(this)).invoke()
}
