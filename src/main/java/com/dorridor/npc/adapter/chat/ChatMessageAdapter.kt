/*
 * Supplies the rows of a RecyclerView chat list. ChatAdapterHelper.getContentType maps each
 * DBMessage to an item type code, registerItemTypes ties each code to a layout, and every inflated
 * row is wrapped in an IMRootLayout before ChatAdapterHelper.bindMessage fills it. Rows whose
 * layout holds a MapView manage their own map lifecycle: the map is created with the holder,
 * resumed and paused as the row attaches and detaches, and destroyed and rebuilt when the holder
 * is recycled. Two tags on the MapView, the GoogleMap and the LocationInfo, are shared by
 * onBindViewHolder, onMapReady and bindLocation. The pin is drawn only once both tags are set,
 * whichever arrives last.
 */
package com.dorridor.npc.adapter.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.ChatCallback
import chat.media.MsgMediaHelper
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.UpFetchModule
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dorridor.npc.R
import com.dorridor.npc.core.MyBaseViewHolder
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.LocationInfo
import com.dorridor.npc.enums.MainContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.view.LiveLocationView
import com.dorridor.npc.map.location.GoogleMapUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/**
 * Multi-type adapter whose row type is chosen per message at runtime. UpFetchModule adds the
 * library's load-on-scroll-to-top support for older history.
 */
