/*
 * Shows a sent location message as a bubble with a name, an address and an embedded map. bindData
 * hides or fills the text views, then either starts the map on first use or redraws a map it
 * already holds. initMap runs from the async callback and stores the map handle in the MapView's
 * tag under R.id.google_map, which is how later binds find it. Both paths set the camera, the
 * marker and the map type the same way.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import app.binding.ItemOcivLocationBinding
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.map.location.GoogleMapUtil
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class SLocationOCIView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSendOCIView<ItemOcivLocationBinding>(context, attrs, defStyleAttr) {
  
  override fun createBinding(): ItemOcivLocationBinding {
    // Inflates the layout and attaches it directly to this view, so the binding's views are
    // children of this view.
    return ItemOcivLocationBinding.inflate(LayoutInflater.from(context), this, true)
  }
  
  override fun bindData(data: TopicResultMessage) {
    // Without location info the name, address and map views are hidden before returning, so
    // nothing from an earlier bind stays on screen.
    val info = data.locationInfo ?: run {
      binding.nameText.visibility = false.setGone()
      binding.addressText.visibility = false.setGone()
      binding.mapView.visibility = false.setGone()
      return
    }
    binding.mapView.visibility = true.setGone()
    
    val locationName = info.locationName
    // Visibility and text are set separately, so an empty name hides the view but leaves its
    // earlier text in place; the address below works the same way.
    binding.nameText.visibility = (!locationName.isNullOrEmpty()).setGone()
    if (!locationName.isNullOrEmpty()) {
      binding.nameText.text = info.locationName
    }
    
    val locationAddr = info.locationAddr
    binding.addressText.visibility = (!locationAddr.isNullOrEmpty()).setGone()
    if (!locationAddr.isNullOrEmpty()) {
      binding.addressText.text = info.locationAddr
    }
    
    val mapView = binding.mapView
    
    // Each missing coordinate falls back to its own fixed value, so a null latitude with a real
    // longitude mixes a default with real data.
    val latitude = info.latitude ?: -33.852
    val longitude = info.longitude ?: 151.211
    val latLng = LatLng(latitude, longitude)
    
    // The map handle is stored on the view once the map is ready, so later binds reuse it
    val handle = mapView.getTag(R.id.google_map) as? GoogleMap
    if (null == handle) {
      // On first use the MapView's lifecycle is started here and setup moves to initMap once
      // getMapAsync delivers the map. The callback keeps the latLng from this bind.
      mapView.onCreate(null)
      mapView.getMapAsync {
        initMap(mapView, this@SLocationOCIView, latLng, it)
      }
      // Only this first-use path sets the map as not clickable.
      mapView.isClickable = false
      return
    }
    // Centres on the point at zoom 14, clears any earlier marker, then adds a single marker drawn
    // from the vector icon.
    handle.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
    handle.clear()
    handle.addMarker(MarkerOptions().position(latLng).icon(GoogleMapUtil.vectorToBitmapDescriptor(context, R.drawable.location_dingwei)))
    handle.setMapType(1)
  }
  
  override fun setupViews() {
    super.setupViews()
    
    bindClickListeners(getBubbleView())
  }
  
  companion object {
    private fun showImage(imageView: ImageView) {
      imageView.visibility = false.setGone()
    }
    private fun initMap(map: MapView, locationView: SLocationOCIView, latLng: LatLng, googleMapHandle: GoogleMap) {
      map.setTag(R.id.google_map, googleMapHandle)
      val imageView = locationView.binding.mapDefaultImage
      // The default image covers the map until its tiles load. The loaded callback then passes it
      // to showImage, which sets it back with false.setGone().
      imageView.visibility = true.setGone()
      googleMapHandle.setOnMapLoadedCallback { showImage(imageView) }
      googleMapHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
      googleMapHandle.clear()
      googleMapHandle.addMarker(MarkerOptions().position(latLng).icon(GoogleMapUtil.vectorToBitmapDescriptor(locationView.context, R.drawable.location_dingwei)))
      googleMapHandle.setMapType(1)
    }
  }
}
