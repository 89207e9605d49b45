package ir.pelretec.newbeharalashar.permissions

/**
 * A permission card's state: not checked yet, granted, denied (ask again), or denied for good
 * (only the app's settings page can grant it).
 */
enum class Permission_state { NeedCheck, Allowed, Deni, GotoSetting }

/**
 * The permissions page: checking, waiting for the user to come back from a request or the
 * settings, or showing the checked cards.
 */
enum class PermissionCheck_State { onChecking, onWaiting, onCompleteCheck }
