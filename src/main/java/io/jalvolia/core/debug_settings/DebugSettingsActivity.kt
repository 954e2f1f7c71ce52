/*
 * Builds a debug screen that shows the build version and push token, then one row per feature
 * toggle: a switch for Boolean values and a spinner for enum values. Edits are held in
 * DebugSettingsViewModel only as pending changes, and Save commits them and closes the screen.
 * Each feature's key label is coloured to show whether the current choice matches its original
 * value. Two buttons invalidate stored tokens through the view model.
 */
package io.jalvolia.core.debug_settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityDebugSettingsBinding
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.features.EliqBuildInfo
import io.jalvolia.features.toggle.Feature

class DebugSettingsActivity : BaseActivity() {

	override val screen: Screen = Screen.DEBUG_SETTINGS

	/**
	 * Created lazily, so the factory runs only after the activity exists and can be used as the
	 * Context.
	 */
	private val viewModel: DebugSettingsViewModel by lazy {
		initViewModel()
	}
	private val buildInfo = EliqBuildInfo()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The order matters here: initView uses findViewById, which only finds views after this
		// sets the layout.
		initBinding()
		initTopBar()
		initView()
	}

	private fun initView() {
		findViewById<SettingsValueView>(R.id.build_text)
			.setText("${buildInfo.versionName} (${buildInfo.versionCode})")
		findViewById<SettingsValueView>(R.id.device_token_text)
			.setText(AppData.fcmToken)
		findViewById<SettingsValueView>(R.id.device_token_text)
			.setSelectable(true)
		val features = viewModel.features
		val views = mutableListOf<View>()
		features.forEach {
			// A feature whose value is neither a Boolean nor an enum gets no row.
			val view = when (it.value) {
				is Boolean -> buildSwitch(it)
				is Enum<*> -> buildDropDown(it as Feature<Enum<*>>)
				else -> null
			}
			if (view != null) views.add(view)
		}
		views.forEach {
			findViewById<LinearLayout>(R.id.debug_list).addView(it)
		}
		findViewById<Button>(R.id.btnSave).setOnClickListener {
			// Pending edits are applied only here. Leaving the screen any other way skips
			// saveFeatures, so changes made in the rows are not applied.
			viewModel.saveFeatures()
			finish()
		}
		findViewById<Button>(R.id.btnClearAccessToken).setOnClickListener {
			viewModel.clearAccessToken()
		}
		findViewById<Button>(R.id.btnClearRefreshToken).setOnClickListener {
			viewModel.clearRefreshToken()
		}
	}

	private fun initTopBar() {
		setBackArrow()
		hideNotificationIcon()
		setTitle("Debug Settings")
	}


	private fun buildSwitch(feature: Feature<*>): View {
		val view = layoutInflater.inflate(
			R.layout.settings_switch,
			findViewById(R.id.debug_list),
			false
		)
		val featureKeyText = view.findViewById<TextView>(R.id.feature_key_text)
		val switch = view.findViewById<Switch>(R.id.feature_switch)
		switch.text = feature.description
		// The initial state comes from the current value, while originalValue is what the key
		// label is compared against.
		switch.isChecked = feature.value as Boolean
		switch.setOnCheckedChangeListener { _, isChecked ->
			viewModel.changeFeatureValue(feature.key, isChecked)
			// The key label uses the primary colour when the switch matches originalValue, and the
			// secondary colour otherwise.
			featureKeyText.setTextColor(
				view.getKeyTextColor(
					isChecked == feature.originalValue
				)
			)
		}
		featureKeyText.text = "[${feature.key}]"
		featureKeyText.setTextColor(
			view.getKeyTextColor(
				(feature.value == feature.originalValue)
			)
		)
		return view
	}

	private fun buildDropDown(feature: Feature<out Enum<*>>): View {
		val view = layoutInflater.inflate(
			R.layout.settings_debug_spinner,
			findViewById(R.id.debug_list),
			false
		)
		val featureKeyText = view.findViewById<TextView>(R.id.feature_key_text)
		val spinner = view.findViewById<Spinner>(R.id.feature_spinner)
		val header = view.findViewById<TextView>(R.id.feature_header)
		header.text = feature.description
		// The entries are the enum's constant names in declaration order, so position i matches
		// ordinal i.
		val displays = feature.value.javaClass.enumConstants?.map { it.name } ?: listOf()
		spinner.adapter = ArrayAdapter(view.context,
			android.R.layout.simple_spinner_item, displays)
		spinner.setSelection(feature.value.ordinal)
		spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(
				parent: AdapterView<*>?,
				selectedView: View?,
				position: Int,
				id: Long
			) {
				// The change is recorded as the constant's name String, not the enum itself, so
				// saveFeatures receives a String for enum features.
				val value = spinner.adapter.getItem(position) as String
				viewModel.changeFeatureValue(feature.key, value)
				// Names are compared because value is a String here.
				featureKeyText.setTextColor(view.getKeyTextColor(value == feature.originalValue.name))
			}
			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		featureKeyText.text = "[${feature.key}]"
		featureKeyText.setTextColor(
			view.getKeyTextColor(
				feature.value.ordinal == feature.originalValue.ordinal
			)
		)
		return view
	}

	/**
	 * The primary button text colour marks an unchanged value, and the secondary colour marks a
	 * changed one.
	 */
	private fun View.getKeyTextColor(isOriginal: Boolean) =
		ContextCompat.getColor(context, if (isOriginal) R.color.primaryButtonText else R.color.secondaryButtonText)

	private fun initBinding() {
		val binding: ActivityDebugSettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_debug_settings)
		binding.lifecycleOwner = this
	}

	/**
	 * ViewModelProvider keeps the view model across configuration changes, so the factory runs
	 * only when this activity has none yet.
	 */
	private fun initViewModel() = ViewModelProvider(
		this,
		DebugSettingsViewModelFactory(
			MutableFeatures.create(this),
			RepositoryFactory.getTokenRepository(this)
		)
	).get(DebugSettingsViewModel::class.java)
}
