/*
 * Test support until the app's Hilt component runs under tests: a ComponentActivity that answers
 * Hilt's view-model lookup with no Hilt view models, so that hiltViewModel() falls through to the
 * factory of the ViewModelStoreOwner in scope. It sits in Hilt's package because the entry point
 * it implements is package-private.
 */
package dagger.hilt.android.internal.lifecycle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

class NoHiltActivity(base: Context) : ComponentActivity(), GeneratedComponentManager<Any> {
    init {
        attachBaseContext(base)
    }

    /** Never attached to an instrumentation: starts go through the context it wraps. */
    override fun startActivity(intent: Intent?, options: Bundle?) = baseContext.startActivity(intent, options)

    override fun generatedComponent(): Any = object : HiltViewModelFactory.ActivityCreatorEntryPoint, GeneratedComponent {
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = emptyMap()
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = error("no Hilt view models")
            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = error("no Hilt view models")
            override fun build() = error("no Hilt view models")
        }
    }
}
