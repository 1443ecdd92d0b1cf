/*
 * Runs the login screen: it tints the status bar from the view model's theme color, builds the
 * navigation graph from the login mode, and then reacts to the view model's LiveData. Loading
 * states show or hide progress. A login success opens the main screen in a fresh task, passing
 * this activity's extras along. An SSO message is shown briefly, then its URL opens in a custom
 * tab. The binder is assigned in createContentView, so onPrepareLayout depends on that having run
 * first.
 */
package com.zenredor.ui.login

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.LoginActivityBinding
import com.zenredor.App
import com.zenredor.ui.launcher.LoginModeResolver
import com.zenredor.ui.main.MainFragmentActivity
import events.grip.ngashow.R
import app.ui.tint.TextViewTypefaceHelper.applyTypeface
import app.ui.tint.hideKeyboard
import app.ui.tint.LiveDataExtensions.observeOnce
import app.ui.tint.StringUtils.parseColorOrDefault
import app.ui.tint.setStatusBarTint

class LoginActivity : BaseActivity() {
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binder: LoginActivityBinding

    override fun createContentView(): View {
        binder = LoginActivityBinding.inflate(layoutInflater)

        // The container value is read once here, not observed, so a later theme change won't
        // retint the bar; a null anywhere in this chain passes null to parseColorOrDefault.
        val mainColor = viewModel.containerLiveData.value?.themeColors?.themeNavBgColor
        val color = parseColorOrDefault(mainColor)
        window.setStatusBarTint(color)

        return binder.root
    }

    override fun onPrepareLayout() {
        setupNavHost()

        // Hide keyboard when the container is tapped
        binder.navHostFragment.setOnClickListener { binder.root.hideKeyboard() }

        val latoRegular = App.instance.latoRegular
        applyTypeface(latoRegular, binder.textMessage)

        viewModel.loadingState.observe(this) {
            // Null states are ignored.
            it ?: return@observe

            when (it) {
                LoginViewModel.LoadingState.IDLE -> hideProgress()
                LoginViewModel.LoadingState.LOADING -> showProgress()

                else -> {
                    // Nothing
                }
            }
        }

        observeOnce(viewModel.loginSuccess, this) {
            startActivity(
                Intent(this, MainFragmentActivity::class.java)
                    .putExtras(intent)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
            )

            finish()
        }

        // The pair's first value is the banner text and its second is the URL opened later.
        observeOnce(viewModel.ssoMessage, this) { data ->
            binder.textMessage.text = data?.first

            val customTabsIntent = CustomTabsIntent.Builder().build()
            // The URL opens only after the 5,000 ms banner hides.
            binder.messageView.showThenHide(lifecycleScope, 5_000) {
                customTabsIntent.launchUrl(this@LoginActivity, Uri.parse(data?.second))
            }
        }
    }

    private fun setupNavHost() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = navHost.findNavController()
        val graph = controller.navInflater.inflate(R.xml.login_navigation)

        when (viewModel.translationState) {
            LoginModeResolver.LoginMode.REGULAR,
            LoginModeResolver.LoginMode.SSO,
            LoginModeResolver.LoginMode.SSO_PASS,
            LoginModeResolver.LoginMode.SAP -> {
                graph.setStartDestination(R.id.loginFragment)
                controller.graph = graph
            }

            // UNKNOWN sets no graph; it cancels and closes the screen.
            LoginModeResolver.LoginMode.UNKNOWN -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }
}
