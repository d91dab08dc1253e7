/*
 * Holds one process-wide GeoApiContext for Google Maps web service calls. It is built on first use
 * with the API key from NativeHelper and with retries disabled, then reused.
 */
package com.dorridor.npc.map.location

import com.google.maps.GeoApiContext
import com.dorridor.npc.jni.NativeHelper

class GoogleMapHelper {
    companion object {
        val INSTANCE: GoogleMapHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GoogleMapHelper()
        }
    }

    private var mGeoApiContext: GeoApiContext? = null

    fun getGeoApiContext() : GeoApiContext{
        if (mGeoApiContext == null) {
            mGeoApiContext = GeoApiContext.Builder()
                .apiKey(NativeHelper.INSTANCE.getGoogleMapApiKey())
                .disableRetries()
                .build()
        }
        return mGeoApiContext!!
    }
}
