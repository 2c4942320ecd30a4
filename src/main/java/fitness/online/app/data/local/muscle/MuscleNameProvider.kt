/*
 * Turns a numeric muscle ID into display text by choosing a string resource with a fixed when
 * table and reading it through the given ResourcesFacade. The two lookups, full name and short
 * name, accept exactly the same IDs (2 through 55 and 57 through 93, 91 values in all) and keep no
 * state, so they can be called in any order and from any caller. Each one falls back the same way
 * for an unknown ID: it logs an error with Timber and returns the literal text "Muscle <id>"
 * instead of throwing.
 */
package fitness.online.app.data.local.muscle

import fitness.online.app.R
import fitness.online.app.util.ResourcesFacade
import timber.log.Timber

/**
 * Provides localized muscle information
 */
object MuscleNameProvider {

    /**
     * Gets localized muscle name by ID
     */
    fun getMuscleName(resources: ResourcesFacade, muscleId: Int): String {
        // The when only picks a resource ID and does not read any text yet, so an unmapped
        // muscleId costs no resource access. Any value outside the listed branches goes to the
        // else branch and yields null: 0, 1, 56, negative numbers, and anything above 93. For
        // example, muscleId 10 selects R.string.muscle_10, while muscleId 94 selects null.
        val resourceId = when (muscleId) {
            2 -> R.string.muscle_2
            3 -> R.string.muscle_3
            4 -> R.string.muscle_4
            5 -> R.string.muscle_5
            6 -> R.string.muscle_6
            7 -> R.string.muscle_7
            8 -> R.string.muscle_8
            9 -> R.string.muscle_9
            10 -> R.string.muscle_10
            11 -> R.string.muscle_11
            12 -> R.string.muscle_12
            13 -> R.string.muscle_13
            14 -> R.string.muscle_14
            15 -> R.string.muscle_15
            16 -> R.string.muscle_16
            17 -> R.string.muscle_17
            18 -> R.string.muscle_18
            19 -> R.string.muscle_19
            20 -> R.string.muscle_20
            21 -> R.string.muscle_21
            22 -> R.string.muscle_22
            23 -> R.string.muscle_23
            24 -> R.string.muscle_24
            25 -> R.string.muscle_25
            26 -> R.string.muscle_26
            27 -> R.string.muscle_27
            28 -> R.string.muscle_28
            29 -> R.string.muscle_29
            30 -> R.string.muscle_30
            31 -> R.string.muscle_31
            32 -> R.string.muscle_32
            33 -> R.string.muscle_33
            34 -> R.string.muscle_34
            35 -> R.string.muscle_35
            36 -> R.string.muscle_36
            37 -> R.string.muscle_37
            38 -> R.string.muscle_38
            39 -> R.string.muscle_39
            40 -> R.string.muscle_40
            41 -> R.string.muscle_41
            42 -> R.string.muscle_42
            43 -> R.string.muscle_43
            44 -> R.string.muscle_44
            45 -> R.string.muscle_45
            46 -> R.string.muscle_46
            47 -> R.string.muscle_47
            48 -> R.string.muscle_48
            49 -> R.string.muscle_49
            50 -> R.string.muscle_50
            51 -> R.string.muscle_51
            52 -> R.string.muscle_52
            53 -> R.string.muscle_53
            54 -> R.string.muscle_54
            55 -> R.string.muscle_55
            // The table jumps from 55 to 57 here. A call with muscleId 56 therefore matches no
            // branch, resolves to null and takes the fallback path below.
            57 -> R.string.muscle_57
            58 -> R.string.muscle_58
            59 -> R.string.muscle_59
            60 -> R.string.muscle_60
            61 -> R.string.muscle_61
            62 -> R.string.muscle_62
            63 -> R.string.muscle_63
            64 -> R.string.muscle_64
            65 -> R.string.muscle_65
            66 -> R.string.muscle_66
            67 -> R.string.muscle_67
            68 -> R.string.muscle_68
            69 -> R.string.muscle_69
            70 -> R.string.muscle_70
            71 -> R.string.muscle_71
            72 -> R.string.muscle_72
            73 -> R.string.muscle_73
            74 -> R.string.muscle_74
            75 -> R.string.muscle_75
            76 -> R.string.muscle_76
            77 -> R.string.muscle_77
            78 -> R.string.muscle_78
            79 -> R.string.muscle_79
            80 -> R.string.muscle_80
            81 -> R.string.muscle_81
            82 -> R.string.muscle_82
            83 -> R.string.muscle_83
            84 -> R.string.muscle_84
            85 -> R.string.muscle_85
            86 -> R.string.muscle_86
            87 -> R.string.muscle_87
            88 -> R.string.muscle_88
            89 -> R.string.muscle_89
            90 -> R.string.muscle_90
            91 -> R.string.muscle_91
            92 -> R.string.muscle_92
            93 -> R.string.muscle_93
            else -> null
        }
        
        // Only a non-null resource ID is passed to resources.getString. A null ID skips the let
        // block entirely, and the elvis operator then runs the fallback block. If the facade's
        // getString can itself return null, that null also reaches the fallback, because the elvis
        // check applies to the whole let result. Worked example: muscleId 56 gives a null resource
        // ID, so the result is "Muscle 56".
        return resourceId?.let { resources.getString(it) } ?: run {
            // The fallback does not fail the caller. It logs at error level so that unmapped IDs
            // still show up in the logs, and the text it returns is built directly from the raw ID
            // rather than taken from a localized resource.
            Timber.e("Muscle name resource not found for ID: $muscleId")
            "Muscle $muscleId"
        }
    }
    
