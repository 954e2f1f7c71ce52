/*
 * Fragment counterpart of the activity base. Toolbar wiring, the progress view and the loading
 * dialog are set up in onViewCreated, once the fragment's view exists. Every view lookup goes
 * through view, so helpers called before onViewCreated, or after the view is destroyed, do
 * nothing. Unlike the activity version, setTitle does not rebuild the toolbar; the toolbar is
 * configured only once, in onViewCreated.
 */
package io.jalvolia.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.analytics.TrackEventUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.databinding.NotImplementedPlaceholderBinding
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCaseImpl
import io.jalvolia.core.ui_components.LoadingDialog
import io.jalvolia.core.ui_components.TopLeftRightView
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.dep.NavigationBar
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Translation

/**
 * Base for all fragments: toolbar, progress and loading dialog are wired in onViewCreated, and
 * screen is reported to analytics on every resume.
 */
abstract class BaseFragment : Fragment() {

    abstract val screen: Screen

     /**
      * Both analytics fields are created at construction time, so they exist before the fragment
      * is attached.
      */
     val analyticsRepository: AnalyticsRepository =
        RepositoryFactory.getAnalyticsRepository()
     val trackEvent: TrackEventUseCaseImpl = TrackEventUseCaseImpl(analyticsRepository)
    /**
     * This is assigned in onViewCreated, so calling showLoadingDialog or dismissLoadingDialog
     * earlier throws.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * requireContext means the first access must happen while the fragment is attached, otherwise
     * it throws. After that, the cached value is returned.
     */
    val translation: Translation by lazy {
        val translationRepository = RepositoryFactory.getTranslationRepository(requireContext())
        val getTranslationUseCase = GetTranslationUseCaseImpl(translationRepository)
        getTranslationUseCase.invoke()
    }

    private val navigationBar: NavigationBar by lazy {
        AppData.brandConfig.menu.navigationBar
    }

     /**
      * This holds the view with id loading in the fragment's layout. It stays null when the layout
      * has no such view, which makes showProgress and hideProgress do nothing.
      */
     var progressBar: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is initialised here because its lookups go through view, which is only set
        // after onCreateView returns.
        initToolBar()
        progressBar = view.findViewById(R.id.loading)
        loadingDialog = LoadingDialog(requireContext())
    }

    override fun onResume() {
        super.onResume()
        if (screen.shouldTrack)
            // The same rules as the activity apply here: untracked screens are skipped, and the
            // concrete fragment class's simple name is reported.
            analyticsRepository.setCurrentScreen(
                requireActivity(), screen.screenName,
                className = this::class.java.simpleName
            )
    }

    private fun initToolBar() {
        setStatusBarPadding()
        val llLeft = view?.findViewById<View>(R.id.llLeft)
        if (llLeft != null && llLeft is TopLeftRightView) {
            llLeft.initViewItem(navigationBar.leftItem, this)
        }
        val llRight = view?.findViewById<View>(R.id.llRight)
        if (llRight != null && llRight is TopLeftRightView) {
            llRight.initViewItem(navigationBar.rightItem, this)
        }
    }

    private fun setStatusBarPadding() {
        // As in the activity, the toolbar gets top padding equal to the platform status bar
        // height, and no padding is added when that dimension is missing.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (resourceId > 0) {
                resources.getDimension(resourceId)
            } else {
                0f
            }

        if (statusBarHeight > 0) {
            view?.findViewById<View>(R.id.toolbarTopbar)
                ?.setPadding(0, statusBarHeight.toInt(), 0, 0)
        }
    }

    protected fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    protected fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    protected fun showLoadingDialog() {
        loadingDialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    protected fun setTitle(title: String) {
        val titleView =
            view?.findViewById<AppCompatTextView>(si.geni.mojgenisolar.R.id.tvTitle)
        titleView?.text = title
    }

    protected fun setBackArrow() {
        view?.findViewById<View>(R.id.llBackArrow)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { requireActivity().onBackPressed() }
        }
    }

    protected fun hideNotificationIcon() {
        view?.findViewById<View>(R.id.llLeft)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.llRight)?.visibility = View.INVISIBLE
    }

    /**
     * This returns the child fragment manager, so fragments added through it are nested inside
     * this fragment instead of being managed by the activity.
     */
    protected fun getSupportFragmentManager(): FragmentManager {
        return childFragmentManager
    }

    protected fun getNotImplementedView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = NotImplementedPlaceholderBinding.inflate(inflater, container, false)
        // At this point the fragment's view is still null, so a direct call would find nothing.
        // Posting the call defers it until the returned root has been set as the fragment's view.
        binding.root.post { hideNotificationIcon() }
        return binding.root
    }

    protected fun setScrollShadow(recyclerView: RecyclerView) {
        // The shadow view is looked up once, when this method is called. If that happens before
        // the view exists, shadowView stays null and the listener never changes anything.
        val shadowView = view?.findViewById<View>(R.id.topbarShadow)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (recyclerView.canScrollVertically(-1)) {
                    shadowView?.visibility = View.VISIBLE
                } else {
                    shadowView?.visibility = View.GONE
                }
            }
        })
    }

}
