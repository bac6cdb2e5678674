package org.nordatra.geo.data.repository.trigger.passive.google

import android.content.Context
import javax.inject.Inject
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.PassiveFusedProviderManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.google.PassiveFusedImplementationGoogle

/**
 * Passive updates of Google's fused provider, delivered to PassiveGoogleReceiver.
 */
internal class PassiveGoogleManagerImpl @Inject constructor(
        mContext: Context
) : PassiveFusedProviderManagerImpl(mContext, PassiveFusedImplementationGoogle(mContext))
