/*
 * Starts the process-wide services when the application is created. It installs a crash handler,
 * sets the logger and builds the Koin graph from three modules, then initialises analytics, TG,
 * purchases and the crop area. Anything that later resolves through Koin only works after
 * startKoin has run here.
 */
package telrolia.stickers.creator.telegram.whatsapp

import analytics.Analytics
import android.app.Application
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import crop.CropSizes
import telrolia.local.initDependencies
import logging.AndroidLogger
import logging.Logger
import modules.ServiceModule
import modules.ViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import exception.CustomizedExceptionHandler

class App : Application() {

    private fun startKoin() {
        // The base URL comes from the BASE_URL_PROPERTY system property, and falls back to the
        // fixed address when that property is unset.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    initDependencies(
                        this@App,
                        "YOUR_TELEGRAM_BOT_TOKEN",
                        System.getProperty(BASE_URL_PROPERTY, "https://api.example/"),
                        TG.secret(this@App)
                    ),
                    ServiceModule.create(),
                    ViewModelModule.create()
                )
            )
        }
    }

    private fun configurePurchases() {
        Purchases.configure(
            this, "YOUR_REVENUECAT_API_KEY"
        )

        // Purchases.sharedInstance can only be used after the configure call above, so restoring
        // must come second.
        Purchases.sharedInstance.restorePurchasesWith(onSuccess = {
        })
    }

    private fun setupLogger() {
        Logger.setLogger(AndroidLogger())
    }

    private fun configureCropArea() {
        CropSizes.configure(this, R.dimen.crop_area_margin)
    }

    override fun onCreate() {
        // This is set before super.onCreate so that an uncaught exception during the rest of
        // startup, on any thread without its own handler, reaches this handler.
        Thread.setDefaultUncaughtExceptionHandler(CustomizedExceptionHandler("StackTraces"))
        super.onCreate()
        setupLogger()
        startKoin()
        Analytics.init(this)
        TG.init(this)
        configurePurchases()
        configureCropArea()
    }

    companion object {
        /** The setting that points the app at its API; the start command and the tests pass it. */
        const val BASE_URL_PROPERTY = "api.base.url"
    }
}
