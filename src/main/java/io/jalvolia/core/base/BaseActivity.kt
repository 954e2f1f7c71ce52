/*
 * Gives activities their shared behaviour. Each onCreate overload sets the status bar flags and
 * creates the loading dialog, while translations and the brand navigation bar load lazily on first
 * use. The toolbar helpers look views up by id in the current content view and null-check each
 * one, so layouts without a given view are left unchanged. Scroll listeners show a top-bar shadow
 * whenever content is scrolled away from the top.
 */
package io.jalvolia.core.base

import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.analytics.TrackEventUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCaseImpl
import io.jalvolia.core.ui_components.LoadingDialog
import io.jalvolia.core.ui_components.TopLeftRightView
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.dep.NavigationBar
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Translation

/**
 * Base for all activities: subclasses supply screen, which is reported to analytics on every
 * resume.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val screen: Screen

    /**
     * Both analytics fields are built when the activity object is constructed, before onCreate, so
     * they are usable in any lifecycle method.
     */
    protected val analyticsRepository: AnalyticsRepository =
        RepositoryFactory.getAnalyticsRepository()
    protected val trackEvent: TrackEventUseCaseImpl = TrackEventUseCaseImpl(analyticsRepository)

    /**
     * This is assigned in either onCreate overload. Calling showLoadingDialog or
     * dismissLoadingDialog before that throws, because the lateinit is still unset.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * This is resolved on first access only, so screens that never read it never query the
     * translation repository. The result is then cached for the activity's lifetime.
     */
    val translation: Translation by lazy {
        val translationRepository = RepositoryFactory.getTranslationRepository(this)
        val getTranslationUseCase = GetTranslationUseCaseImpl(translationRepository)
        getTranslationUseCase.invoke()
    }

    private val navigationBar: NavigationBar by lazy {
        AppData.brandConfig.menu.navigationBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        loadingDialog = LoadingDialog(this)
    }

    /**
     * This overload repeats the same setup, so the dialog and status bar are ready whichever
     * onCreate variant the system calls.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        initStatusBar()
        loadingDialog = LoadingDialog(this)
    }

    protected fun trackScreen(screenType: Screen) {
        // Screens with shouldTrack false are skipped. The class name reported is the concrete
        // subclass's simple name, not BaseActivity.
        if (screenType.shouldTrack)
            analyticsRepository.setCurrentScreen(
                this, screenType.screenName,
                className = this::class.java.simpleName
            )
    }

    override fun onResume() {
        super.onResume()
        trackScreen(screen)
    }

    private fun initStatusBar() {
        val apiVersion: Int = Build.VERSION.SDK_INT
        // The light status bar flag requires API 23 (M). Below that, only the fullscreen layout
        // flag is set, so content still draws under the status bar.
        val flags =
            if (apiVersion >= Build.VERSION_CODES.M) {
                // Use the new API
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        window.decorView.systemUiVisibility = flags
    }

    /**
     * This is called only from setTitle. The left and right items are configured only when those
     * views are TopLeftRightView instances.
     */
    private fun initToolbar() {
        setStatusBarPadding()
        val llLeft = findViewById<View>(R.id.llLeft)
        if (llLeft != null && llLeft is TopLeftRightView) {
            llLeft.initViewItem(navigationBar.leftItem, this)
        }
        val llRight = findViewById<View>(R.id.llRight)
        if (llRight != null && llRight is TopLeftRightView) {
            llRight.initViewItem(navigationBar.rightItem, this)
        }
    }

    private fun setStatusBarPadding() {
        // This looks up the platform's status bar height. If the dimension is missing, the id is 0
        // and no padding is added. Otherwise the toolbar is pushed down by that height, because
        // the fullscreen layout flag lets content draw under the status bar.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (resourceId > 0) {
                resources.getDimension(resourceId)
            } else {
                0f
            }

        if (statusBarHeight > 0) {
            findViewById<View>(R.id.toolbarTopbar)?.setPadding(0, statusBarHeight.toInt(), 0, 0)
        }
    }


    protected fun showProgress() {
        findViewById<View>(R.id.loading)?.visibility = View.VISIBLE
    }

    protected fun hideProgress() {
        findViewById<View>(R.id.loading)?.visibility = View.GONE
    }

    protected fun showLoadingDialog() {
        loadingDialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    protected fun setTitle(title: String) {
        // Setting the title also configures the toolbar, so it only has an effect after
        // setContentView has installed a layout containing these views.
        initToolbar()
        val titleView =
            findViewById<AppCompatTextView>(si.geni.mojgenisolar.R.id.tvTitle)
        titleView?.text = title
    }

    protected fun hideNotificationIcon() {
        findViewById<View>(R.id.llLeft)?.visibility = View.INVISIBLE
        findViewById<View>(R.id.llRight)?.visibility = View.INVISIBLE
    }

    protected fun setBackArrow() {
        // When the layout has no back arrow view, this does nothing.
        findViewById<View>(R.id.llBackArrow)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { this@BaseActivity.onBackPressed() }
        }
    }

    protected fun setShareButton(listener: View.OnClickListener) {
        findViewById<View>(R.id.buttonShare)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(listener)
        }
    }

    /** Shadow **/
    protected fun setScrollShadow(scrollView: ScrollView) {
        val shadowView = findViewById<View>(R.id.topbarShadow)
        val apiVersion: Int = Build.VERSION.SDK_INT
        // View.OnScrollChangeListener exists only from API 23, so on older versions no shadow
        // listener is installed and the shadow keeps its current visibility.
        if (apiVersion >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 0) {
                    shadowView?.visibility = View.VISIBLE
                } else {
                    shadowView?.visibility = View.GONE
                }
            })
        }
    }

    protected fun setScrollShadow(recyclerView: RecyclerView) {
        val shadowView = findViewById<View>(R.id.topbarShadow)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // canScrollVertically(-1) is true while the list can still scroll up, that is,
                // while it is not at its top. The shadow is therefore visible whenever any content
                // is scrolled out of view above.
                if (recyclerView.canScrollVertically(-1)) {
                    shadowView?.visibility = View.VISIBLE
                } else {
                    shadowView?.visibility = View.GONE
                }
            }
        })
    }

    protected fun setNotImplementedView(title: String = "") {
        // The placeholder layout must be set first, so that the lookups that follow find its
        // toolbar views rather than those of a previous layout.
        setContentView(R.layout.not_implemented_placeholder)
        hideNotificationIcon()
        setBackArrow()
        setTitle(title)
    }

}
