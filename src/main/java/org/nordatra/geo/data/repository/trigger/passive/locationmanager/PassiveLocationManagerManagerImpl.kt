package org.nordatra.geo.data.repository.trigger.passive.locationmanager

import android.content.Context
import javax.inject.Inject
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.PassiveFusedProviderManagerImpl

/**
 * Updates of Android's passive provider, delivered to PassiveLocationManagerReceiver.
 */
internal class PassiveLocationManagerManagerImpl @Inject constructor(
        mContext: Context
) : PassiveFusedProviderManagerImpl(mContext, PassiveLocationManagerImplementation(mContext))
