package memory

/** Actions on an item of a room's memory: remove it, or remove it and unpin the message. Codes are this build's. */
enum class FurtherLearningType(val typeCode: Int) {
    DELETE(1),
    DELETE_UN_PIN(2);
}
