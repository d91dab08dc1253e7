package blur

/** Bitmap blur: one object, StackBlur, under the name some callers use. */
typealias BlurUtil = StackBlur
