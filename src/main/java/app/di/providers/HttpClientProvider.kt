/*
 * Dagger factory with two roles, fixed by which constructor runs. The four-argument constructor
 * (id 0) copies an OkHttpClient and adds a PassThroughInterceptor. The two-argument constructor
 * (id 1) assembles a DocumentsRepository from cloud, file and local data sources and a mapper. The
 * generic provider fields are cast by providerId inside get, so they must hold the types that the
 * chosen constructor implies.
 */
package app.di.providers

import documents.repository.DocumentsRepository
import documents.datasource.CloudDataSource
import documents.datasource.FilesDataSource
import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import interceptors.PassThroughInterceptor
import documents.local.LocalDataSource
import localdata.LocalDataSourceFactory
import documents.mapper.DocumentsMapper
import mappers.DocumentsMapperFactory
import modules.AppModule
import profiling.ProfilerInterceptor

/**
 * Provides the OkHttp client with the reset interceptor (id 0) or the documents repository (id 1).
 */
class HttpClientProvider : Factory<Any?> {
    @JvmField
    val providerId: Int

    /**
     * Holds the AppModule for id 0, or the shared DocumentsMapperFactory instance for id 1, which
     * get casts to Provider to obtain a DocumentsMapper.
     */
    @JvmField
    val dependency: Any

    @JvmField
    val firstProvider: Provider<*>

    @JvmField
    val secondProvider: Provider<*>

    @JvmField
    val thirdProvider: Provider<*>

    /**
     * Sets id 1, and takes the local data source and mapper from the factories' shared instances
     * rather than from the caller.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>) {
        providerId = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        thirdProvider = LocalDataSourceFactory.InstanceHolder.INSTANCE
        dependency = DocumentsMapperFactory.InstanceHolder.INSTANCE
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
                    val okHttpClient = firstProvider.get() as OkHttpClient
                    val reset = secondProvider.get() as PassThroughInterceptor
                    val profiler = thirdProvider.get() as ProfilerInterceptor

                    // newBuilder keeps the source client's connection pool, dispatcher and
                    // interceptors, so each get yields a new client with the reset interceptor
                    // appended after the existing ones.
                    okHttpClient.newBuilder()
                        .addInterceptor(reset)
                        .build()
                }

                else -> {
                    val cloudDataSource = firstProvider.get() as CloudDataSource
                    val fileDataSource = secondProvider.get() as FilesDataSource
                    val localDataSource = thirdProvider.get() as LocalDataSource
                    val documentsMapper = (dependency as Provider<*>).get() as DocumentsMapper

                    DocumentsRepository(cloudDataSource, fileDataSource, localDataSource, documentsMapper)
                }
            }
        }
    }
