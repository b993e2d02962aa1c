/*
 * Dagger factory with two roles set by the constructor. The four-argument constructor (id 0)
 * copies the injected OkHttpClient and adds a SectionsRequestInterceptor. The three-argument
 * constructor (id 1) builds a DocumentsListViewModel from the documents, classes and organization
 * repositories plus a mapper. The three provider fields are cast by providerId inside get, so
 * their wiring must match the constructor that was used.
 */
package app.di.providers

import app.documents.DocumentsListViewModel
import classes.ClassesRepository
import documents.repository.DocumentsRepository
import documents.mapper.DocumentsMapper
import documentsupport.DocumentsSupportFactory
import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import interceptors.SectionsRequestInterceptor
import modules.AppModule
import organization.OrganizationRepository
import profiling.ProfilerInterceptor

/**
 * Provides the sections OkHttp client (id 0) or the documents list view model (id 1).
 */
class ServiceProvider : Factory<Any?> {
    @JvmField
    val providerId: Int

    @JvmField
    val firstProvider: Provider<*>

    @JvmField
    val secondProvider: Provider<*>

    @JvmField
    val thirdProvider: Provider<*>

    @JvmField
    val dependency: Any

    /**
     * firstProvider must be an HttpClientProvider built with its id-1 constructor, so that its get
     * returns the DocumentsRepository cast below. dependency takes the shared
     * DocumentsSupportFactory instance, which is later read as a DocumentsMapper provider.
     */
    constructor(firstProvider: HttpClientProvider, secondProvider: Provider<*>, thirdProvider: Provider<*>) {
        providerId = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        dependency = DocumentsSupportFactory.InstanceHolder.INSTANCE
    }

    constructor(module: AppModule, firstProvider: Provider<*>, secondProvider: Provider<*>, thirdProvider: Provider<*>) {
        providerId = 0
        dependency = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    override fun get(): Any? {
        return when (providerId) {
            0 -> {
                val sectionsRequestInterceptor = firstProvider.get() as SectionsRequestInterceptor
                val profilerInterceptor = secondProvider.get() as ProfilerInterceptor
                val okHttpClient = thirdProvider.get() as OkHttpClient

                // Each get makes a separate client that shares the base client's pool and
                // dispatcher, with the sections interceptor appended after the interceptors it
                // already has.
                val builder = okHttpClient.newBuilder()
                builder.addInterceptor(sectionsRequestInterceptor)
                builder.build()
            }

            else -> {
                val documentsRepository = firstProvider.get() as DocumentsRepository
                val classesRepository = secondProvider.get() as ClassesRepository
                val organizationRepository = thirdProvider.get() as OrganizationRepository
                // The cast to Provider holds only for id 1; for id 0 the dependency field holds
                // the AppModule.
                val documentsMapper = (dependency as Provider<*>).get() as DocumentsMapper

                DocumentsListViewModel(documentsRepository, classesRepository, organizationRepository, documentsMapper)
            }
        }
    }
}
