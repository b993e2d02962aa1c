package com.branelor.core_ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the app's activities: sets [getLayoutId] as the content view through DataBindingUtil,
 * then runs setupViews and setupObservers.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun setupViews() {}

    open fun setupObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        setupViews()
        setupObservers()
    }
}
