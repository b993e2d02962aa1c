/*
 * Base activity that injects itself through the application's Dagger injector before it is
 * created. It also exposes its own DispatchingAndroidInjector so child components can be injected.
 * onCreate is final, so subclasses cannot change the order of injection and super.onCreate.
 */
package com.branelor.core_ui

import dagger.internal.Preconditions
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import dagger.android.HasAndroidInjector

abstract class BaseActivityVM<LayoutBinding : ViewDataBinding> : BaseActivity<LayoutBinding>(),
  HasAndroidInjector {

  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  final override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

  final override fun onCreate(savedInstanceState: Bundle?) {

    val hostApplication = application

    // Fails fast if the application does not implement HasAndroidInjector, naming both classes.
    if (hostApplication !is HasAndroidInjector) {
      throw RuntimeException(
        String.format(
          "%s does not implement %s",
          hostApplication.javaClass.canonicalName,
          HasAndroidInjector::class.java.canonicalName
        )
      )
    }

    val injector = hostApplication.androidInjector()
    // Throws NullPointerException with this message if the application's injector is null.
    Preconditions.checkNotNull(
      injector,
      "%s.androidInjector() returned null",
      hostApplication.javaClass
    )

    // Injection comes before super.onCreate so that viewModelFactory and androidInjector are
    // already set when the superclass onCreate runs.
    injector.inject(this)
    super.onCreate(savedInstanceState)
  }
}
