/*
 * A key function that returns null for every item it receives.
 */
package ir.pelretec.newbeharalashar.daftar

object NullKeyFunction : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
