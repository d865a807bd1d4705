package telrolia.stickers.creator.telegram.whatsapp

import analytics.Analytics
import android.app.Application
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import crop.CropSizes
import telrolia.local.DependencyModule
import logcat.AndroidLogger
import logging.Logger
import modules.ServiceModule
import modules.ViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.CustomizedExceptionHandler

class App : Application() {

    private fun setupPlaceholder() {
    }
    private fun startKoin() {
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    DependencyModule.initDependencies(
                        this@App,
                        "https://api.example/",
                        "YOUR_TELEGRAM_BOT_TOKEN",
                        TG.Secret(this@App)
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

        // Purchases.configure must run first, because sharedInstance needs a configured instance.
        // Restore runs on every launch, and a success does nothing further.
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
        // This is installed before super.onCreate so that a crash anywhere later in startup
        // reaches this handler.
        Thread.setDefaultUncaughtExceptionHandler(CustomizedExceptionHandler("StackTraces"))
        super.onCreate()
        setupLogger()
        // This runs after setupLogger, so anything logged while the modules are built goes to
        // AndroidLogger.
        startKoin()
        Analytics.init(this)
        TG.Init(this)
        configurePurchases()
        configureCropArea()
        setupPlaceholder()
    }
}
