/*
 * Compound view showing a title next to a counter. It forwards each counter change to a
 * CheckBoxCounterListener together with a view id, so one listener can tell several of these views
 * apart.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import io.jalvolia.core.databinding.MultiSelectCounterViewBinding
import io.jalvolia.core.listener.CheckBoxCounterListener
import io.jalvolia.core.listener.CounterOnChangeListener
import io.jalvolia.eliqmodels.home_profile.Limits

class CounterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val binding = MultiSelectCounterViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var checkBoxCounterListener: CheckBoxCounterListener? = null

    init {
        binding.counter.setListener(object: CounterOnChangeListener {

            override fun onChanged(value: Int) {
                // Changes that happen before setListener is called are dropped. The id is read
                // from the binding root's parent at the time of the change.
                checkBoxCounterListener?.onChanged((binding.root.parent as CounterTextView).id, value)
            }

        })
    }

    /**
     * Setting limits rewrites the counter's text with the clamped default, so a listener that is
     * already set receives that value as a change.
     */
    fun setData(title: String, limits: Limits<Int>, defaultValue: Int) {
        binding.apply {
            tvTitle.text = title
            counter.setLimits(limits, defaultValue)
        }
    }

    fun setListener(checkBoxCounterListener: CheckBoxCounterListener) {
        this.checkBoxCounterListener = checkBoxCounterListener
    }

}
