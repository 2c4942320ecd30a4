/*
 * Wires the XMPP chat layer for Dagger. The connector provider builds the raw XmppConnectorImpl
 * and wraps it in XmppConnectorThreadSafeWrapper on the app IO scope. It then links the two so
 * that a reconnect reported by the inner connector triggers a refresh through the wrapper, and
 * callers only ever receive the wrapper. The remaining providers expose implementation classes
 * under their interfaces, with ChatManagerProviderImpl and XmppSessionProviderImpl each standing
 * behind several interfaces.
 */
package fitness.online.app.di

import com.google.gson.Gson
import dagger.Provides
import fitness.online.app.chat.data.XmppMessagesRemoteDataSource
import fitness.online.app.chat.data.XmppMessagesRemoteDataSourceImpl
import fitness.online.app.chat.data.connection.XmppConnectionFactory
import fitness.online.app.chat.data.connection.XmppConnectionListenersInstaller
import fitness.online.app.chat.data.connection.XmppConnector
import fitness.online.app.chat.data.connection.XmppConnectorImpl
import fitness.online.app.chat.data.connection.XmppConnectorThreadSafeWrapper
import fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider
import fitness.online.app.chat.data.connection.session.XmppSessionProvider
import fitness.online.app.chat.data.connection.session.XmppSessionProviderImpl
import fitness.online.app.chat.data.connection.session.XmppSessionStateMachine
import fitness.online.app.chat.data.manager.ChatManagerProvider
import fitness.online.app.chat.data.manager.ChatManagerProviderImpl
import fitness.online.app.chat.data.manager.MamManagerProvider
import fitness.online.app.chat.data.manager.MamManagerProviderImpl
import fitness.online.app.chat.data.manager.XmppConnectorManagerImpl
import fitness.online.app.chat.data.model.GsonXmppMessageProvider
import fitness.online.app.chat.domain.XmppConnectorManager
import fitness.online.app.util.coroutines.AppIoScope
import kotlin.coroutines.EmptyCoroutineContext

object XmppChatModule {

    @Provides
    fun provideXmppConnector(
        appIoScope: AppIoScope,
        xmppConnectionFactory: XmppConnectionFactory,
        connectionListenersInstaller: XmppConnectionListenersInstaller
    ): XmppConnector {
        // The inner connector gets the listeners installer, which the binding below resolves to
        // ChatManagerProviderImpl.
        val xmppConnector = XmppConnectorImpl(xmppConnectionFactory, connectionListenersInstaller)
        val threadSafeWrapper = XmppConnectorThreadSafeWrapper(
            appIoScope,
            xmppConnector
        )

        // The listener goes on the inner connector, which raises reconnect events, but
        // refreshConnection is called on the wrapper so the refresh takes the same path as every
        // other caller; the wrapper must therefore exist before this registration.
        xmppConnector.registerReconnectListener(object : XmppConnectorImpl.ReconnectListener {
            override fun onReconnect() {
                // The refresh is launched on the app IO scope, so onReconnect returns
                // without waiting for it.
                appIoScope.launchTracking(EmptyCoroutineContext) {
                    threadSafeWrapper.refreshConnection()
                }
            }
        })

        return threadSafeWrapper
    }

    @Provides
    fun provideChatManagerProvider(impl: ChatManagerProviderImpl): ChatManagerProvider = impl

    /**
     * This binds the plain Gson type to the XMPP message Gson, so any unqualified Gson injected
     * from this graph gets that configuration.
     */
    @Provides
    fun provideRetrofitGson(): Gson = GsonXmppMessageProvider.provideXmppMessageGson()

    /**
     * ChatManagerProviderImpl is bound here and as ChatManagerProvider; whether both share one
     * instance depends on how that class is scoped.
     */
    @Provides
    fun provideXmppConnectionListenersInstaller(
        impl: ChatManagerProviderImpl
    ): XmppConnectionListenersInstaller = impl

    @Provides
    fun provideXmppConnectionContextProvider(
        impl: XmppSessionProviderImpl
    ): XmppConnectionContextProvider = impl

    @Provides
    fun provideMamManagerProvider(impl: MamManagerProviderImpl): MamManagerProvider = impl

    @Provides
    fun provideXmppConnectorManager(
        impl: XmppConnectorManagerImpl
    ): XmppConnectorManager = impl

    @Provides
    fun provideXmppSessionProvider(impl: XmppSessionProviderImpl): XmppSessionProvider = impl

    /**
     * XmppSessionProviderImpl is bound here, as XmppConnectionContextProvider and as
     * XmppSessionProvider; whether these share one instance depends on how that class is scoped.
     */
    @Provides
    fun provideXmppSessionStateMachine(impl: XmppSessionProviderImpl): XmppSessionStateMachine = impl

    @Provides
    fun provideRemoteXmppMessagesDataSource(
        impl: XmppMessagesRemoteDataSourceImpl
    ): XmppMessagesRemoteDataSource = impl

}
