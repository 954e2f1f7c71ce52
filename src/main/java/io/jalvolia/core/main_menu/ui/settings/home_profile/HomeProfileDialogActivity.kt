/*
 * Shows one home-profile question as a dialog-style screen: it reads the Property passed in the
 * intent, sets the translated question and icon, and adds the fragment the view model picks for
 * that property. When that fragment calls onClick with save set, the activity shows a loading
 * dialog and sends the patches to the view model. The collector started in initView dismisses the
 * loading dialog on each result. On success it stores the profile and leaves; on error it shows an
 * error dialog whose action also leaves. Leaving goes through moveToBack, which flags progress in
 * the view model before onBackPressed finishes the activity or pops the fragment stack.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.usecase.FetchSimilarHomesDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileResult
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileSaveListener
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileViewModel
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileViewModelFactory
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.LoadingDialog
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeProfileDialogActivity : BaseActivity(), HomeProfileSaveListener {

    override val screen = Screen.HOME_PROFILE_DIALOG

    /**
     * Lazy, so the view model and its repositories are first built inside initView, after
     * setContentView.
     */
    private val homeProfileViewModel: HomeProfileViewModel by lazy {
        getViewModel()
    }
    private lateinit var baseFragment: BaseFragment
    lateinit var loadingDialog: LoadingDialog

    private lateinit var saveBtnText: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every API level except 26 is locked to portrait; on 26 the orientation is left as it is.
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        setContentView(R.layout.activity_home_profile_dialog)
        findViewById<LinearLayoutCompat>(R.id.toolbarTopbar).apply {
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        }
        setBackArrow()
        initView()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)
        // Throws if the "item" extra is missing or is not a Property.
        val property = intent.getSerializableExtra("item") as Property
        saveBtnText = translation.common.button_save
        setTitle(
            HomeProfileUtility.getQuestionTranslated(property.key, translation.home_profile_prompt))


        findViewById<AppCompatImageView>(R.id.ivIcon).setBackgroundResource(
            HomeProfileUtility.getIcon(
                property.key
            )
        )
        baseFragment = homeProfileViewModel.getTypedFragment(property, saveBtnText)
        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a duplicate. baseFragment is still rebuilt on the line above.
        if (supportFragmentManager.findFragmentById(R.id.fragment) == null) {
            // Adding to the back stack makes backStackEntryCount 1, which onBackPressed treats as
            // "finish the activity".
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, baseFragment)
                .addToBackStack(null).commit()
        }
        lifecycleScope.launch {
            // collectLatest cancels any handling still running when a newer result arrives.
            // dismiss runs for every result, including results that arrive when no save was
            // started.
            homeProfileViewModel.homeProfileResult.collectLatest {
                loadingDialog.dismiss()
                if (it is HomeProfileResult.Success) {
                    homeProfileViewModel.setHomeProfile(it.homeProfile)
                    moveToBack()
                } else if (it is HomeProfileResult.Error) {
                    DialogFactory.buildGeneralErrorDialog(this@HomeProfileDialogActivity) {
                        moveToBack()
                    }.show()
                } else if (it is HomeProfileResult.ProgressCompleted) {

                }
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Checks focus only when a gesture starts, so drags and lifts are not tested.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // A tap outside the focused field's visible bounds drops focus and hides the
                // keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(event)
    }

    override fun onClick(item: List<PatchHomeProfile>, save: Boolean) {
        // When save is false nothing is sent and the loading dialog stays hidden.
        if (save) {
            loadingDialog.show()
            homeProfileViewModel.patchHomeProfile(
                item.distinctBy { it.path }
                    .toMutableList()
            )
        }
    }


    fun moveToBack() {
        // This runs in a coroutine, so onBackPressed below proceeds without waiting for the flag
        // to be set.
        lifecycleScope.launch {
            homeProfileViewModel.setProgressStatus(true)
        }
        onBackPressed()
    }

    private fun getViewModel(): HomeProfileViewModel {
        val factory = HomeProfileViewModelFactory(
            RepositoryFactory.getHomeProfileRepository(this@HomeProfileDialogActivity),
            RepositoryFactory.getLocationRepository(this@HomeProfileDialogActivity),
            FetchSimilarHomesDataUseCaseImpl(RepositoryFactory.getLocationRepository(this@HomeProfileDialogActivity)),
            GetLocationUseCaseImpl(RepositoryFactory.getLocationRepository(this@HomeProfileDialogActivity))
        )
        // The provider is scoped to this activity, so the same instance survives configuration
        // changes, and the factory is used only when no instance exists yet.
        return ViewModelProvider(
            this@HomeProfileDialogActivity,
            factory
        ).get(HomeProfileViewModel::class.java)
    }

    override fun onBackPressed() {
        when {
            // One entry is the question fragment itself; popping it would leave an empty
            // container, so the activity finishes instead.
            supportFragmentManager.backStackEntryCount == 1 -> {
                finish()
            }
            supportFragmentManager.backStackEntryCount > 1 -> {
                supportFragmentManager.popBackStack()
            }
            else -> {
                super.onBackPressed()
            }
        }
        // The fade is applied whichever branch ran.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

}