    /**
     * Gets localized short muscle name by ID
     */
    fun getMuscleShortName(resources: ResourcesFacade, muscleId: Int): String {
        // This table uses the same ID set as the full-name lookup, with 56 absent here as well. It
        // maps each ID to its muscle_short_ resource instead. An ID that has a full name therefore
        // also has a short name, and the reverse holds too.
        val resourceId = when (muscleId) {
            2 -> R.string.muscle_short_2
            3 -> R.string.muscle_short_3
            4 -> R.string.muscle_short_4
            5 -> R.string.muscle_short_5
            6 -> R.string.muscle_short_6
            7 -> R.string.muscle_short_7
            8 -> R.string.muscle_short_8
            9 -> R.string.muscle_short_9
            10 -> R.string.muscle_short_10
            11 -> R.string.muscle_short_11
            12 -> R.string.muscle_short_12
            13 -> R.string.muscle_short_13
            14 -> R.string.muscle_short_14
            15 -> R.string.muscle_short_15
            16 -> R.string.muscle_short_16
            17 -> R.string.muscle_short_17
            18 -> R.string.muscle_short_18
            19 -> R.string.muscle_short_19
            20 -> R.string.muscle_short_20
            21 -> R.string.muscle_short_21
            22 -> R.string.muscle_short_22
            23 -> R.string.muscle_short_23
            24 -> R.string.muscle_short_24
            25 -> R.string.muscle_short_25
            26 -> R.string.muscle_short_26
            27 -> R.string.muscle_short_27
            28 -> R.string.muscle_short_28
            29 -> R.string.muscle_short_29
            30 -> R.string.muscle_short_30
            31 -> R.string.muscle_short_31
            32 -> R.string.muscle_short_32
            33 -> R.string.muscle_short_33
            34 -> R.string.muscle_short_34
            35 -> R.string.muscle_short_35
            36 -> R.string.muscle_short_36
            37 -> R.string.muscle_short_37
            38 -> R.string.muscle_short_38
            39 -> R.string.muscle_short_39
            40 -> R.string.muscle_short_40
            41 -> R.string.muscle_short_41
            42 -> R.string.muscle_short_42
            43 -> R.string.muscle_short_43
            44 -> R.string.muscle_short_44
            45 -> R.string.muscle_short_45
            46 -> R.string.muscle_short_46
            47 -> R.string.muscle_short_47
            48 -> R.string.muscle_short_48
            49 -> R.string.muscle_short_49
            50 -> R.string.muscle_short_50
            51 -> R.string.muscle_short_51
            52 -> R.string.muscle_short_52
            53 -> R.string.muscle_short_53
            54 -> R.string.muscle_short_54
            55 -> R.string.muscle_short_55
            // Because the gap at 56 matches the full-name table, muscleId 56 falls back in both
            // lookups.
            57 -> R.string.muscle_short_57
            58 -> R.string.muscle_short_58
            59 -> R.string.muscle_short_59
            60 -> R.string.muscle_short_60
            61 -> R.string.muscle_short_61
            62 -> R.string.muscle_short_62
            63 -> R.string.muscle_short_63
            64 -> R.string.muscle_short_64
            65 -> R.string.muscle_short_65
            66 -> R.string.muscle_short_66
            67 -> R.string.muscle_short_67
            68 -> R.string.muscle_short_68
            69 -> R.string.muscle_short_69
            70 -> R.string.muscle_short_70
            71 -> R.string.muscle_short_71
            72 -> R.string.muscle_short_72
            73 -> R.string.muscle_short_73
            74 -> R.string.muscle_short_74
            75 -> R.string.muscle_short_75
            76 -> R.string.muscle_short_76
            77 -> R.string.muscle_short_77
            78 -> R.string.muscle_short_78
            79 -> R.string.muscle_short_79
            80 -> R.string.muscle_short_80
            81 -> R.string.muscle_short_81
            82 -> R.string.muscle_short_82
            83 -> R.string.muscle_short_83
            84 -> R.string.muscle_short_84
            85 -> R.string.muscle_short_85
            86 -> R.string.muscle_short_86
            87 -> R.string.muscle_short_87
            88 -> R.string.muscle_short_88
            89 -> R.string.muscle_short_89
            90 -> R.string.muscle_short_90
            91 -> R.string.muscle_short_91
            92 -> R.string.muscle_short_92
            93 -> R.string.muscle_short_93
            else -> null
        }
        
        // This resolves the chosen ID the same way as the full-name lookup. Note that the fallback
        // text is identical in both cases, so an unknown ID shows up the same in short and full
        // form, for example "Muscle 94".
        return resourceId?.let { resources.getString(it) } ?: run {
            // The log message names the short-name lookup, which tells this failure apart in the
            // logs from the matching full-name message for the same ID.
            Timber.e("Muscle short name resource not found for ID: $muscleId")
            "Muscle $muscleId"
        }
    }
}
