/*
 * Defines the request states; Dialog_ListBani sets WAITING to start a list reload and SUCSSES when
 * the reload ends.
 */
package ir.pelretec.newbeharalashar.retrofit.api

/**
 * The request state that pages keep for each server call.
 */
enum class ApiState {
    WAITING, LOADING, READY, SUCSSES, ERROR, FAILED
}
