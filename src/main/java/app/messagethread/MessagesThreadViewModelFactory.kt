package app.messagethread

import app.injection.cast
import dagger.internal.Factory
import dispatchers.DispatchersProvider
import javax.inject.Provider

/**
 * The thread view model from seven providers (application, rooms info, thread repository, classes,
 * attachments, chat data source, flag manager); the message mapper and the dispatchers need none.
 */
class MessagesThreadViewModelFactory<T>(
    @JvmField val applicationProvider: Provider<*>,
    @JvmField val roomsInfoRepositoryProvider: Provider<*>,
    @JvmField val messageThreadRepositoryProvider: Provider<*>,
    @JvmField val classesRepositoryProvider: Provider<*>,
    @JvmField val attachmentsRepositoryProvider: Provider<*>,
    @JvmField val dataSourceProvider: Provider<*>,
    @JvmField val flagManagerProvider: Provider<*>
) : Factory<T> {
    override fun get(): T = MessagesThreadViewModel(
        applicationProvider.get().cast(),
        roomsInfoRepositoryProvider.get().cast(),
        messageThreadRepositoryProvider.get().cast(),
        classesRepositoryProvider.get().cast(),
        attachmentsRepositoryProvider.get().cast(),
        MessageMapper(),
        // The graph hands the thread's source and flag manager where it has them; otherwise they
        // are built here from the thread repository and rooms info.
        dataSourceProvider.get() as? ChatDataSource ?: ChatDataSource(
            messageThreadRepositoryProvider.get().cast(), MessageMapper(), roomsInfoRepositoryProvider.get().cast()
        ),
        flagManagerProvider.get() as? FlagManager ?: FlagManager(),
        DispatchersProvider()
    ).cast()

    companion object {
        @JvmStatic
        fun <T> create(
            applicationProvider: Provider<*>,
            roomsInfoRepositoryProvider: Provider<*>,
            messageThreadRepositoryProvider: Provider<*>,
            classesRepositoryProvider: Provider<*>,
            attachmentsRepositoryProvider: Provider<*>,
            dataSourceProvider: Provider<*>,
            flagManagerProvider: Provider<*>
        ): MessagesThreadViewModelFactory<T> = MessagesThreadViewModelFactory(
            applicationProvider, roomsInfoRepositoryProvider, messageThreadRepositoryProvider,
            classesRepositoryProvider, attachmentsRepositoryProvider, dataSourceProvider, flagManagerProvider
        )
    }
}
