/*
 * Declares a class with no members, so it holds no state and has no behaviour.
 */
package ir.pelretec.newbeharalashar.myclass.profs

class MarksProf {
}
