package app.base

/**
 * Marks a screen of the main flow; with ActivityHook (see CombinedCallback) the app finishes such
 * screens when it goes back to the start.
 */
interface ActivityCallbacks
