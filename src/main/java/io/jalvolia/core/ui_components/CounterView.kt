/*
 * Numeric stepper. The minus and plus buttons move an integer text field by the limits' step,
 * clamped to min and max. Every edit that parses as an integer, whether typed or made by a button,
 * recolours the buttons and is reported to the listener. The field's text is the only store of the
 * current value: the buttons read it and write it, and the watcher reacts to it.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import io.jalvolia.core.R
import io.jalvolia.core.databinding.CounterViewBinding
import io.jalvolia.core.listener.CounterOnChangeListener
import io.jalvolia.eliqmodels.home_profile.Limits

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    private val binding =
        CounterViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val disableColor = ContextCompat.getColor(context, R.color.horizontalSeparator)
    private val enableColor = ContextCompat.getColor(context, R.color.darkPrimaryText)

    private var limits: Limits<Int> = Limits(1_000, 0, 1)
    private var listener: CounterOnChangeListener? = null

    init {
        binding.btnDec.setOnClickListener {
            decrement()
        }
        binding.btnInc.setOnClickListener {
            increment()
        }
        binding.input.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Empty or non-numeric text is skipped until the field holds an integer
                    // again.
                    val value = s.toString().toIntOrNull() ?: return@let
                    setBtnColor(value)
                    listener?.onChanged(value)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Acts only below max and clamps the sum; with max 10 and step 3, 9 becomes 10, and at 10
     * nothing happens. The new text reaches the listener through the watcher.
     */
    private fun increment() {
        val input = getInput()
        if (input < limits.max) {
            binding.input.setText(
                Math.min(limits.max, (input + limits.step)).toString()
            )
        }
    }

    /**
     * Mirrors increment; with min 0 and step 3, 2 becomes 0, and at 0 nothing happens.
     */
    private fun decrement() {
        val input = getInput()
        if (input > limits.min) {
            binding.input.setText(
                Math.max(limits.min, (input - limits.step)).toString()
            )
        }
    }

    /**
     * Empty or unparseable text counts as min, so pressing plus on an empty field writes min plus
     * step.
     */
    private fun getInput() = binding.input.text.toString().toIntOrNull() ?: limits.min

    /**
     * A hand-typed value outside the limits greys out only the button that points further out;
     * with max 1000, typing 1200 leaves minus enabled and plus disabled.
     */
    private fun setBtnColor(input: Int) {
        with(binding) {
            btnDec.setTextColor(if (input > limits.min) enableColor else disableColor)
            btnInc.setTextColor(if (input < limits.max) enableColor else disableColor)
        }
    }

    /**
     * Limits are stored before the text is written because the watcher's recolouring reads
     * this.limits; a default of 5 with min 10 writes 10.
     */
    fun setLimits(limits: Limits<Int>, defaultValue: Int) {
        this.limits = limits
        binding.input.setText(
            when {
                defaultValue > limits.max -> limits.max
                defaultValue < limits.min -> limits.min
                else -> defaultValue
            }.toString()
        )
    }

    fun setListener(counterOnChangeListener: CounterOnChangeListener) {
        listener = counterOnChangeListener
    }

}
