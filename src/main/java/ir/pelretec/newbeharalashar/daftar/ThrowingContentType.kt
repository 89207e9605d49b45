package ir.pelretec.newbeharalashar.daftar

/**
 * Every call throws, and the index argument is never read.
 */
class ThrowingContentType : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // No key function is set, so this always fails.
        throw NullPointerException()
    }
}
