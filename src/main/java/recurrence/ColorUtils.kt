package recurrence

/** Label colours: one object, SparkShareHelper, under the name some callers use. */
internal typealias ColorUtils = SparkShareHelper
