package io.jalvolia.core.login.model

/**
 * Form inputs are matched by the lowercased name, e.g. TYPE_OF_REQUEST is "type_of_request".
 */
enum class FormDataType {
    EMAIL,
    TYPE_OF_REQUEST,
    MESSAGE
}
