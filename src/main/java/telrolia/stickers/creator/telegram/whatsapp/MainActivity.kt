/*
 * Hosts the app's fragments in one activity. It shows or removes a single loading dialog as the
 * view model's loading flag changes, and it sends back presses to the fragment back stack or
 * closes the activity. It adds the splash fragment on first creation, and on every resume it
 * refreshes the view model and turns off sync on the stickers service.
 */
package telrolia.stickers.creator.telegram.whatsapp

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import dialogs.LoadingDialog
import telrolia.local.StickersService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.backStackCount
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.popBack
import viewmodel.MainViewModel

class MainActivity : AppCompatActivity() {
    /**
     * Both properties are resolved lazily from Koin on first use, so they depend on the graph that
     * App starts.
     */
    private val viewModel: MainViewModel by viewModel()
    private val service: StickersService by inject()

    private fun observeState() = with(viewModel) {
        // On true, a LoadingDialog is shown at once and tagged with its class name, unless one is
        // already shown. On false, the fragment with that tag is removed at once, or nothing
        // happens if none is attached.
        loading.observe(this@MainActivity) {
            // The lookup by tag makes repeated true values keep a single dialog, and lets a false
            // value find that same dialog to remove.
            val shown = supportFragmentManager.findFragmentByTag(LoadingDialog::class.java.name)
            if (it) {
                if (shown == null)
                    // showNow commits synchronously, so a true value that arrives right after this
                    // one finds the dialog and does not add a second one.
                    LoadingDialog().showNow(
                        supportFragmentManager,
                        LoadingDialog::class.java.name
                    )
            } else {
                shown?.let {
                    supportFragmentManager.beginTransaction()
                        .remove(it)
                        .commitNow()
                }
            }
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this) {
            // With a count of 2, back returns to the previous entry; with a count of 1 or 0, the
            // activity closes.
            when (this@MainActivity.backStackCount() > 1) {
                true -> this@MainActivity.popBack()
                else -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        observeState()
        registerBackHandler()
        // The splash fragment is added only on first creation. After recreation, the fragment
        // manager restores its own fragments, so adding again would stack a second SplashFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content, SplashFragment()).commit()
        }
    }

    /**
     * This runs every time the activity returns to the foreground, not just at first start.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        window.setBackgroundDrawableResource(R.color.white)
        service.disableSync()
    }
}
