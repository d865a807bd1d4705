package modules

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import pro.PlanProvider

/** Services the screens ask Koin for beside the data layer of DependencyModule. */
object ServiceModule {
    fun create(): Module = module {
        factory<RequestManager> { Glide.with(androidContext()) }
        single { PlanProvider(androidContext()) }
    }
}
