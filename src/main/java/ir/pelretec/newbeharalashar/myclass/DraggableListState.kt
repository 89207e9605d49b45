/*
 * Empty class with no members, state or behavior of its own.
 */
package ir.pelretec.newbeharalashar.myclass

class DraggableListState
