/*
 * Turns a parsed Item tree into domain config objects, reading each setting from a named child
 * through the lookup helpers. Missing children or values of the wrong type mostly become empty
 * strings, false or a NONE constant. Hard casts and enum valueOf calls throw on unexpected input
 * instead. The functions hold no state and can be called in any order.
 */
package io.jalvolia.eliqdepparser

import io.jalvolia.eliqmodels.dep.ChatConfig
import io.jalvolia.eliqmodels.dep.ChatProviderType
import io.jalvolia.eliqmodels.dep.ChatStyle
import io.jalvolia.eliqmodels.dep.ChatType
import io.jalvolia.eliqmodels.dep.InfoCard
import io.jalvolia.eliqmodels.dep.Item
import io.jalvolia.eliqmodels.dep.LoginScreenType
import io.jalvolia.eliqmodels.dep.NavigationBar
import io.jalvolia.eliqmodels.dep.NavigationBarType
import io.jalvolia.eliqmodels.dep.TopView
import io.jalvolia.eliqmodels.dep.WelcomeScreen

import java.util.Locale

/**
 * The hard cast throws ClassCastException if the value is non-null and not a String, while null is
 * passed on to fromRemote.
 */
fun Item.toLoginScreenType(): LoginScreenType = LoginScreenType.fromRemote(value as String?)

fun Item.toWelcomeScreen(): WelcomeScreen {
    // A missing child or a null value becomes an empty string, and any other value type is turned
    // into text with toString().
    val header = findItem("header")?.value?.toString().orEmpty()
    val body = findItem("body")?.value?.toString().orEmpty()
    val imageResource = findItem("imageResource")?.value?.toString().orEmpty()
    val backgroundResource = findItem("backgroundResource")?.value?.toString().orEmpty()
    val fontResource = findItem("fontResource")?.value?.toString().orEmpty()
    val textColor = findItem("textColor")?.value?.toString().orEmpty()

    return WelcomeScreen(
        header,
        body,
        imageResource,
        backgroundResource,
        fontResource,
        textColor
    )
}

fun Item.toInfoCard(): InfoCard {
    // subModuleItem never returns null, so only the casts can fail here: a non-String value
    // throws, while title and description use safe casts and read any non-Boolean as false.
    val gradientStartColor = subModuleItem("gradientStartColor").value as String?
    val gradientEndColor = subModuleItem("gradientEndColor").value as String?
    val title = subModuleItem("title").value as? Boolean ?: false
    val description = subModuleItem("description").value as? Boolean ?: false
    // Name matching ignores case but not underscores, so the child must be named link_text, not
    // linkText.
    val linkText = subModuleItem("link_text").value as String?
    val imageResources = subModuleItem("imageResources").value as String?
    val linkColor = subModuleItem("linkColor").value as? String ?: ""
    val infoText = subModuleItem("infoText").value as? String ?: ""

    return InfoCard(
        gradientStartColor, gradientEndColor,
        title, description,
        linkText, imageResources, linkColor, infoText
    )
}

fun Item.toTopView(): TopView = TopView(
    findItem("temperature")?.value as? Boolean ?: false
)

fun Item.toNavigationBarItem(): NavigationBar {
    // subRootItem matches on the child's value, not its name, and only the first grandchild sets
    // each side.
    val left = subRootItem("left_item").items.firstOrNull()
    val right = subRootItem("right_item").items.firstOrNull()
    // Uppercasing with Locale.ROOT gives the same result in every locale, so "left" is looked up
    // as "LEFT"; text with no matching constant makes valueOf throw.
    return NavigationBar(
        left?.let { NavigationBarType.valueOf(it.value.toString().uppercase(Locale.ROOT)) }
            ?: NavigationBarType.NAVIGATION_ITEM_NONE,
        right?.let { NavigationBarType.valueOf(it.value.toString().uppercase(Locale.ROOT)) }
            ?: NavigationBarType.NAVIGATION_ITEM_NONE
    )
}

fun Item.toChatConfig(): ChatConfig {
    // top-level buckets
    val chatProviderItem = subModuleItem("chat_provider_type")
    val chatStyleItem = subModuleItem("chat_style")

    // provider
    val chatType = ChatType.valueOf(chatProviderItem.value.getStringOrElse(ChatType.NONE.name))
    val domainName = chatProviderItem.subModuleItem("domain_name").value.getStringOrElse("")
    val apiKey = chatProviderItem.subModuleItem("api_key").value.getStringOrElse("")
    val apiSecret = chatProviderItem.subModuleItem("api_secret").value.getStringOrElse("")

    val chatProviderType = ChatProviderType(chatType, domainName, apiKey, apiSecret)

    // style
    val chatStyle = ChatStyle(
        userMessageTextColor = chatStyleItem.subModuleItem("userMessageTextColor").value.getStringOrElse(""),
        userMessageBackgroundColor = chatStyleItem.subModuleItem("userMessageBackgroundColor").value.getStringOrElse(""),
        agentMessageTextColor = chatStyleItem.subModuleItem("agentMessageTextColor").value.getStringOrElse(""),
        agentMessageBackgroundColor = chatStyleItem.subModuleItem("agentMessageBackgroundColor").value.getStringOrElse(""),
        agentMessageBorderColor = chatStyleItem.subModuleItem("agentMessageBorderColor").value.getStringOrElse(""),
    )

    return ChatConfig(
        chatProviderType = chatProviderType,
        chatStyle = chatStyle
    )
}

/**
 * Blank text counts as missing: "  " or 5 yield defaultValue, while "abc" is returned unchanged.
 */
private fun Any?.getStringOrElse(defaultValue: String): String =
    (this as? String)?.takeIf { it.isNotBlank() } ?: defaultValue
