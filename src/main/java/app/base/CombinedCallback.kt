/*
 * Joins ActivityCallbacks and ActivityHook into one type, adding no members.
 */
package app.base

interface CombinedCallback: ActivityCallbacks, ActivityHook
