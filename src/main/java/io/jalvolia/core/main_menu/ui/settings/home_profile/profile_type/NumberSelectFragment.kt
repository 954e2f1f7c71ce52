/*
 * Lets the user pick a whole-number home-profile property with a seek bar and a linked text field,
 * then sends it as a replace patch. onCreate reads the property and button label from the
 * arguments, onAttach takes the hosting context as the save listener, and onViewCreated sets the
 * title, the unit and, when the property has limits, the controls. The seek bar and the text field
 * keep each other and property.value in step; releasing the bar saves without redirect, and the
 * save button saves with redirect.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.material.button.MaterialButton
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.FragmentNumberSelectBinding
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileSaveListener
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.screens.Screen
import kotlin.math.roundToInt

class NumberSelectFragment : BaseFragment(), View.OnClickListener {
    override val screen = Screen.NUMBER_SELECT

    private var _binding: FragmentNumberSelectBinding? = null

    private val binding get() = _binding!!

    /**
     * Shared state: both controls write the chosen number into its value, and saveData reads it
     * from there.
     */
    internal var property: Property? = null
    private lateinit var btnText: String
    private lateinit var mCallback: HomeProfileSaveListener

    companion object {
        @JvmStatic
        fun newInstance(property: Property, btnText: String) = NumberSelectFragment().apply {
            arguments = Bundle().apply {
                putSerializable("property", property)
                putString("btnText", btnText)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        property = requireArguments().getSerializable("property") as Property
        btnText = requireArguments().getString("btnText", translation.common.button_save)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNumberSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        property?.key?.let { setTitle(HomeProfileUtility.getQuestionTranslated(it, translation.home_profile_prompt)) }
        // Only living_area gets a unit string; for any other key the unit field keeps its laid-out
        // text.
        val unit = when (property?.key) {
            "living_area" -> view.resources.getString(R.string.areaUnit)
            else -> ""
        }

        // Without limits initView never runs, so the bar, text field and unit field are left
        // unset.
        property?.limits?.let {
            initView(unit = unit, min = it.min.toInt(), max = it.max.toInt(), step = it.step.toInt())
        }

        requireView().findViewById<MaterialButton>(R.id.btnSave).text = btnText
        requireView().findViewById<MaterialButton>(R.id.btnSave).setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCallback = try {
            context as HomeProfileSaveListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MyInterface ")
        }
    }

    private fun initView(unit: String, min: Int, max: Int, step: Int) {
        // Goes through a string so any numeric value type can be parsed; a missing value becomes
        // 0, and 72.6 becomes 73.
        val propertyValue = (property?.value ?: 0.0).toString().toDouble().roundToInt()

        initSeekBar(max, step, propertyValue)
        initTextField(propertyValue, min, max)
        initUnitField(unit, propertyValue, max)
    }

    private fun initUnitField(unit: String, propertyValue: Int, max: Int) {
        if (unit.isNotEmpty()) {
            unitText = " $unit"
            unitTextMaxValue = "+ $unit"
            setUnitField(propertyValue, max)
        }
    }

    private fun initTextField(propertyValue: Int, min: Int, max: Int) {
        // The initial text is set before the watcher is attached, so it writes nothing back to the
        // bar or the property.
        binding.tvSeekBar.text = propertyValue.toString()
        binding.tvSeekBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString()?.toIntOrNull() ?: return
                // Out-of-range or non-numeric input is ignored and leaves the bar and property
                // unchanged; an accepted value is stored but not sent until the bar is released or
                // save is pressed.
                if (value in min..max) {
                    // Setting progress from code reports fromUser as false, so the bar does not
                    // write the text back.
                    binding.seekBar.progress = value
                    setUnitField(value, max)
                    property?.value = value
                }
            }
        })
    }

    private fun initSeekBar(max: Int, step: Int, propertyValue: Int) {
        with(binding.seekBar) {
            // Only the maximum is set on the bar; its lower bound is applied in onProgressChanged.
            this.max = max
            incrementProgressBy(step)
            progress = propertyValue
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Keeps the last reported progress, and reads the initial value until the first change.
            var progressChangedValue: Int = propertyValue
            val minValue: Int = property?.limits?.min?.toInt() ?: 0

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress below the minimum is raised to it: with min 10, dragging to 4 shows 10,
                // and the text watcher then moves the bar back to 10.
                progressChangedValue = progress.coerceAtLeast(minValue)

                if (fromUser) {
                    binding.tvSeekBar.text = progressChangedValue.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The value is stored and sent only when a drag ends, not on every step.
                property?.value = progressChangedValue
                saveData(false)
            }
        })
    }

    private var unitText = ""
    private var unitTextMaxValue = "+"
    internal fun setUnitField(propertyValue: Int, maxValue: Int) {
        // At or above the maximum the plus form is shown, so a value of 300 with max 300 shows the
        // plus text; below it the plain unit is shown.
        binding.tvUnit.text = if (propertyValue >= maxValue) unitTextMaxValue else unitText
    }

    override fun onClick(v: View?) = saveData(true)

    private fun saveData(redirect: Boolean) {
        val patch = PatchHomeProfile("replace", "properties/${property?.key}", property?.value)
        val list = listOf(patch)
        mCallback.onClick(list, redirect)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
