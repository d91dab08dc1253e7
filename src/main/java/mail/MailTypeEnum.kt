package mail

/** The provider of a connected mailbox ("mailType"); the codes are those of AccountSourceType. */
enum class MailTypeEnum(val typeCode: Int) {
    GMAIL(1),
    OUTLOOK(2);
}
