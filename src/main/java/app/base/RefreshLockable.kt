/*
 * Single optional hook that does nothing by default.
 */
package app.base

interface RefreshLockable {
    fun setRefrshIsLock()  {}
}
