/*
 * Builder starts both ids at 0, and build copies them into an immutable instance, which only a
 * Builder can make because the constructor is private.
 */
package image

/**
 * How an image is shown while it loads and when it fails: drawable resource ids, 0 for none.
 */
class ImageOptions private constructor(val placeholder: Int, val error: Int) {

    class Builder {
        private var placeholder = 0
        private var error = 0

        /**
         * apply returns the builder itself, so calls chain.
         */
        fun placeholder(resId: Int) = apply { placeholder = resId }

        fun error(resId: Int) = apply { error = resId }

        fun build() = ImageOptions(placeholder, error)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
