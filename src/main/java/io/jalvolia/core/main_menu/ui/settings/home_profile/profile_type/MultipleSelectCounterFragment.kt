/*
 * Lets the user set a count for each item in a grouped home profile property, with one
 * CounterTextView per entry of property.list. The property and the button text come in through
 * newInstance's bundle and are read in onCreate. The host activity must implement
 * HomeProfileSaveListener. Each counter change records a replace patch and at once sends all
 * patches so far without dismissing; the save button sends them again with dismiss set.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile.profile_type

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.databinding.FragmentSingleSelectBinding
import io.jalvolia.core.listener.CheckBoxCounterListener
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileSaveListener
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.core.ui_components.CounterTextView
import io.jalvolia.eliqmodels.home_profile.Limits
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.screens.Screen
import kotlin.math.roundToInt

class MultipleSelectCounterFragment : BaseFragment(), View.OnClickListener, CheckBoxCounterListener {

    override val screen = Screen.MULTIPLE_SELECT


    private lateinit var property: Property
    private var _binding: FragmentSingleSelectBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var mCallback: HomeProfileSaveListener
    private lateinit var btnText: String

    /**
     * Holds at most one patch per path, because onChanged removes the earlier patch for a path
     * before adding the new one.
     */
    private val patchList: MutableList<PatchHomeProfile> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        property = requireArguments().getSerializable("property") as Property
        // The default applies only when the bundle lacks btnText, and newInstance always supplies
        // it.
        btnText = requireArguments().getString("btnText", translation.common.button_save)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSingleSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(HomeProfileUtility.getQuestionTranslated(property.key, translation.home_profile_prompt))
        createView()
        binding.btnSave.text = btnText
        binding.btnSave.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = context as HomeProfileSaveListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MyInterface ")
        }
    }

    private fun createView() {
        val lst = property.list
        val views = arrayOfNulls<CounterTextView>(lst.size)
        // Each view's id is the item's index in property.list, the same index onChanged uses to
        // look up the item.
        for ((counter, item) in lst.withIndex()) {
            views[counter] = CounterTextView(requireContext())
            val title =
                " " + HomeProfileUtility.getTranslatedValue(item.key, translation)
            views[counter]?.apply {
                // Limits are truncated to ints, so 1.9 becomes 1. The current value goes through
                // text to a rounded int: 2.0 gives 2, and a missing value gives 0.
                setData(
                    title, Limits(
                        item.limits.max.toInt(),
                        item.limits.min.toInt(),
                        item.limits.step.toInt()
                    ), (item.value ?: 0.0).toString().toDouble().roundToInt()
                )
                id = counter
                setListener(this@MultipleSelectCounterFragment)
                binding.llRadioButton.addView(this)
            }
        }
    }

    override fun onClick(v: View?) {
        saveData(true)
    }

    private fun saveData(dismiss: Boolean) {
        // if same path exists dismiss it
        val seen: MutableSet<String> = HashSet()
        val patchHomeProfiles: MutableList<PatchHomeProfile> = ArrayList()
        for (profile in patchList)
            // HashSet.add returns false for a path already seen, so only the first patch for each
            // path is passed on, in list order.
            if (seen.add(profile.path))
                patchHomeProfiles.add(profile)
        mCallback.onClick(patchHomeProfiles, dismiss)
    }

    override fun onChanged(position: Int, value: Int) {
        val property = property.list[position]
        // The path joins group key and item key with a slash; for example, "appliances" and
        // "fridges" give "appliances/fridges".
        val key = this.property.key + "/" + property.key
        val proProperty = PatchHomeProfile("replace", key, value)
        // Removing first keeps only the latest count for a path and moves it to the end of the
        // list.
        patchList.removeIf { it.path == proProperty.path }
        patchList.add(proProperty)
        // Each change sends the full patch list, not just this item, with dismiss false.
        saveData(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Arguments go in the bundle so they survive fragment recreation; Property must be
     * Serializable for putSerializable.
     */
    companion object {
        @JvmStatic
        fun newInstance(property: Property, btnText: String): MultipleSelectCounterFragment {
            val fragment = MultipleSelectCounterFragment()
            val bundle = Bundle()
            bundle.putSerializable("property", property)
            bundle.putString("btnText", btnText)
            fragment.arguments = bundle
            return fragment
        }
    }
}
