/*
 * Wraps Google location services for the map screens: routes, reverse geocoding (turning
 * coordinates into an address), nearby search and text search, plus a check for Play Services and
 * a marker-icon helper. Each lookup comes in two forms. The "ByApi" form builds a GeoApiContext on
 * an IO coroutine and shuts it down after awaiting. The "ByHttp" form sends a request map through
 * CustomApiManager with a DisposableObserver. Every form hands its result to the caller's block,
 * with null standing for failure. The object keeps no mutable state, and any method may be called
 * on its own; the only chaining is getAddressFromLatLngByGeocoder falling back to
 * getAddressFromLatLngByGoogleApi.
 */
package com.dorridor.npc.map.location

import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.DrawableRes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.GeocodingApi
import com.google.maps.PlacesApi
import com.google.maps.model.DirectionsResult
import com.google.maps.model.Duration
import com.google.maps.model.GeocodingResult
import com.google.maps.model.LatLng
import com.google.maps.model.PlaceType
import com.google.maps.model.PlacesSearchResponse
import com.google.maps.model.PlacesSearchResult
import com.google.maps.model.RankBy
import com.google.maps.model.TravelMode
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.CustomApiManager
import com.dorridor.npc.base.BaseActivity
import app.log.Logger
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.map.util.MapUtils
import app.language.LanguageUtils
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A singleton holding only constants, so calls from different screens share nothing but these
 * values.
 */
object GoogleMapUtil {

    /**
     * Used as the log tag by every Logger call in this object.
     */
    internal const val TAG = "GoogleMapUtil"

    const val DEFAULT_ZOOM = 15f
    const val LIST_DEFAULT_ZOOM = 14f

    private const val GEOCODE_URL_GOOGLE = "https://maps.googleapis.com/maps/api/geocode/json"
    private const val NEARBY_SEARCH_URL_GOOGLE = "https://places.googleapis.com/v1/places:searchNearby"
    private const val SEARCH_TEXT_URL_GOOGLE = "https://places.googleapis.com/v1/places:searchText"
    /**
     * A field mask shared by searchNearbyByHttp and searchTextByHttp, so both return the same
     * place fields: display name text, icon mask base URI, icon background colour, location and
     * short formatted address.
     */
    private const val GOOGLE_FIELD_MASK = "places.displayName.text,places.iconMaskBaseUri,places.iconBackgroundColor,places.location,places.shortFormattedAddress"

    const val COMPUTE_ROUTES_URL_GOOGLE = "https://routes.googleapis.com/directions/v2:computeRoutes"

    // 代码设置Google地图api_key
    fun setMapsApiKey(context: Context, apiKey: String?) {
        try {
            // Reads the application info with GET_META_DATA so that metaData is filled, then
            // writes the given key under the Maps API key name into that bundle; a
            // NameNotFoundException is only printed.
            val app = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = app.metaData
            bundle.putString("com.google.android.geo.API_KEY", apiKey)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    // 检查谷歌服务是否可用
    fun checkGoogleServices(context: Context, isShowToast: Boolean = true): Boolean {
        // Any status other than SUCCESS counts as unavailable, including states Play Services
        // could repair; the toast is shown only when isShowToast is true.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            if (isShowToast) {
                showToast(R.string.toast_unsupported_google)
            }
            return false
        }
        return true
    }

