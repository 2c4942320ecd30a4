package fitness.online.app.util.units

/**
 * The former home of the units settings ("fitness_online_units_prefs.xml"). They now live in
 * [UserMeasurementUnitsStorage], which copies them over once and locks on this class while
 * reading the old file.
 */
object UnitsPrefsHelper
