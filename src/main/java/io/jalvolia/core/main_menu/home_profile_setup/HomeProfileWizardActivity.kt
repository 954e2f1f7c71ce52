/*
 * Runs a wizard that shows one page per home profile property from the view model, then sends all
 * collected answers as a single patch. Each page reports its answers through onClick. That
 * replaces any earlier entry for the same path and, when asked to save, moves to the next page and
 * bumps count. Once count reaches the number of properties, saveData sends the patch. The result
 * flow is collected for the activity's lifetime: the loading dialog is dismissed on each emission,
 * and the activity finishes on success or after the error dialog. Pressing back also saves, but
 * marks progress as incomplete.
 */
package io.jalvolia.core.main_menu.home_profile_setup

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consumption.domain.usecase.FetchSimilarHomesDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.home_profile.PatchHomeProfile
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqui.view_pager.EliqViewPager
import kotlinx.android.synthetic.main.activity_home_profile_setup.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeProfileWizardActivity : BaseActivity(), ViewPager.OnPageChangeListener, HomeProfileSaveListener {

    override val screen = Screen.HOME_PROFILE_SETUP

    private lateinit var homeProfile: List<Property>
    /**
     * Moves in step with viewPager.currentItem, because onClick and the previous arrow change both
     * together. The final save fires when it equals homeProfile.size.
     */
    private var count: Int = 0
    private var patchHomeProfile = mutableListOf<PatchHomeProfile>()
    internal val homeProfileViewModel by lazy { getViewModel() }

    /**
     * Reported through setProgressStatus on success. onBackPressed sets it to false before saving,
     * so a partial save is recorded as incomplete.
     */
    internal var progressCompleted = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(io.jalvolia.core.R.layout.activity_home_profile_setup)

        setBackArrow()
        setPreviousArrow()

        // Must be loaded before initView, which builds one page per property.
        homeProfile = homeProfileViewModel.getProperties()



        initView()

    }

    private fun initView() {
        val homeProfileViewPagerAdapter = HomeProfileViewPagerAdapter(supportFragmentManager)
        // Only the last page gets the complete label. With 4 properties, index 3 shows
        // button_complete and indexes 0 to 2 show next.
        homeProfile.forEachIndexed { index, property ->
            homeProfileViewPagerAdapter.addFragment(
                homeProfileViewModel.getTypedFragment(
                    property,
                    if (index == homeProfile.size - 1) translation.common.button_complete else translation.common.next
                )
            )
        }

        viewPager.adapter = homeProfileViewPagerAdapter
        viewPager.setPagingEnabled(false)
        // An offscreen limit equal to the property count keeps every page attached, so answers
        // already entered survive moving between pages.
        viewPager.offscreenPageLimit = homeProfile.size
        viewPager.addOnPageChangeListener(this)



        lifecycleScope.launch {

            // Any state other than Success or Error only dismisses the loading dialog.
            homeProfileViewModel.homeProfileResult.collectLatest { result ->

                dismissLoadingDialog()

                when (result) {
                    is HomeProfileResult.Success -> {
                        homeProfileViewModel.setHomeProfile(result.homeProfile)
                        homeProfileViewModel.setProgressStatus(progressCompleted)
                        moveToMain()
                    }
                    is HomeProfileResult.Error -> {
                        DialogFactory.buildGeneralErrorDialog(
                            this@HomeProfileWizardActivity,
                            positiveClickListener = {
                                moveToMain()
                            }).show()

                    }
                    else -> {
                        //No action
                    }
                }

            }

        }

    }

    private fun setPreviousArrow() {
        ivPreviousArrow.setOnClickListener {
            // Going back from the first page leaves the wizard for the confirmation screen and
            // finishes this activity.
            if (viewPager.currentItem == 0) {
                startActivity(
                    Intent(
                        this,
                        HomeProfileConfirmationActivity::class.java
                    )
                )
                finish()
            } else {
                viewPager.currentItem -= 1
                count--
            }
        }
    }

    /**
     * A tap outside the focused EditText clears its focus and hides the keyboard. The event is
     * still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((view).windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Shows the 1-based page number. For example, at position 0 of 5 properties the bar reads
        // 1 of 5. The title becomes the translated question for that property's key.
        pbHomeProfile.max = homeProfile.size
        pbHomeProfile.progress = position + 1
        setTitle(HomeProfileUtility.getQuestionTranslated(
            homeProfile[position].key,
            translation.home_profile_prompt
        ))
    }

    override fun onPageSelected(position: Int) {}

    override fun onClick(item: List<PatchHomeProfile>, save: Boolean) {
        // Only one earlier entry, matched on the first item's path, is removed. If none matches,
        // nothing is removed. Because the other items are appended without checking, duplicates
        // can build up, and saveData removes them.
        patchHomeProfile.remove(patchHomeProfile.firstOrNull { it.path == item.firstOrNull()?.path })
        patchHomeProfile.addAll(item)
        if (save) {
            viewPager.currentItem += 1
            // Counting only happens on save clicks. Reaching the last page's save therefore
            // triggers the patch.
            count++
            if (count == homeProfile.size) saveData()
        }

    }

    /**
     * distinctBy keeps the first entry for each path, so an earlier entry wins over a later
     * duplicate.
     */
    private fun saveData() {
        showLoadingDialog()
        //Remove possible duplicate paths
        patchHomeProfile = patchHomeProfile.distinctBy { it.path }.toMutableList()
        homeProfileViewModel.patchHomeProfile(patchHomeProfile)
    }

    internal fun moveToMain() {
        finish()
    }

    private fun getViewModel(): HomeProfileViewModel {
        val homeProfileViewModelFactory = HomeProfileViewModelFactory(
            RepositoryFactory.getHomeProfileRepository(this),
            RepositoryFactory.getLocationRepository(this),
            FetchSimilarHomesDataUseCaseImpl(RepositoryFactory.getLocationRepository(this)),
            GetLocationUseCaseImpl(RepositoryFactory.getLocationRepository(this))
        )
        return ViewModelProvider(this, homeProfileViewModelFactory).get(HomeProfileViewModel::class.java)
    }

    /**
     * Instead of navigating back, this saves whatever has been answered. The activity finishes
     * once the result arrives.
     */
    override fun onBackPressed() {
        progressCompleted = false
        saveData()
    }

}
