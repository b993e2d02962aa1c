package com.branelor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.SnackbarUtils

/**
 * Base of the app's fragments. It inflates [getLayoutId] through DataBindingUtil into [binding],
 * then, in onViewCreated, runs the hooks in this order:
 * onBindingCreated, bindViewModel, initAdapter, setupViews, setupObservers, setupListeners,
 * loadData.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    fun binding(): B = binding

    @LayoutRes
    abstract fun getLayoutId(): Int

    /** Runs first, once the binding and the view lifecycle exist (base classes hook in here). */
    open fun onBindingCreated() {}

    /** Sets the binding's variables. */
    open fun bindViewModel() {}

    /** Creates the list adapters; runs before setupViews, which attaches them. */
    open fun initAdapter() {}

    open fun setupViews() {}

    open fun setupObservers() {}

    open fun setupListeners() {}

    /** Starts the screen's first load. */
    open fun loadData() {}

    /**
     * Asked by the activity on back press: false when this fragment handled it (e.g. collapsed a
     * search view), true to let the activity go back or finish.
     */
    open fun shouldFinishActivity(): Boolean = true

    /** Shows [message] in a snackbar over this screen. */
    fun showMessage(message: String) {
        SnackbarUtils.showSnackbar(binding.root, message)
    }

    fun showMessage(@StringRes message: Int) {
        showMessage(getString(message))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated()
        bindViewModel()
        initAdapter()
        setupViews()
        setupObservers()
        setupListeners()
        loadData()
    }
}
