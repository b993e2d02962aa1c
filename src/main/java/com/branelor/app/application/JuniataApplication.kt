package com.branelor.app.application

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.injection.ApplicationComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/** The Application. */
class JuniataApplication : Application(), HasAndroidInjector {

    lateinit var applicationComponent: ApplicationComponent
        private set

    override fun onCreate() {
        super.onCreate()
        applicationComponent = ApplicationComponent(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    override fun androidInjector(): AndroidInjector<Any> = applicationComponent.activityInjector()
}
