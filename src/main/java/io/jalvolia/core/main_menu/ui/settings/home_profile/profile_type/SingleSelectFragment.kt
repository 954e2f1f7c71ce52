/*
 * Shows a home-profile property's possible values as a radio group built at runtime and reports
 * the chosen value to the host activity as a single replace operation. newInstance packs the
 * property and button label into arguments, which onCreate reads back, and onAttach captures the
 * host as the HomeProfileSaveListener that receives every patch. onViewCreated builds the buttons,
 * pre-checks the one matching the current value and wires the listeners. Each new selection writes
 * into the shared property and sends a patch with save false, while the save button sends the same
 * patch with save true.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.radiobutton.MaterialRadioButton

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.FragmentSingleSelectBinding
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileSaveListener
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.screens.Screen

class SingleSelectFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener,
    RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Changed in place when the selection changes, so saveData always reads the latest chosen
     * value.
     */
    private lateinit var property: Property
    private lateinit var btnText: String
    private lateinit var mCallback: HomeProfileSaveListener
    private var _binding: FragmentSingleSelectBinding? = null
    override val screen: Screen = Screen.SINGLE_SELECT

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        property = requireArguments().getSerializable("property") as Property
        // When no label was passed, the button falls back to the translated common save text.
        btnText = requireArguments().getString("btnText", translation.common.button_save)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSingleSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createRadioButton()
        binding.btnSave.text = btnText
        binding.btnSave.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // onAttach runs before onCreate and onViewCreated, so the listener is set before any
            // selection or click can call saveData.
            mCallback = context as HomeProfileSaveListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MyInterface ")
        }
    }


    private fun createRadioButton() {
        // One slot per possible value; the index of each slot is also used as the button's view
        // id.
        val mRadioButtons = arrayOfNulls<MaterialRadioButton>(property.possible_values.size)
        val mRadioGroup = RadioGroup(requireContext())

        // The colors and states are parallel arrays: the not-checked state (negated attribute)
        // maps to darkPrimaryText and the checked state to activeRadioButton.
        val textColors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.darkPrimaryText),
            ContextCompat.getColor(requireContext(), R.color.activeRadioButton)
        )
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        mRadioGroup.orientation = RadioGroup.VERTICAL
        for (i in property.possible_values.indices) {
            mRadioButtons[i] = MaterialRadioButton(requireContext())
            // The leading space pads the label away from the radio circle.
            val radioButtonText = " " + HomeProfileUtility.getValue(property.possible_values[i], translation)

            mRadioButtons[i]?.text = radioButtonText
            // The group's callback uses the id as an index into possible_values, e.g. checking the
            // third button gives checkedId 2 and possible_values[2].
            mRadioButtons[i]?.id = i
            mRadioButtons[i]?.let {
                TextViewCompat.setTextAppearance(it, R.style.eliqBodyRegularText)
                it.buttonTintList = ColorStateList(states, textColors)

                // A null value leaves every button unchecked. A match is checked before the
                // button's listener is attached, so the checked style is applied by hand here
                // rather than through onCheckedChanged.
                if (property.value != null) {
                    if (property.value == property.possible_values[i].value) {
                        it.isChecked = true
                        TextViewCompat.setTextAppearance(it, R.style.eliqLinkText)
                        it.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.darkPrimaryText
                            )
                        )
                    }
                }
                it.setOnCheckedChangeListener(this)

                mRadioGroup.addView(it)
            }
        }

        binding.llRadioButton.addView(mRadioGroup)
        // The group listener is attached only after all buttons are added and any current value is
        // checked, so building the view does not send a patch.
        mRadioGroup.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        // checkedId is the button index assigned in createRadioButton.
        property.value = property.possible_values[checkedId].value
        // Passes false where the save button passes true; what the flag means is left to the
        // listener.
        saveData(false)
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        button?.let {
            if (isChecked) {
                TextViewCompat.setTextAppearance(button, R.style.eliqLinkText)
            } else {
                TextViewCompat.setTextAppearance(button, R.style.eliqBodyRegularText)
            }
            // The text color is set again after the appearance change, so checked and unchecked
            // buttons both end up in darkPrimaryText.
            button.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.darkPrimaryText
                )
            )
        }
    }

    override fun onClick(view: View?) {
        saveData(true)
    }

    private fun saveData(save: Boolean) {
        // For a property key "k" the path is "properties/k"; the value may be null if nothing has
        // been selected.
        val key = "properties/${property.key}"
        val operation = "replace"
        val value = property.value

        val patchHomeProfileList = listOf(PatchHomeProfile(operation, key, value))

        mCallback.onClick(patchHomeProfileList, save)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Arguments go through a Bundle so onCreate can read them back when the fragment is
         * created again.
         */
        @JvmStatic
        fun newInstance(property: Property, btnText: String) =
            SingleSelectFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("property", property)
                    putString("btnText", btnText)
                }
            }
    }

}
