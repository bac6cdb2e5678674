/*
 * Builds one session-wide Dagger object graph from seven modules and injects it into the session
 * service, six job scheduler services and two activity broadcast receivers. The graph is created
 * through the nested Builder, and the caller passes in a DBModule instance that already holds a
 * Context. Each binding marked SessionScope is created once per built SessionComponent. Every
 * target injected from the same component therefore shares those repository and manager instances,
 * while a second component builds a fresh set.
 */
package org.nordatra.geo.common.di.session

import dagger.Subcomponent
import org.nordatra.geo.common.di.session.module.DBModule
import org.nordatra.geo.common.di.session.module.DataLiveModule
import org.nordatra.geo.common.di.session.module.DataStorageModule
import org.nordatra.geo.common.di.session.module.DataTriggerModule
import org.nordatra.geo.common.di.session.module.DomainModule
import org.nordatra.geo.common.di.session.module.NetworkModule
import org.nordatra.geo.common.di.session.module.PresentationModule
import org.nordatra.geo.data.repository.live.activity.google.ActivityGoogleReceiver
import org.nordatra.geo.data.repository.live.activity.huawei.ActivityHuaweiReceiver
import org.nordatra.geo.data.repository.trigger.activity.ActivityJobSchedulerService
import org.nordatra.geo.data.repository.trigger.boot.BootJobSchedulerService
import org.nordatra.geo.data.repository.trigger.passive.PassiveJobSchedulerService
import org.nordatra.geo.data.repository.trigger.station.StationJobSchedulerService
import org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmJobSchedulerService
import org.nordatra.geo.data.repository.trigger.zones.ZonesJobSchedulerService
import org.nordatra.geo.presentation.session.SessionService

/**
 * Binding the component to SessionScope lets every SessionScope provider in the listed modules
 * cache its result for the lifetime of this component instance.
 */
@SessionScope
@Subcomponent(
    modules = [
        DBModule::class,
        NetworkModule::class,
        DataStorageModule::class,
        DataLiveModule::class,
        DataTriggerModule::class,
        DomainModule::class,
        PresentationModule::class
    ]
)
internal interface SessionComponent {

    fun inject(target: SessionService)

    fun inject(target: ActivityJobSchedulerService)
    fun inject(target: BootJobSchedulerService)
    fun inject(target: PassiveJobSchedulerService)
    fun inject(target: StationJobSchedulerService)
    fun inject(target: AlarmJobSchedulerService)
    fun inject(target: ZonesJobSchedulerService)

    fun inject(target: ActivityGoogleReceiver)
    fun inject(target: ActivityHuaweiReceiver)

    /**
     * The generated builder throws IllegalStateException from build() if dBModule was not called,
     * because DBModule needs a Context and Dagger cannot construct it alone.
     */
    @Subcomponent.Builder
    interface Builder {
        fun dBModule(module: DBModule): Builder

        fun build(): SessionComponent
    }
}
