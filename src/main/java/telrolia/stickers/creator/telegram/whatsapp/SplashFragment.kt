package telrolia.stickers.creator.telegram.whatsapp

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.TryAgainProgressBinding
import logging.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import telrolia.local.StickersService
import logging.Logger
import main.MainFragment
import org.koin.android.ext.android.inject
import telrolia.stickers.creator.telegram.whatsapp.editor.bridaVex.BridaVexFragment
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.replace
import app.ui.setDarkStatusBar
import util.RemoteConfigManager

/**
 * Splash screen. Signs in before opening the main screen.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {

    private val authService: StickersService by inject()

    private val binding by viewBinding(TryAgainProgressBinding::bind)

    private val remoteConfig: RemoteConfigManager by inject()

    override fun onCreate(instanceState: Bundle?) {
        super.onCreate(instanceState)
        setDarkStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startSignIn()

        binding.tryAgainButton.setOnClickListener {
            startSignIn()
        }
    }

    private fun startSignIn() {
        // Hide the retry button while a sign-in is running so a tap cannot start a second one. The
        // error path shows it again.
        binding.tryAgainButton.isVisible = false
        binding.progressBar.isVisible = true

        // lifecycleScope cancels this work when the fragment is destroyed. The network calls run
        // on IO, and UI work switches back to Main.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // setUserInfo() runs only after setup() returns. If either call throws,
                    // navigation is skipped and the error path runs instead.
                    remoteConfig.setup()
                    authService.setUserInfo(null, null)
                    withContext(Dispatchers.Main) {
                        navigateAfterSignIn()
                    }
                } catch (exception: Exception) {
                    Logger.e(exception)
                    withContext(Dispatchers.Main) {
                        showSignInError(exception)
                    }
                }
            }
        }
    }

    private fun navigateAfterSignIn() {
        // Manual crop images are preloaded before the main screen takes the splash's place, so a
        // later replace takes no splash along to put back on back.
        initBridaVex()
        replace(MainFragment.newInstance())
    }

    private fun showSignInError(exception: Exception) {
        "Failed to auth on splash".log(exception)
        Toast.makeText(requireContext(), R.string.error_sign_in, Toast.LENGTH_LONG).show()
        binding.progressBar.isVisible = false
        binding.tryAgainButton.isVisible = true
    }

    private fun initBridaVex() {
        // preload resources for the manual crop page
        BridaVexFragment.preloadImages(requireContext())
    }
}
