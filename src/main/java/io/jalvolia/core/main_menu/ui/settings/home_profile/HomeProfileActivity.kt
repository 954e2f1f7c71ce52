/*
 * Shows the home profile screen: a header image, a prompt and a list of properties that opens an
 * edit dialog when tapped. A lazily built view model supplies all data. The activity collects two
 * flows from it: a result flow that drives loading, errors and the similar-homes fetch, and an
 * image flow that reloads the header picture. The list is built whenever the homeProfile LiveData
 * holds a non-null value. The loading dialog shown in setUpView is dismissed either by the first
 * result or by the list being built.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.consumption.domain.usecase.FetchSimilarHomesDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.databinding.ActivityHomeProfileBinding
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileResult
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileViewModel
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileViewModelFactory
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.getOrKey
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.screens.Screen
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeProfileActivity : BaseActivity(), OnListActivityInteractionListener {

    private lateinit var binding: ActivityHomeProfileBinding

    override val screen: Screen = Screen.ACCOUNT_HOME_PROFILE

    /**
     * The view model is built on first access, which is the setTitle call in setUpView, after the
     * layout is set.
     */
    internal val homeProfileViewModel: HomeProfileViewModel by lazy {
        initHomeProfileViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    private fun setUpView() {
        hideNotificationIcon()
        setBackArrow()
        setTitle(homeProfileViewModel.getStreetAddress())
        val imageUrl: String? = homeProfileViewModel.getHomeImageLocal()
        loadImage(imageUrl)
        binding.tvDescription.text = translation.home_profile_prompt.getOrKey("tell_us_about_your_home")
        // The loading dialog is shown before the observers and the fetch start, so whichever of
        // them reports first can dismiss it.
        showLoadingDialog()
        initData()
        observeResult()
        fetchHomeProfile()
        setRecyclerPadding()
    }

    internal fun loadImage(imageUrl: String?) {
        val glide = Glide.with(this@HomeProfileActivity).load(imageUrl)
        glide
            .fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.home_profile_illustration)
            .into(binding.ivHome)
    }

    private fun setRecyclerPadding() {
        // getIdentifier returns 0 when the platform has no such dimension, and the padding step is
        // then skipped.
        val statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (statusBarHeightResourceId > 0) {
            resources.getDimension(statusBarHeightResourceId)
        } else {
            0F
        }

        if (height > 0) {
            // Only bottom padding is set, equal to the status bar height truncated to whole
            // pixels; for example, 72.6 px becomes 72.
            binding.rvHomeProfile.setPadding(0,0,0,height.toInt())
        }
    }

    private fun observeResult() {
        val lifeCycleOwner: LifecycleOwner = this@HomeProfileActivity
        lifecycleScope.launch {
            // Every result emission dismisses the loading dialog first, whatever its type.
            // collectLatest cancels the handling of an older result when a newer one arrives.
            homeProfileViewModel.homeProfileResult.collectLatest { result ->
                dismissLoadingDialog()
                when (result) {
                    is HomeProfileResult.ProgressCompleted -> {
                        // Similar homes data is fetched only when the progress result reports
                        // completion.
                        if (result.isCompleted){
                            homeProfileViewModel.fetchSimilarHomesData(lifeCycleOwner)
                        }
                    }
                    is HomeProfileResult.Success -> {
                        // The profile is handed to the view model; the list itself is built by the
                        // homeProfile observer in initData.
                        homeProfileViewModel.setHomeProfile(result.homeProfile)
                    }
                    is HomeProfileResult.Error -> {
                        // Closing the error dialog triggers back navigation, so the user leaves
                        // this screen instead of staying on an empty one.
                        val errorDialog = DialogFactory.buildGeneralErrorDialog(this@HomeProfileActivity) {
                            onBackPressed()
                        }
                        errorDialog.show()
                    }
                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            // Later images from the view model replace the one loaded from local storage in
            // setUpView.
            homeProfileViewModel.homeImageFlow.collectLatest { result ->
                loadImage(result.house)
            }
        }
    }

    override fun onListActivityInteraction(item: Property) {
        val intent = Intent(this@HomeProfileActivity, HomeProfileDialogActivity::class.java)
        // The property goes under the key "item", which the dialog activity must read with the
        // same key; the cast fails at runtime if Property is not Serializable.
        intent.putExtra("item", item as Serializable)
        val options: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
        startActivity(intent, options.toBundle())
    }

    private fun initData() {
        // The observer is tied to this activity's lifecycle; null values are ignored, so the list
        // is only built once a profile exists.
        homeProfileViewModel.homeProfile.observe(this) {
            if (it != null) {
                initRecyclerView()
            }
        }
    }

    private fun fetchHomeProfile() {
        // The fetch is skipped when the view model already holds a profile, for example after the
        // activity is recreated. In that case the observer fires with the existing value and
        // initRecyclerView dismisses the loading dialog.
        if (homeProfileViewModel.homeProfile.value == null) {
            homeProfileViewModel.fetchHomeProfile()
        }
    }

    private fun initRecyclerView() {
        dismissLoadingDialog()
        val list = homeProfileViewModel.getProperties()
        // A null or empty property list leaves the recycler without an adapter, although the
        // loading dialog has already been dismissed.
        if (!list.isNullOrEmpty()) {
            val adapter = HomeProfileAdapter(list, "+ ${translation.common.button_add}", translation, this@HomeProfileActivity)
            binding.rvHomeProfile.apply {
                layoutManager = LinearLayoutManager(this@HomeProfileActivity)
                this.adapter = adapter
            }
        }
    }

    private fun initHomeProfileViewModel(): HomeProfileViewModel {
        // The location repository is requested three separate times: once for the view model
        // directly and once for each use case.
        val factory = HomeProfileViewModelFactory(
            RepositoryFactory.getHomeProfileRepository(this),
            RepositoryFactory.getLocationRepository(this),
            FetchSimilarHomesDataUseCaseImpl(RepositoryFactory.getLocationRepository(this)),
            GetLocationUseCaseImpl(RepositoryFactory.getLocationRepository(this))
        )
        // ViewModelProvider returns the instance already stored for this activity if one exists,
        // so the factory is used only on first creation.
        return ViewModelProvider(this, factory)[HomeProfileViewModel::class.java]
    }
}
