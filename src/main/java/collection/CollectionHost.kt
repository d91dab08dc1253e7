package collection

/** A type that holds a collection of elements (implemented by ObjectCollection). */
interface CollectionHost
