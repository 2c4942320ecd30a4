package fitness.online.app.activity.login

/**
 * One shared instance with no payload, so every emission is equal to every other.
 */
internal data object ShowMigrationError : SideEffect
