package com.branelor.core_ui

import android.content.Context
import androidx.databinding.ViewDataBinding
import dagger.android.support.AndroidSupportInjection

/**
 * A BaseFragment whose @Inject members are set by dagger-android (the injector registered for its
 * class) before it attaches.
 */
abstract class BaseFragmentInjectable<B : ViewDataBinding> : BaseFragment<B>() {

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
