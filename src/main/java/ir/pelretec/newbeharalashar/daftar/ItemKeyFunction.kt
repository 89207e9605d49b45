/*
 * Turns an index into a key by passing the F2 item at that index to keyFunction.
 */
package ir.pelretec.newbeharalashar.daftar

import ir.pelretec.newbeharalashar.retrofit.objects.F2

class ItemKeyFunction(
    private val keyFunction: NullKeyFunction,
    private val items: List<F2>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = keyFunction.invoke(items[index])
}
