/*
 * Hosts the onboarding navigation graph: it inflates the layout, tints the status bar from the
 * container's theme color, then sets the graph with a flag saying whether the contact-sharing step
 * is shown. When the flow reports completion through OnboardingFinishListener, it asks the
 * ViewModel to refresh the user and closes the activity.
 */
package com.zenredor.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.onboarding.OnboardingFinishListener
import app.ui.binding.OnboardingFlowBinding
import app.ui.tint.StringUtils.parseColorOrDefault
import app.ui.tint.setStatusBarTint
import events.grip.ngashow.R

class OnboardingFlowActivity : OnboardingBaseActivity(), OnboardingFinishListener {

    private val viewModel: OnboardingActivityViewModel by viewModels()
    private lateinit var binding: OnboardingFlowBinding
    /**
     * Read once from the launching intent, and true when the extra is absent.
     */
    private val showIxleBex: Boolean by lazy {
        intent.getBooleanExtra(ARGS_SHOW_CONTACT_SHARING, true)
    }

    companion object {

        private const val ARGS_SHOW_CONTACT_SHARING = "ARGS_SHOW_CONTACT_SHARING"
    }

    override fun createContentView(): View {
        binding = OnboardingFlowBinding.inflate(layoutInflater)
        // Null if the container has no value yet, in which case parseColorOrDefault receives null.
        val primaryColor = viewModel.container.value?.themeColors?.themePrimaryBgColor
        window.setStatusBarTint(parseColorOrDefault(primaryColor))
        return binding.root
    }

    override fun onPrepareLayout() {
        super.onPrepareLayout()
        navigateToOnboardingGraph()
    }

    override fun onFinished() {
        viewModel.refreshUser()
        finish()
    }

    private fun navigateToOnboardingGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.findNavController()
        val bundle = Bundle().apply {
            // This bundle becomes the start destination's arguments, so the key is the name that
            // destination reads.
            putBoolean("showIxleBex", showIxleBex)
        }
        navController.setGraph(R.xml.onboarding_navigation, bundle)
    }
}
