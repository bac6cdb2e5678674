/*
 * Supplies the application Context and battery-metrics collectors to the root component. The
 * constructor builds one CompositeMetricsCollector from time, CPU frequency, CPU and network
 * collectors, and adds a health-stats collector only on Android N or newer. Both collector
 * providers then reuse that single instance. The stateful collector wraps it and keeps snapshot
 * state between reads. Because it is a singleton, every consumer shares that state.
 */
package org.nordatra.geo.common.di.root.module

import android.content.Context
import android.os.Build
import com.facebook.battery.metrics.composite.CompositeMetrics
import com.facebook.battery.metrics.composite.CompositeMetricsCollector
import com.facebook.battery.metrics.core.StatefulSystemMetricsCollector
import com.facebook.battery.metrics.cpu.CpuFrequencyMetrics
import com.facebook.battery.metrics.cpu.CpuFrequencyMetricsCollector
import com.facebook.battery.metrics.cpu.CpuMetrics
import com.facebook.battery.metrics.cpu.CpuMetricsCollector
import com.facebook.battery.metrics.healthstats.HealthStatsMetrics
import com.facebook.battery.metrics.healthstats.HealthStatsMetricsCollector
import com.facebook.battery.metrics.network.NetworkMetrics
import com.facebook.battery.metrics.network.NetworkMetricsCollector
import com.facebook.battery.metrics.time.TimeMetrics
import com.facebook.battery.metrics.time.TimeMetricsCollector
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.nordatra.geo.common.logger.Logger

/**
 * Модуль для работы с контекстом
 */
@Module
internal class ContextModule(private val mContext: Context) {

    /**
     * Assigned once in init; held here so that both collector providers return the same object.
     */
    private val compositeMetricsCollector: CompositeMetricsCollector

    init {
        Logger.d().print()
        // Each collector is registered under its metrics class; the composite uses these keys to
        // locate the part for each metric type.
        val compositeMetricsCollectorBuilder =
            CompositeMetricsCollector.Builder()
                .addMetricsCollector(TimeMetrics::class.java, TimeMetricsCollector())
                .addMetricsCollector(CpuFrequencyMetrics::class.java, CpuFrequencyMetricsCollector())
                .addMetricsCollector(CpuMetrics::class.java, CpuMetricsCollector())
                .addMetricsCollector(NetworkMetrics::class.java, NetworkMetricsCollector(mContext))
        // HealthStats exists only from API level 24 (N), so on older devices the composite has no
        // health-stats entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            compositeMetricsCollectorBuilder
                .addMetricsCollector(
                    HealthStatsMetrics::class.java,
                    HealthStatsMetricsCollector(
                        mContext
                    )
                )
        }
        // Built once per module instance, after every conditional addition, so later providers see
        // the final set of collectors.
        compositeMetricsCollector = compositeMetricsCollectorBuilder.build()
    }

    override fun toString(): String = ""

    @Provides
    @Singleton
    fun provideContext(): Context = mContext

    @Provides
    @Singleton
    fun provideCompositeMetricsCollector(): CompositeMetricsCollector {
        return compositeMetricsCollector
    }

    @Provides
    @Singleton
    fun provideStatefulSystemMetricsCollector(): StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector> {
        // A new wrapper is created here, but singleton scope means Dagger calls this method only
        // once per root component.
        return StatefulSystemMetricsCollector(compositeMetricsCollector)
    }
}
