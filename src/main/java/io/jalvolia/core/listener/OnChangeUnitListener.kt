/*
 * Single callback that passes on a chosen ConsumptionUnit.
 */
package io.jalvolia.core.listener

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

interface OnChangeUnitListener {
  fun onChangeUnit(unit: ConsumptionUnit)
}
