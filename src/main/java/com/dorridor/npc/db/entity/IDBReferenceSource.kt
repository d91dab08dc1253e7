package com.dorridor.npc.db.entity

/** A source that an AI answer refers to: a link, a chat room, a calendar event, an e-mail or a contact. */
interface IDBReferenceSource {
    var referenceSourceType: Int
    var highlightUrl: String?
    var referenceId: String?
    var referenceUrl: String?
    var referenceName: String?
    var chatRoomReference: DBChatRoomReference?
    var calendarReference: DBCalendarReference?
    var emailReference: DBEmailReference?
    var contactReference: DBContactReference?
}
