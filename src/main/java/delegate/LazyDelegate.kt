package delegate

/** A piece of the connect screen's work that is set up on first use. */
interface LazyDelegate
