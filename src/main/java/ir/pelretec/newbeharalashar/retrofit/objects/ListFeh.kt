/*
 * A concrete ArrayList of Sher, so Gson can decode a JSON array using this class alone.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

class ListFeh : ArrayList<Sher>() {
}
