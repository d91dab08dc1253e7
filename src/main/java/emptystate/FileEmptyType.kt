package emptystate

/** The same empty states under the name the files page uses. */
typealias FileEmptyType = EmptyStateType