    /**
     * 地图计算路径
     * 失败返回null，成功返回Duration
     */
    fun computeRoutesByApi(oriLat: Double? = null, oriLng: Double? = null, lat: Double? = null, lng: Double? = null, block: (Duration?) -> Unit = {}) {
        // If any coordinate is missing, block gets null at once on the caller's thread and no
        // coroutine is started.
        if (oriLat == null || oriLng == null || lat == null || lng == null) {
            block(null)
            return
        }
        // Each call launches in its own Main scope. flowOn moves the flow body (client build,
        // request, shutdown) onto the IO dispatcher, while collect runs back on Main, so block
        // always runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            flow<DirectionsResult?> {
                val context = GeoApiContext.Builder()
                    .apiKey(NativeHelper.INSTANCE.getGoogleMapApiKey())
                    .build()
                val request = DirectionsApi.newRequest(context)
                    .origin(LatLng(oriLat, oriLng))
                    .destination(LatLng(lat, lng))
                    .mode(TravelMode.DRIVING)
                    .language("en-US")
                var result: DirectionsResult? = null
                try {
                    // Any exception from await is swallowed and result stays null, so a network or
                    // quota failure reaches block as null rather than as a crash. The shutdown
                    // below runs in both cases.
                    result = request.await()
                } catch (e: Exception) {
                }
                context.shutdown()
                emit(result)
            }.flowOn(Dispatchers.IO)
                .collect { result ->
                    val duration = result?.routes?.firstOrNull()?.legs?.firstOrNull()?.duration
                    Logger.log(TAG, "computeRoutesByApi： duration:" + duration?.humanReadable)
                    block(duration)
                }
        }
    }

    /**
     * 地图计算路径
     * 失败返回null，成功返回JsonObject?
     */
    fun computeRoutesByHttp(activity: BaseActivity, oriLat: Double? = null, oriLng: Double? = null, lat: Double? = null, lng: Double? = null, block: (JsonObject?) -> Unit = {}) {
        if (oriLat == null || oriLng == null || lat == null || lng == null) {
            return
        }

        // The API key and field mask go in headers; the "routes.duration" mask limits the response
        // to route durations, so that is all the JsonObject given to block holds.
        val header = linkedMapOf<String, Any?>()
        header["X-Goog-Api-Key"] = NativeHelper.INSTANCE.getGoogleMapApiKey()
        header["X-Goog-FieldMask"] = "routes.duration"

        // This translation code is placed straight into the JSON template below as the
        // languageCode value.
        val language = LanguageUtils.getTranslationCode(App.getContext())

        // The body is built by string interpolation, so the Double coordinates appear as written.
        // For example, oriLat 1.5 becomes "latitude": 1.5. The request asks for a traffic-aware
        // driving route with no alternatives and imperial units.
        val json = "{\n" +
                "  \"origin\":{\n" +
                "    \"location\":{\n" +
                "      \"latLng\":{\n" +
                "        \"latitude\": $oriLat,\n" +
                "        \"longitude\": $oriLng\n" +
                "      }\n" +
                "    }\n" +
                "  },\n" +
                "  \"destination\":{\n" +
                "    \"location\":{\n" +
                "      \"latLng\":{\n" +
                "        \"latitude\": $lat,\n" +
                "        \"longitude\": $lng\n" +
                "      }\n" +
                "    }\n" +
                "  },\n" +
                "  \"travelMode\": \"DRIVE\",\n" +
                "  \"routingPreference\": \"TRAFFIC_AWARE\",\n" +
                "  \"computeAlternativeRoutes\": false,\n" +
                "  \"routeModifiers\": {\n" +
                "    \"avoidTolls\": false,\n" +
                "    \"avoidHighways\": false,\n" +
                "    \"avoidFerries\": false\n" +
                "  },\n" +
                "  \"languageCode\": $language,\n" +
                "  \"units\": \"IMPERIAL\"\n" +
                "}"

        // The JSON text is parsed into a map with Gson because sendRequest takes the body as a
        // mutable map; Gson reads the numbers back as Double.
        val data = sGson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
        // POSTed with the activity as the final argument, the same argument that
        // getAddressFromLatLngByGoogleHttp passes by name as lifecycleProvider.
        CustomApiManager.INSTANCE.sendRequest(COMPUTE_ROUTES_URL_GOOGLE, data!!.toMutableMap(), header, "POST", object : DisposableObserver<JsonObject>() {
            override fun onNext(t: JsonObject) {
                Logger.log(TAG, "computeRoutesByHttp onNext:" + t)
                // The raw response object is passed on unparsed; callers must read
                // routes[0].duration themselves.
                block(t)
            }

            override fun onError(e: Throwable) {
                Logger.log(TAG, "computeRoutesByHttp onError:" + e)
                block(null)
            }

            override fun onComplete() {
            }
        }, activity)
    }

    /**
     * Geocoder方式
     * 失败返回null，成功返回String
     */
    fun getAddressFromLatLngByGeocoder(activity: BaseActivity, lat: Double?, lng: Double?, block: (String?) -> Unit = {}) {
        if (lat == null || lng == null) {
            block(null)
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            flow<String?> {
                // The Geocoder is built from the activity context and asked for at most one result
                // in both branches below.
                val geocoder = Geocoder(activity)
                var add: String? = null
                // From API 33 the listener form of getFromLocation is used, wrapped with
                // suspendCoroutine so the flow can emit its answer. Older versions use the
                // blocking call, which is acceptable here only because the flow body runs on IO.
                if (Build.VERSION.SDK_INT >= 33) {
                    add = suspendCoroutine { cont ->
                        geocoder.getFromLocation(lat, lng, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                // Only the first address line of the first match is kept; an empty
                                // list gives null.
                                cont.resume(addresses.firstOrNull()?.getAddressLine(0))
                            }

                            override fun onError(errorMessage: String?) {
                                // A geocoder error resumes with null rather than an exception, so
                                // it takes the same fallback path as a blank result.
                                cont.resume(null)
                            }
                        })
                    }
                } else {
                    val addresses = geocoder.getFromLocation(lat, lng, 1)
                    add = addresses?.firstOrNull()?.getAddressLine(0)
                }
                emit(add)
            }.flowOn(Dispatchers.IO)
                .collect {
                    Logger.log(TAG, "getAddressFromLatLngByGeocoder： " + it)
                    // A null or blank Geocoder address falls back to the Google Geocoding API with
                    // the same block. The coordinates are already known to be non-null here, so
                    // block is called exactly once, by whichever path finishes.
                    if (!it.isNullOrBlank()) {
                        block(it)

                    } else {
                        // 使用Google API
                        getAddressFromLatLngByGoogleApi(lat, lng, block)
                    }
                }
        }
    }

    /**
     * Google API方式
     * 失败返回null，成功返回String
     */
    fun getAddressFromLatLngByGoogleApi(lat: Double?, lng: Double?, block: (String?) -> Unit = {}) {
        if (lat == null || lng == null) {
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            flow<Array<GeocodingResult>?> {
                val context = GeoApiContext.Builder()
                    .apiKey(NativeHelper.INSTANCE.getGoogleMapApiKey())
                    .build()
                // The reverse-geocode request carries the app's translation code, so the formatted
                // address comes back in the UI language.
                val request = GeocodingApi.reverseGeocode(context, LatLng(lat, lng))
                    .language(LanguageUtils.getTranslationCode(App.getContext()))
                var results: Array<GeocodingResult>? = null
                try {
                    // As in computeRoutesByApi, a failed await leaves results null; the context is
                    // still shut down and block receives null.
                    results = request.await()
                } catch (e: Exception) {
                }
                context.shutdown()
                emit(results)
            }.flowOn(Dispatchers.IO)
                .collect { results ->
                    Logger.log(TAG, "getAddressFromLatLngByGoogleApi： $results")
                    // Only the first result's formattedAddress is used; an empty array gives null.
                    val add = results?.firstOrNull()?.formattedAddress
                    block(add)
                }
        }
    }

    /**
     * Google自己封装方式
     * 失败返回null，成功返回String
     */
    fun getAddressFromLatLngByGoogleHttp(activity: BaseActivity, lat: Double?, lng: Double?, block: (String?) -> Unit = {}) {
        if (lat == null || lng == null) {
            return
        }

        val requestPath: MutableMap<String, Any?> = LinkedHashMap()
        // Sent as a single "lat,lng" value. For example, lat 1.5 and lng 2.5 give "1.5,2.5".
        requestPath["latlng"] = "${lat},${lng}"
        requestPath["key"] = NativeHelper.INSTANCE.getGoogleMapApiKey()
        requestPath["language"] = LanguageUtils.getTranslationCode(App.getContext())
        // The Geocoding API filters results to these pipe-separated types, and location_type
        // ROOFTOP keeps only precise matches, so a point with no such match yields an empty
        // results array.
        requestPath["result_type"] = "street_address|premise|plus_code|point_of_interest|natural_feature"
        requestPath["location_type"] = "ROOFTOP"

        // Named arguments leave headers and method to sendRequest's defaults; only the query map,
        // observer and lifecycle provider are given.
        CustomApiManager.INSTANCE.sendRequest(GEOCODE_URL_GOOGLE, requestPath, disposableObserver = object : DisposableObserver<JsonObject>() {
            override fun onNext(t: JsonObject) {
                Logger.log(TAG, "getAddressFromLatLng:" + t)
                // Takes formatted_address from the first element of "results"; an empty array
                // gives null, which reaches block the same way as an error.
                val add = t.getAsJsonArray("results")!!.firstOrNull()?.asJsonObject?.get("formatted_address")?.asString
                block(add)
            }

            override fun onError(e: Throwable) {
                Logger.log(TAG, "getAddressFromLatLng:" + e)
                block(null)
            }

            override fun onComplete() {
            }

        }, lifecycleProvider = activity)
    }

    /**
     * Google API方式
     * 失败返回null，成功返回PlacesSearchResult
     */
    fun searchNearbyByApi(lat: Double?, lng: Double?, block: (List<PlacesSearchResult>?) -> Unit = {}) {
        if (lat == null || lng == null) {
            block(null)
            return
        }

        CoroutineScope(Dispatchers.Main).launch {

            flow<PlacesSearchResponse?> {
                val context = GeoApiContext.Builder()
                    .apiKey(NativeHelper.INSTANCE.getGoogleMapApiKey())
                    .build()
                // The SDK nearby query asks for stores and restaurants within a radius of 5000
                // around the point, in the app's language.
                val request = PlacesApi.nearbySearchQuery(context, LatLng(lat, lng))
                    .type(PlaceType.STORE, PlaceType.RESTAURANT)
                    .radius(5000)
                    .language(LanguageUtils.getTranslationCode(App.getContext()))
                var response: PlacesSearchResponse? = null
                try {
                    response = request.await()
                } catch (e: Exception) {
                }
                context.shutdown()
                emit(response)
            }.flowOn(Dispatchers.IO)
                .collect { response ->
                    Logger.log(TAG, "searchTextByApi： $response")
                    // The result array is converted to a List; a failed request (null response)
                    // passes null.
                    block(response?.results?.toList())
                }
        }
    }

    /**
     * Google自己封装方式
     * 失败返回null，成功返回JsonObject?
     */
    fun searchNearbyByHttp(activity: BaseActivity, lat: Double?, lng: Double?, block: (JsonObject?) -> Unit = {}) {
        if (lat == null || lng == null) {
            block(null)
            return
        }

        val header = linkedMapOf<String, Any?>()
        header["X-Goog-Api-Key"] = NativeHelper.INSTANCE.getGoogleMapApiKey()
        header["X-Goog-FieldMask"] = GOOGLE_FIELD_MASK

        val requestPath: MutableMap<String, Any?> = LinkedHashMap()
        // The Places API (New) body uses string type names, and ranks by DISTANCE so the nearest
        // places come first.
        requestPath["includedTypes"] = listOf("restaurant", "store")
        requestPath["rankPreference"] = "DISTANCE"
        requestPath["languageCode"] = LanguageUtils.getTranslationCode(App.getContext())
        // Builds locationRestriction as circle → center {latitude, longitude} plus radius 5000. A
        // restriction excludes places outside the circle, unlike the locationBias in
        // searchTextByHttp.
        val map = linkedMapOf<String, Any?>()
        map["latitude"] = lat
        map["longitude"] = lng
        val circleMap = linkedMapOf<String, Any?>()
        circleMap["center"] = map
        circleMap["radius"] = 5000
        val locationRestriction = linkedMapOf<String, Any?>()
        locationRestriction["circle"] = circleMap
        requestPath["locationRestriction"] = locationRestriction

        CustomApiManager.INSTANCE.sendRequest(NEARBY_SEARCH_URL_GOOGLE, requestPath, header, "POST", object : DisposableObserver<JsonObject>() {
            override fun onNext(t: JsonObject) {
                Logger.log(TAG, "searchNearbyByHttp:" + t)
                block(t)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                Logger.log(TAG, "searchNearbyByHttp:" + e)
                block(null)
            }

        }, activity)
    }

    /**
     * Google API方式
     * 失败返回null，成功返回PlacesSearchResult
     */
    fun searchTextByApi(text: String?, lat: Double? = null, lng: Double? = null, block: (List<PlacesSearchResult>?) -> Unit = {}) {
        // A blank query and missing coordinates are both rejected with null here, whereas
        // searchTextByHttp needs only the text.
        if (text.isNullOrBlank() || lat == null || lng == null) {
            block(null)
            return
        }

        CoroutineScope(Dispatchers.Main).launch {

            flow<PlacesSearchResponse?> {
                val context = GeoApiContext.Builder()
                    .apiKey(NativeHelper.INSTANCE.getGoogleMapApiKey())
                    .build()
                // The text search is centred on the given point with a radius of 20000 and ranked
                // by prominence, not distance.
                val request = PlacesApi.textSearchQuery(context, text, LatLng(lat, lng))
                    .rankby(RankBy.PROMINENCE)
                    .radius(20000)
                    .language(LanguageUtils.getTranslationCode(App.getContext()))
                var response: PlacesSearchResponse? = null
                try {
                    response = request.await()
                } catch (e: Exception) {
                }
                context.shutdown()
                emit(response)
            }.flowOn(Dispatchers.IO)
                .collect { response ->
                    Logger.log(TAG, "searchTextByApi： $response")
                    block(response?.results?.toList())
                }
        }
    }

    /**
     * Google自己封装方式
     * 失败返回null，成功返回JsonObject?
     */
    fun searchTextByHttp(activity: BaseActivity, text: String?, lat: Double? = null, lng: Double? = null, block: (JsonObject?) -> Unit = {}) {
        // Only the text is required; lat and lng are optional and change the request below only
        // when both are present.
        if (text.isNullOrBlank()) {
            block(null)
            return
        }

        val header = linkedMapOf<String, Any?>()
        header["X-Goog-Api-Key"] = NativeHelper.INSTANCE.getGoogleMapApiKey()
        header["X-Goog-FieldMask"] = GOOGLE_FIELD_MASK

        val requestPath: MutableMap<String, Any?> = LinkedHashMap()
        requestPath["textQuery"] = text
        // Asks for up to 20 places, ranked by relevance to the query text.
        requestPath["maxResultCount"] = 20
        requestPath["rankPreference"] = "RELEVANCE"
        requestPath["languageCode"] = LanguageUtils.getTranslationCode(App.getContext())
        // When both coordinates are present, a 50000-radius circle is added as locationBias. This
        // favours nearby results without excluding distant ones; with either coordinate null, the
        // search is not location-biased at all.
        if (lat != null && lng != null) {
            val locationBias = linkedMapOf<String, Any?>()
            val circleMap = linkedMapOf<String, Any?>()
            val centerMap = linkedMapOf<String, Any?>()
            centerMap["latitude"] = lat
            centerMap["longitude"] = lng
            circleMap["center"] = centerMap
            circleMap["radius"] = 50000
            locationBias["circle"] = circleMap
            requestPath["locationBias"] = locationBias
        }

        CustomApiManager.INSTANCE.sendRequest(SEARCH_TEXT_URL_GOOGLE, requestPath, header, "POST", object : DisposableObserver<JsonObject>() {
            override fun onNext(t: JsonObject) {
                Logger.log(TAG, "searchTextByHttp:" + t)
                block(t)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                Logger.log(TAG, "searchTextByHttp:" + e)
                block(null)
            }

        }, activity)
    }

    /**
     * Turns a vector drawable into a map marker icon via MapUtils.vectorToBitmap, returning null
     * when that conversion yields no bitmap, so callers must handle a missing icon.
     */
    fun vectorToBitmapDescriptor(context: Context, @DrawableRes id: Int): BitmapDescriptor? {
        val bitmap = MapUtils.vectorToBitmap(context, id)
        return if (bitmap != null) BitmapDescriptorFactory.fromBitmap(bitmap) else null
    }
}
