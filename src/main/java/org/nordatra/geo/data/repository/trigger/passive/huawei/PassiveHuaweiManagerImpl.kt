package org.nordatra.geo.data.repository.trigger.passive.huawei

import android.content.Context
import javax.inject.Inject
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.PassiveFusedProviderManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.huawei.PassiveFusedImplementationHuawei

/**
 * Passive updates of Huawei's fused provider, delivered to PassiveHuaweiReceiver.
 */
internal class PassiveHuaweiManagerImpl @Inject constructor(
        mContext: Context
) : PassiveFusedProviderManagerImpl(mContext, PassiveFusedImplementationHuawei(mContext))
