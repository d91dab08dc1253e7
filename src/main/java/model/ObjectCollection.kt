/*
 * Abstract base that is both a mutable collection of any objects and a CollectionHost.
 */
package model

import collection.CollectionHost

abstract class ObjectCollection : MutableCollection<Any>, CollectionHost
