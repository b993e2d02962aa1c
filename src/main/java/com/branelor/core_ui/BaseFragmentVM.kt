/*
 * Fragment base that adds an injected ViewModel factory and, once the binding exists, routes each
 * subclass's navigation events to a FragmentEventObserver.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.main.listeners.FragmentEventObserver
import javax.inject.Inject
import app.ui.NavigationViewModel

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> :
  BaseFragmentInjectable<LayoutBinding>() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  abstract fun getBindingViewModel(): NavigationViewModel

  /**
   * Final, so every subclass keeps this subscription after super.onBindingCreated().
   */
  final override fun onBindingCreated() {
    super.onBindingCreated()

    // Tied to viewLifecycleOwner, so the subscription ends with the view and is made again when
    // the view is recreated.
    getBindingViewModel().navigationEvent.observe(viewLifecycleOwner, FragmentEventObserver(4, this))
  }
}
