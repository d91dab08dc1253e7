package app.base

/**
 * Marks a screen that the app may finish from outside; with ActivityCallbacks see CombinedCallback.
 */
interface ActivityHook
