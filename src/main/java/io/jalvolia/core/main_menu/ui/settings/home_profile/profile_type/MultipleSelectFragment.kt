/*
 * Shows one check box per possible value of a home-profile property and reports the checked set as
 * a replace patch. onCreate reads the property and button label from the arguments built by
 * newInstance, onAttach takes the hosting context as the save listener, and onViewCreated builds
 * the boxes and wires the save button. patchList holds the checked values; each toggle rewrites it
 * and sends a patch without redirect, while the button sends the same patch with redirect.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.checkbox.MaterialCheckBox
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.FragmentSingleSelectBinding
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileSaveListener
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.screens.Screen

class MultipleSelectFragment : BaseFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    override val screen = Screen.MULTIPLE_SELECT

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: FragmentSingleSelectBinding? = null

    private val binding get() = _binding!!

    private lateinit var property: Property
    private lateinit var mCallback: HomeProfileSaveListener
    private lateinit var btnText: String

    /**
     * Values of the currently checked options, in the order they were checked, and the source for
     * every patch this fragment sends.
     */
    private val patchList: MutableList<String> = mutableListOf()

    companion object {
        @JvmStatic
        fun newInstance(property: Property, btnText: String) = MultipleSelectFragment().apply {
            arguments = Bundle().apply {
                putSerializable("property", property)
                putString("btnText", btnText)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if there are no arguments, and the cast fails if no property was
        // stored under this key.
        property = requireArguments().getSerializable("property") as Property
        btnText = requireArguments().getString("btnText", translation.common.button_save)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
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
        // The hosting context must implement HomeProfileSaveListener; any other context ends
        // attach with a ClassCastException.
        mCallback = try {
            context as HomeProfileSaveListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MyInterface ")
        }
    }

    private fun createRadioButton() {
        // Cleared first so that a rebuilt view, which re-adds the preselected values below, leaves
        // no stale or repeated entries.
        patchList.clear()
        val materialCheckBoxes = arrayOfNulls<MaterialCheckBox>(property.possible_values.size)

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.darkPrimaryText),
            ContextCompat.getColor(requireContext(), R.color.activeRadioButton)
        )

        // Paired by position with colors: unchecked boxes get the first color and checked boxes
        // get the second.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        for (i in property.possible_values.indices) {
            materialCheckBoxes[i] = MaterialCheckBox(requireContext()).apply {
                text = " ${HomeProfileUtility.getValue(property.possible_values[i], translation)}"
                // The index doubles as the view id so the checked option can be looked up later
                id = i

                TextViewCompat.setTextAppearance(this, R.style.eliqBodyRegularText)
                buttonTintList = ColorStateList(states, colors)

                // A non-null current value is treated as a list; options whose value it contains
                // start checked, are styled as links and are seeded into patchList.
                if (property.value != null && (property.value as List<*>).contains(property.possible_values[i].value)) {
                    isChecked = true
                    TextViewCompat.setTextAppearance(this, R.style.eliqLinkText)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.darkPrimaryText))
                    patchList.add(property.possible_values[i].value)
                }
            }
            binding.llRadioButton.addView(materialCheckBoxes[i])
            // The listener is attached only after the box has its initial checked state, so the
            // preselection above sends no patches.
            materialCheckBoxes[i]!!.setOnCheckedChangeListener(this)
        }
    }

    override fun onClick(v: View?) = saveData(true)

    private fun saveData(redirect: Boolean) {
        // Duplicates are dropped and an empty selection becomes null, so unchecking every box
        // sends a replace with a null value, while checking a then b sends [a, b].
        val value = patchList.distinct().ifEmpty { null }
        val patch = PatchHomeProfile("replace", "properties/${property.key}", value)
        val list = listOf(patch)
        mCallback.onClick(list, redirect)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
            isChecked.also { b ->
                TextViewCompat.setTextAppearance(
                    buttonView,
                    if (b) R.style.eliqLinkText else R.style.eliqBodyRegularText
                )
                buttonView.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkPrimaryText))
            }

            val index = property.possible_values[buttonView.id].value

            // Checking adds the option's value only if it is not already there, and unchecking
            // removes it; the new set is then sent without redirect.
            if (isChecked) {
                if (!patchList.contains(index))
                    patchList.add(index)
            } else patchList.remove(index)

            saveData(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
