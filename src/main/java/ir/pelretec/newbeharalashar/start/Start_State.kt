/*
 * Holds the steps pageStart's when branches on; the offline button jumps straight to
 * goto_home_offline.
 */
package ir.pelretec.newbeharalashar.start

/**
 * The steps of the start page, in the order it goes through them.
 */
enum class Start_State {
    load_config, load_user, check_permissen, goto_need_permission, show_view_goto_home, goto_home_offline
}
