/*
 * The Application builds the injection component at startup, registers a process-wide lifecycle
 * observer and serves the Android injector from that component. Services and activities get their
 * dependencies through androidInjector, so the component must exist before any of them is
 * injected. It also supplies WorkManager's configuration.
 */
package com.branelor.app.application

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.injection.ApplicationComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/** The Application. */
class JuniataApplication : Application(), HasAndroidInjector, Configuration.Provider {

    /**
     * lateinit: reading it before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var applicationComponent: ApplicationComponent
        private set

    override fun onCreate() {
        super.onCreate()
        // The component is built before anything else in startup so that later injection finds it.
        applicationComponent = ApplicationComponent(this)
        // AppLifecycleObserver's foreground flag follows the whole process, not a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    // WorkManager starts on demand with this configuration (messages are sent by a worker).
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Each injected activity or service is served from the application component's injector.
     */
    override fun androidInjector(): AndroidInjector<Any> = applicationComponent.activityInjector()
}
