package modules

import org.koin.core.module.Module
import org.koin.dsl.module

/** Services the screens ask Koin for beside the data layer of DependencyModule. */
object ServiceModule {
    fun create(): Module = module {
    }
}