class ChatMessageAdapter : BaseDelegateMultiAdapter<DBMessage, MyBaseViewHolder>,
    UpFetchModule {

    /**
     * The callback is consulted twice for every row, first to choose its type code and again when
     * binding. The same instance is used for both steps.
     */
    val messageDelegate: ChatCallback
    /**
     * Forwarded unchanged to bindMessage on every bind. A null constructor argument is stored as
     * false.
     */
    private var previewHistory = false
    /**
     * Forwarded unchanged to bindMessage together with previewHistory.
     */
    private var forwardPreview = false

    /**
     * Passes null as the initial data to the base class, so the list starts empty until data is
     * set.
     */
    constructor(
        delegate: ChatCallback,
        isPreviewHistory: Boolean? = null,
        isForwardPreView: Boolean = false,
    ) : super(null) {
        this.messageDelegate = delegate
        this.previewHistory = isPreviewHistory ?: false
        this.forwardPreview = isForwardPreView
        // The delegate is built, then registerItemTypes fills its layout table through also, and
        // only then is it installed. Every type lookup therefore finds the table already
        // populated.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DBMessage>() {
            // The type is computed from the full data list at each call, so a message's row layout
            // can change when the message changes.
            override fun getItemType(data: List<DBMessage>, position: Int): Int =
                ChatAdapterHelper.getContentType(data[position], delegate).itemTypeCode
        }.also { registerItemTypes(it) })
    }

    /**
     * Maps type codes to layouts. Every code that getContentType can return needs an entry here,
     * because this table is the only place a code gets a layout. Many codes share one layout file
     * and rely on bindMessage to fill it differently.
     */
    fun registerItemTypes(multiTypeDelegate: BaseMultiTypeDelegate<DBMessage>) {
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECALL.itemTypeCode,
            R.layout.item_main_chat_recall
        )
        // The outgoing app-style types here, from NOTE through ARENA, all inflate the same
        // item_chat_out_app layout.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_NOTE.itemTypeCode,
            R.layout.item_chat_out_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_CONTACT.itemTypeCode,
            R.layout.item_chat_out_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_DIGEST.itemTypeCode,
            R.layout.item_chat_out_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_APP_REMINDER.itemTypeCode,
            R.layout.item_chat_out_app
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_VERIFICATION_TXT.itemTypeCode,
            R.layout.item_chat_out_app
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_EMAIL.itemTypeCode,
            R.layout.item_chat_out_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_ARENA.itemTypeCode,
            R.layout.item_chat_out_app
        )
        // The incoming counterparts, from NOTE through ARENA, all share item_chat_receive_app.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_NOTE.itemTypeCode,
            R.layout.item_chat_receive_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_CONTACT.itemTypeCode,
            R.layout.item_chat_receive_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_DIGEST.itemTypeCode,
            R.layout.item_chat_receive_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_APP_REMINDER.itemTypeCode,
            R.layout.item_chat_receive_app
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_VERIFICATION_TXT.itemTypeCode,
            R.layout.item_chat_receive_app
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_EMAIL.itemTypeCode,
            R.layout.item_chat_receive_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_ARENA.itemTypeCode,
            R.layout.item_chat_receive_app
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_THREAD_DOOR.itemTypeCode,
            R.layout.item_main_thread_door
        )
        // Thread entry and thread return use the same door layout.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_THREAD_BACK.itemTypeCode,
            R.layout.item_main_thread_door
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_THREAD_QUOTE.itemTypeCode,
            R.layout.item_thread_quote
        )

        // Unsupported outgoing content falls back to the plain outgoing text layout.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_NONE_SUPPORT.itemTypeCode,
            R.layout.item_chat_out_txt
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_TRANSLATED_REPLY.itemTypeCode,
            R.layout.item_chat_out_reply_new
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_CHAT_HISTORY.itemTypeCode,
            R.layout.item_chat_out_transcript
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_TXT.itemTypeCode,
            R.layout.item_chat_out_txt
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_TXT_ONLY.itemTypeCode,
            R.layout.item_chat_out_text_only
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_LINK.itemTypeCode,
            R.layout.item_chat_out_link
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_PICTURE.itemTypeCode,
            R.layout.item_chat_out_picture
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_STICKER.itemTypeCode,
            R.layout.item_chat_out_sticker
        )
        // Outgoing video reuses the outgoing picture layout.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_VIDEO.itemTypeCode,
            R.layout.item_chat_out_picture
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_AUDIO.itemTypeCode,
            R.layout.item_chat_out_audio
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_ATTACHMENT.itemTypeCode,
            R.layout.item_chat_out_word
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_CONTACT_CARD.itemTypeCode,
            R.layout.item_chat_out_contact_card
        )

        // Unsupported incoming content falls back to the incoming text layout.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_NONE_SUPPORT.itemTypeCode,
            R.layout.item_chat_receive_txt
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_TRANSLATED_REPLY.itemTypeCode,
            R.layout.item_chat_receive_reply_new
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_CHAT_HISTORY.itemTypeCode,
            R.layout.item_chat_receive_transcript
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT.itemTypeCode,
            R.layout.item_chat_receive_txt
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_TXT_ONLY.itemTypeCode,
            R.layout.item_chat_receive_text_only
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_AI_TXT_ONLY.itemTypeCode,
            R.layout.item_chat_receive_ai_text_only
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_AI_CALENDAR_ALERT.itemTypeCode,
            R.layout.item_chat_receive_ai_calendar_alert
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_AI_GUIDE.itemTypeCode,
            R.layout.item_ai_chat_start_guide_assistant
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_AI_LINK_APPS.itemTypeCode,
            R.layout.item_ai_chat_link_app_for_assistant
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_AI_ASK_QUESTIONS.itemTypeCode,
            R.layout.layout_ai_chat_ask_question
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_LINK.itemTypeCode,
            R.layout.item_chat_receive_link
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_PICTURE.itemTypeCode,
            R.layout.item_chat_receive_picture
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_STICKER.itemTypeCode,
            R.layout.item_chat_receive_sticker
        )
        // Incoming video reuses the incoming picture layout.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_VIDEO.itemTypeCode,
            R.layout.item_chat_receive_picture
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_AUDIO.itemTypeCode,
            R.layout.item_chat_receive_audio
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_ATTACHMENT.itemTypeCode,
            R.layout.item_chat_receive_word
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_CONTACT_CARD.itemTypeCode,
            R.layout.item_chat_receive_contact_card
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_POLL.itemTypeCode,
            R.layout.item_chat_out_poll
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_POLL.itemTypeCode,
            R.layout.item_chat_receive_poll
        )
        // Layouts registered for the location and live-location codes are the ones the map
        // lifecycle methods below act on, through the isLocation and isLiveLocation checks.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_LOCATION.itemTypeCode,
            R.layout.item_chat_out_location
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_LOCATION.itemTypeCode,
            R.layout.item_chat_receive_location
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_LIVE_LOCATION.itemTypeCode,
            R.layout.item_chat_out_live_location
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_LIVE_LOCATION.itemTypeCode,
            R.layout.item_chat_receive_live_location
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_VOTE.itemTypeCode,
            R.layout.item_chat_out_vote
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_VOTE.itemTypeCode,
            R.layout.item_chat_receive_vote
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_OUTPUT_RESULT.itemTypeCode,
            R.layout.item_chat_out_output_result
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_OUTPUT_RESULT.itemTypeCode,
            R.layout.item_chat_receive_output_result
        )

        ///ai model
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_TOPIC.itemTypeCode,
            R.layout.item_ai_assistant_topic
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_PROMPT.itemTypeCode,
            R.layout.item_ai_assistant_prompt
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_WIKI.itemTypeCode,
            R.layout.item_ai_assistant_wiki
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_YEARLY_REPORT_STYLE_MESSAGE.itemTypeCode,
            R.layout.item_ai_assistant_yearly_report
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_SESSION_DIVIDER.itemTypeCode,
            R.layout.item_ai_assistant_session_divider
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.ASSISTANT_CALL_ACTION.itemTypeCode,
            R.layout.item_ai_assistant_call_for
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_COLUMN_WELCOME.itemTypeCode,
            R.layout.item_column_welcome
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_AI_COLUMN_UNREAD.itemTypeCode,
            R.layout.item_chat_ai_column_unread
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_WELCOME_CARD.itemTypeCode,
            R.layout.item_chat_welcome
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_ARENA_CARD.itemTypeCode,
            R.layout.item_chat_arena
        )
        // 聊天记录提示判断
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_HINT.itemTypeCode,
            R.layout.item_main_hint
        )

        // 通话记录提示
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CALL_RECORD.itemTypeCode,
            R.layout.item_main_hint
        )
        // Layout for rows of the hide-view type.
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_HIDE_VIEW.itemTypeCode,
            R.layout.item_chat_hide_view
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_AI_FOLLOW_UP.itemTypeCode,
            R.layout.item_chat_ai_follow_up
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_AI_SMART_REPLY_SUGGESTION.itemTypeCode,
            R.layout.item_smart_reply_suggestion
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_ZOOM_MEETING_ALERT.itemTypeCode,
            R.layout.item_chat_out_zoom_meeting_alert
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_ZOOM_MEETING_ALERT.itemTypeCode,
            R.layout.item_chat_receive_zoom_meeting_alert
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_AI_ZOOM_MEETING_ALERT.itemTypeCode,
            R.layout.item_ai_zoom_meeting_alert
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_ZOOM_MEETING_SUMMARY.itemTypeCode,
            R.layout.item_chat_out_zoom_meeting_summary
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_ZOOM_MEETING_SUMMARY.itemTypeCode,
            R.layout.item_chat_receive_zoom_meeting_summary
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_AI_ZOOM_MEETING_SUMMARY.itemTypeCode,
            R.layout.item_ai_zoom_meeting_summary
        )

        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_OUT_ZOOM_MEETING_APPROVE.itemTypeCode,
            R.layout.item_chat_out_zoom_meeting_approve
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_RECEIVE_ZOOM_MEETING_APPROVE.itemTypeCode,
            R.layout.item_chat_receive_zoom_meeting_approve
        )
        multiTypeDelegate.addItemType(
            MainContentTypeEnum.TYPE_CHAT_AI_ZOOM_MEETING_APPROVE.itemTypeCode,
            R.layout.item_ai_zoom_meeting_approve
        )
    }

    /**
     * Binds one row by handing its data index, the whole list and the preview flags to
     * ChatAdapterHelper.bindMessage.
     */
    override fun convert(holder: MyBaseViewHolder, item: DBMessage) {
        // Any exception thrown while binding is caught here, so it never reaches the RecyclerView.
        // The row keeps whatever its views already showed.
        try {
            // This converts the adapter position to a data index by removing the headers. For
            // example, with one header, adapter position 5 becomes data index 4.
            var position = holder.absoluteAdapterPosition - headerLayoutCount
            ChatAdapterHelper.bindMessage(
                position,
                data,
                holder,
                item,
                context,
                messageDelegate,
                isPreviewHistory = previewHistory,
                isForwardPreView = forwardPreview
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Each inflated item view becomes the child of a fresh IMRootLayout, and the holder is built
     * on that wrapper.
     */
    override fun createBaseViewHolder(child: View): MyBaseViewHolder {
        val rootView = IMRootLayout(child.context)
        // The wrapper fills the list's width and sizes its height to the content.
        rootView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rootView.addView(child)
        // The holder's itemView is the wrapper. Lookups by id still reach views inside the
        // inflated layout because findViewById searches descendants.
        return super.createBaseViewHolder(rootView)
    }

    /**
     * 遍历items里的消息，检查包括msgList里所有消息；如有符合条件的消息，则刷新全部
     */
    fun refreshThreadMessages() {
        // Stays false when data is empty or holds no media, and then no refresh is issued.
        var needRefresh = false
        for (item in data) {

            // A media message at the top level settles the result at once. Nothing else in the
            // list needs to be checked.
            if (MsgMediaHelper.isMediaMessage(item)) {
                needRefresh = true
                break
            }

            // Only thread items have their nested msgList checked, using the separate
            // isMediaMessageInner test.
            if (item.type == MessageTypeEnum.THREAD.typeCode) {
                val msgList = item.msgList ?: continue
                if (msgList.isEmpty()) {
                    continue
                }
                for (msg in msgList) {
                    if (MsgMediaHelper.isMediaMessageInner(msg)) {
                        needRefresh = true
                        break
                    }
                }
                // The inner break only leaves the msgList loop. This second check leaves the outer
                // loop as well.
                if (needRefresh) {
                    break
                }
            }
        }
        // A single match triggers a full notifyDataSetChanged instead of per-item updates. For
        // example, one thread holding an inner media message redraws the whole list.
        if (needRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * 根据本地msgId索引
     */
    fun indexOfLocalId(localId: String?): Int {
        // A null id never matches and gives -1 without scanning.
        if (localId == null) {
            return -1
        }
        // The result is an index into data, not an adapter position, so a caller that has headers
        // must add headerLayoutCount. The first match wins.
        data.forEachIndexed { index, item ->
            if (localId == item.localId) {
                // forEachIndexed is inline, so this return leaves indexOfLocalId itself and not
                // just the lambda.
                return index
            } else if (item.type == MessageTypeEnum.THREAD.typeCode) {
                // If the id belongs to a message nested in a thread, the index of the enclosing
                // thread item is returned. For example, a child of the thread at data[3] gives 3.
                item.msgList?.forEach {
                    if (it.localId == localId) {
                        return index
                    }
                }
            }
        }
        return -1
    }

    /**
     * The base bind runs first. Then rows containing a MapView store their LocationInfo on the map
     * and try to draw the pin.
     */
    override fun onBindViewHolder(holder: MyBaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.getViewOrNull<MapView>(R.id.map_view)?.let { mapView ->
            val message = data[position - headerLayoutCount].let { item ->
                if (item.isManaged)
                    // Managed Realm objects are copied out with copyFromRealm, and a detached item
                    // is used as it is. If getRealmInstance yields null, message is null and the
                    // early return below fires.
                    getRealmInstance()?.copyFromRealm(item) else item
            }

            // Without location data the method returns here and the tag keeps its previous value.
            val locationInfo = message?.locationInfo ?: return
            // Whenever the map is ready, bindLocation reads the location from this tag, so the tag
            // must be set before bindLocation is called.
            mapView.setTag(R.id.location_info, locationInfo)
            // If the GoogleMap has not arrived yet, this call does nothing, and onMapReady draws
            // the pin later.
            bindLocation(holder)
        }
    }

    /**
     * Any layout that contains R.id.map_view gets its map started here, once per new holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBaseViewHolder {
        val helper = super.onCreateViewHolder(parent, viewType)
        helper.getViewOrNull<MapView>(R.id.map_view)?.let { mapView ->
            mapView.onCreate(null)
            // The callback captures this holder, so it binds whatever location the holder carries
            // when the map becomes ready.
            mapView.getMapAsync { googleMap ->
                onMapReady(mapView, this, helper, googleMap)
            }
            // Marks the MapView itself as not clickable.
            mapView.isClickable = false
        }
        return helper
    }

    /**
     * Forwards attach to the map as onResume. Only the location types are included, checked
     * against the holder's view type.
     */
    override fun onViewAttachedToWindow(holder: MyBaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (MainContentTypeEnum.isLocation(holder.itemViewType)) {
            holder.getViewOrNull<MapView>(R.id.map_view)?.onResume()
        }
        // Live-location rows forward the same attach event to their LiveLocationView.
        if (MainContentTypeEnum.isLiveLocation(holder.itemViewType)) {
            holder.getViewOrNull<LiveLocationView>(R.id.live_location_view)?.onResume()
        }

    }

    /**
     * Mirrors onViewAttachedToWindow and sends onPause to the same views.
     */
    override fun onViewDetachedFromWindow(holder: MyBaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (MainContentTypeEnum.isLocation(holder.itemViewType)) {
            holder.getViewOrNull<MapView>(R.id.map_view)?.onPause()
        }
        if (MainContentTypeEnum.isLiveLocation(holder.itemViewType)) {
            holder.getViewOrNull<LiveLocationView>(R.id.live_location_view)?.onPause()
        }
    }

    /**
     * Draws only when both tags are present. It is called from onBindViewHolder and from
     * onMapReady, so whichever of the two happens second does the drawing.
     */
    fun bindLocation(holder: MyBaseViewHolder) {
        // Rows without a MapView return at once.
        val mapView = holder.getViewOrNull<MapView>(R.id.map_view) ?: return
        val map = mapView.getTag(R.id.google_map) as? GoogleMap
        if (map == null) {//still loading
            return
        }
        val locationInfo = mapView.getTag(R.id.location_info) as? LocationInfo
        if (locationInfo == null) {//error
            return
        }
        // Builds the point from the stored latitude and longitude.
        val sydney = LatLng(locationInfo.latitude, locationInfo.longitude)
        // The camera moves instantly to that point at a fixed zoom of 14.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 14f))
        // Clearing first removes the marker left from any earlier item this recycled map showed,
        // so only one pin remains.
        map.clear()
        val markerOption = MarkerOptions().position(sydney)

        // The marker icon is created from a vector drawable on each bind.
        val location = GoogleMapUtil.vectorToBitmapDescriptor(context, R.drawable.location_dingwei)
        markerOption.icon(location)
        map.addMarker(markerOption)
        map.setMapType(1)

    }

    companion object {

        /**
         * Declared in the companion, so the adapter and holder come in as arguments, which the
         * getMapAsync callbacks pass in.
         */
        fun onMapReady(
            mapView: MapView,
            adapter: ChatMessageAdapter,
            helper: MyBaseViewHolder,
            map: GoogleMap,
        ) {
            // Storing the map first lets the bindLocation call just below find it.
            mapView.setTag(R.id.google_map, map)
            adapter.bindLocation(helper)

            // Sets the placeholder image's visibility from setGone(true) when the map is ready.
            // Once the map reports it has loaded, the visibility is set again from setGone(false).
            val imageView = helper.getViewOrNull<ImageView>(R.id.iv_map_default)
            imageView?.visibility = setGone(true)
            // Runs once the map reports it has loaded.
            map.setOnMapLoadedCallback {
                updateMapDefaultImage(imageView)
            }
        }

        private fun updateMapDefaultImage(imageView: ImageView?) {
            imageView?.visibility = setGone(false)
        }

    }

    /**
     * Resets location rows for reuse: both tags are cleared, the map is destroyed, and a fresh map
     * is created and requested for the next item.
     */
    override fun onViewRecycled(holder: MyBaseViewHolder) {
        super.onViewRecycled(holder)
        if (MainContentTypeEnum.isLocation(holder.itemViewType)) {
            val mapView = holder.getViewOrNull<MapView>(R.id.map_view)
            // Clearing the tags keeps bindLocation from drawing a stale location. After recycling,
            // the pin appears only when both the next bind and the new map have arrived.
            mapView?.setTag(R.id.google_map, null)
            mapView?.setTag(R.id.location_info, null)
            mapView?.onDestroy()
            // The same holder and adapter are handed to the new map's ready callback, just as in
            // onCreateViewHolder.
            mapView?.let { mv ->
                mv.onCreate(null)
                mv.getMapAsync { googleMap ->
                    onMapReady(mv, this, holder, googleMap)
                }
            }
        }
        if (MainContentTypeEnum.isLiveLocation(holder.itemViewType)) {
            // Live-location rows release their map through LiveLocationView.releaseMap and are not
            // rebuilt here.
            holder.getViewOrNull<LiveLocationView>(R.id.live_location_view)?.releaseMap()
        }
    }
}
