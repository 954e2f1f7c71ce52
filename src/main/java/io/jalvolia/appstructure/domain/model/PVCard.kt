package io.jalvolia.appstructure.domain.model

enum class PVCard {
  USAGE,
  SAVINGS,
}
