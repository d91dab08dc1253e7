package notification

/** The same notification channels under the name the push and SSE services use. */
typealias NotificationType = NotifyChannelType
