/*
 * Acts as a zero-argument callable that does one of two jobs picked by kind. It either passes one
 * list element from a Compose state to a string callback, or builds one object descriptor per enum
 * element. The constructor used sets kind and decides how invoke reads target, source and index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package ir.pelretec.newbeharalashar.sherTags

import androidx.compose.runtime.MutableState
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor

class DeferredAction : () -> Any {

    val target: Any
    val source: Any
    val index: Int

    // 0: hand the list item at index to the action, 1: build the enum element descriptors
    val kind: Int

    constructor(target: (String) -> Unit, source: MutableState<List<String>>, index: Int) {
        this.kind = 0
        this.target = target
        this.source = source
        this.index = index
    }

    internal constructor(index: Int, target: String, source: EnumDescriptor) {
        this.kind = 1
        this.index = index
        this.target = target
        this.source = source
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        if (kind == 0) {
            val action = target as (Any?) -> Unit
            // The state's value must be an ArrayList holding an element at index when invoked, or
            // the cast or lookup throws.
            action(((source as MutableState<*>).value as ArrayList<*>)[index])
            return Unit
        } else {
            val descName = target as String
            val enumDescriptor = source as EnumDescriptor
            // Here index is the element count. For example, 2 on enum E with elements A and B
            // yields descriptors E.A and E.B.
            val count = index

            return Array<SerialDescriptor>(count) { i ->
                buildSerialDescriptor(
                    "$descName.${enumDescriptor.getElementName(i)}",
                    StructureKind.OBJECT
                )
            }
        }
    }
}
