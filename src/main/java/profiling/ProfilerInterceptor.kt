package profiling

import okhttp3.Interceptor
import okhttp3.Response

/** The network profiler hook; with no profiler attached it passes each request on unchanged. */
class ProfilerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
