/*
 * Decides which per-app locale override tag to apply and which control state to store, using the
 * stored state, the applied override, the stored and system effective tags and the boot count. The
 * modes form a small state machine. SYSTEM follows the device. SYSTEM_FALLBACK carries a non-blank
 * system override tag, which selectSystemLocaleOverrideTag yields only for a Russian fallback.
 * USER holds an explicit choice. RESTORING_USER re-requests a remembered tag until
 * confirmRestoredUserLocale sees it applied and promotes it to USER. Every produced state is
 * stamped with the current boot count, which the USER branch compares to detect a new boot.
 * Nothing is stored here; each function returns new values.
 */
package fitness.online.app.util.locale

import fitness.online.app.util.emptyString
import timber.log.Timber
import java.util.Locale

object LocalePolicy {

    /**
     * Uses the system override tag as the tag to apply and pairs it with the SYSTEM or
     * SYSTEM_FALLBACK state from systemLocaleControlState, so the applied tag and the stored tag
     * are the same.
     */
    fun systemLocaleDecision(
        bootCount: Int,
        systemLocaleOverrideTag: String,
    ): LocaleDecision = LocaleDecision(
        localeOverrideTag = systemLocaleOverrideTag,
        controlState = systemLocaleControlState(
            bootCount = bootCount,
            systemLocaleOverrideTag = systemLocaleOverrideTag,
        ),
    )

    /**
     * Promotes a RESTORING_USER decision to USER only when the tag actually applied equals the tag
     * the decision asked for. Any other mode, or a mismatch such as requested "fr-FR" but applied
     * "en-GB", returns null and leaves the state unpromoted.
     */
    fun confirmRestoredUserLocale(
        decision: LocaleDecision,
        appliedLocaleTag: String,
        bootCount: Int,
    ): LocaleControlState? {
        if (decision.controlState.mode != LocaleControlMode.RESTORING_USER) return null
        if (appliedLocaleTag != decision.localeOverrideTag) return null
        return LocaleControlState(
            mode = LocaleControlMode.USER,
            overrideTag = appliedLocaleTag,
            bootCount = bootCount,
        )
    }

    /**
     * Maps the system locale to a supported locale, keeping the country where the
     * supported language allows it and falling back to the language's default country otherwise.
     */
    fun mapSystemLocaleToSupported(systemLocale: Locale): Locale {
        val systemLanguage = systemLocale.language
        val systemCountry = systemLocale.country
        // Unknown languages fall back to EN, and be, kk and uz map to RU. For example, kk-KZ
        // becomes ru-RU and de-AT becomes de-DE, while pt-BR, es-MX and the listed English
        // countries keep their country.
        val matchingLocale = SupportedLocale.fromSystemLanguage(systemLanguage)
        val supportedSystemLocale = matchingLocale.getLocale(systemCountry)
        
        // Log the mapping when the country was replaced
        if (supportedSystemLocale.country != systemCountry) {
            Timber.d(
                "Locale mapping: $systemLanguage-$systemCountry -> ${supportedSystemLocale.language}-${supportedSystemLocale.country}"
            )
        }
        
        return supportedSystemLocale
    }

    /**
     * Builds the state to store when a broadcast reports the applied override tag. A blank tag
     * goes to systemLocaleControlState with emptyString(). A tag equal to the tag a stored
     * SYSTEM_FALLBACK or RESTORING_USER state applied keeps that state and only refreshes the boot
     * count. Any other tag, including one matching a stored USER or SYSTEM state, becomes a new
     * USER state.
     */
    fun selectLocaleControlStateOnBroadcast(
        storedState: LocaleControlState?,
        broadcastLocaleTag: String,
        bootCount: Int,
    ): LocaleControlState = when {
        broadcastLocaleTag.isBlank() -> systemLocaleControlState(bootCount, emptyString())
        // The null check on storedState comes from the ?. comparison: a null state gives null,
        // which never equals the non-blank tag, so the later storedState.mode is reached only with
        // a non-null state.
        storedState?.overrideTag == broadcastLocaleTag && storedState.mode in setOf(
            LocaleControlMode.SYSTEM_FALLBACK,
            LocaleControlMode.RESTORING_USER,
        ) -> storedState.copy(bootCount = bootCount)
        else -> LocaleControlState(
            mode = LocaleControlMode.USER,
            overrideTag = broadcastLocaleTag,
            bootCount = bootCount,
        )
    }

    /**
     * A blank selection means following the device. This gives SYSTEM, or SYSTEM_FALLBACK when
     * systemLocaleOverrideTag is non-blank. Any other tag becomes USER.
     */
    fun selectLocaleControlStateOnExplicitSelection(
        selectedLocaleTag: String,
        systemLocaleOverrideTag: String,
        bootCount: Int,
    ): LocaleControlState = if (selectedLocaleTag.isBlank()) {
        systemLocaleControlState(bootCount, systemLocaleOverrideTag)
    } else {
        LocaleControlState(
            mode = LocaleControlMode.USER,
            overrideTag = selectedLocaleTag,
            bootCount = bootCount,
        )
    }

    /**
     * Reconciles the stored state with what is applied now and returns the tag to apply plus the
     * state to store. A non-blank current override is adopted as USER in every branch except
     * SYSTEM_FALLBACK, where it may be the fallback itself. Example: stored USER "fr-FR" with
     * bootCount 3, a blank current override and currentBootCount 4 gives RESTORING_USER "fr-FR".
     * With currentBootCount 3 it gives the system decision instead.
     */
    fun selectLocaleDecision(
        storedState: LocaleControlState?,
        storedEffectiveLocaleTag: String,
        currentLocaleOverrideTag: String,
        systemEffectiveLocaleTag: String,
        systemLocaleOverrideTag: String,
        isAppLanguageSelectionAvailable: Boolean,
        currentBootCount: Int,
    ): LocaleDecision {
        // Without app language selection, all stored and current tags are ignored and only the
        // system tag is used.
        if (!isAppLanguageSelectionAvailable) {
            return systemLocaleDecision(currentBootCount, systemLocaleOverrideTag)
        }

        // With no stored state, an applied override is adopted as USER. Otherwise, a stored
        // effective tag that differs from the system one is re-requested as RESTORING_USER, for
        // example stored "de-DE" against system "en-GB".
        if (storedState == null) {
            return when {
                currentLocaleOverrideTag.isNotBlank() -> LocaleDecision(
                    localeOverrideTag = currentLocaleOverrideTag,
                    controlState = LocaleControlState(
                        mode = LocaleControlMode.USER,
                        overrideTag = currentLocaleOverrideTag,
                        bootCount = currentBootCount,
                    ),
                )
                storedEffectiveLocaleTag.isNotBlank() && storedEffectiveLocaleTag != systemEffectiveLocaleTag -> LocaleDecision(
                    localeOverrideTag = storedEffectiveLocaleTag,
                    controlState = LocaleControlState(
                        mode = LocaleControlMode.RESTORING_USER,
                        overrideTag = storedEffectiveLocaleTag,
                        bootCount = currentBootCount,
                    ),
                )
                else -> systemLocaleDecision(currentBootCount, systemLocaleOverrideTag)
            }
        }

        return when (storedState.mode) {
            LocaleControlMode.SYSTEM -> {
                if (currentLocaleOverrideTag.isNotBlank()) {
                    LocaleDecision(
                        localeOverrideTag = currentLocaleOverrideTag,
                        controlState = LocaleControlState(
                            mode = LocaleControlMode.USER,
                            overrideTag = currentLocaleOverrideTag,
                            bootCount = currentBootCount,
                        ),
                    )
                } else {
                    systemLocaleDecision(currentBootCount, systemLocaleOverrideTag)
                }
            }

            // A current override that is blank, equal to the fallback tag, or any Russian tag
            // ("ru", "ru-RU", "ru-KZ") counts as the fallback and is replaced by a fresh system
            // decision. So a Russian override never becomes USER here; only a non-Russian one such
            // as "fr-FR" does.
            LocaleControlMode.SYSTEM_FALLBACK -> {
                when {
                    currentLocaleOverrideTag.isBlank() -> systemLocaleDecision(
                        currentBootCount,
                        systemLocaleOverrideTag,
                    )
                    currentLocaleOverrideTag == systemLocaleOverrideTag -> systemLocaleDecision(
                        currentBootCount,
                        systemLocaleOverrideTag,
                    )
                    Locale.forLanguageTag(currentLocaleOverrideTag).language == SupportedLocale.RU.language -> systemLocaleDecision(
                        currentBootCount,
                        systemLocaleOverrideTag,
                    )
                    else -> LocaleDecision(
                        localeOverrideTag = currentLocaleOverrideTag,
                        controlState = LocaleControlState(
                            mode = LocaleControlMode.USER,
                            overrideTag = currentLocaleOverrideTag,
                            bootCount = currentBootCount,
                        ),
                    )
                }
            }

            // With a blank override, the stored tag is restored only when the boot count differs
            // from the stored one; on the same boot, or with a blank stored tag, the system
            // decision is used.
            LocaleControlMode.USER -> {
                when {
                    currentLocaleOverrideTag.isNotBlank() -> LocaleDecision(
                        localeOverrideTag = currentLocaleOverrideTag,
                        controlState = LocaleControlState(
                            mode = LocaleControlMode.USER,
                            overrideTag = currentLocaleOverrideTag,
                            bootCount = currentBootCount,
                        ),
                    )
                    storedState.bootCount != currentBootCount && storedState.overrideTag.isNotBlank() -> LocaleDecision(
                        localeOverrideTag = storedState.overrideTag,
                        controlState = LocaleControlState(
                            mode = LocaleControlMode.RESTORING_USER,
                            overrideTag = storedState.overrideTag,
                            bootCount = currentBootCount,
                        ),
                    )
                    else -> systemLocaleDecision(currentBootCount, systemLocaleOverrideTag)
                }
            }

            // Keeps re-requesting the stored tag on every call, whatever the boot count, until an
            // override is applied; a blank stored tag gives the system decision.
            LocaleControlMode.RESTORING_USER -> {
                when {
                    currentLocaleOverrideTag.isNotBlank() -> LocaleDecision(
                        localeOverrideTag = currentLocaleOverrideTag,
                        controlState = LocaleControlState(
                            mode = LocaleControlMode.USER,
                            overrideTag = currentLocaleOverrideTag,
                            bootCount = currentBootCount,
                        ),
                    )
                    storedState.overrideTag.isNotBlank() -> LocaleDecision(
                        localeOverrideTag = storedState.overrideTag,
                        controlState = LocaleControlState(
                            mode = LocaleControlMode.RESTORING_USER,
                            overrideTag = storedState.overrideTag,
                            bootCount = currentBootCount,
                        ),
                    )
                    else -> systemLocaleDecision(currentBootCount, systemLocaleOverrideTag)
                }
            }
        }
    }

    /**
     * Returns the supported tag only when it is Russian but the device language is not. For
     * example, device be-BY with "ru-RU" gives "ru-RU", while device ru-RU with "ru-RU" gives "".
     * Any non-Russian supported tag also gives "".
     */
    fun selectSystemLocaleOverrideTag(
        systemLocale: Locale,
        supportedSystemLocaleTag: String,
    ): String {
        val supportedSystemLanguage = Locale.forLanguageTag(supportedSystemLocaleTag).language
        val needsRuFallback = supportedSystemLanguage == SupportedLocale.RU.language &&
            systemLocale.language != SupportedLocale.RU.language
        return if (needsRuFallback) supportedSystemLocaleTag else ""
    }

    /**
     * Skips only for reasons that allow it, and only when both the override tag and the effective
     * tag already equal their targets; a change in either one means no skip.
     */
    fun shouldSkipLocaleUpdate(
        updateReason: LocaleUpdateReason,
        currentLocaleOverrideTag: String,
        targetLocaleOverrideTag: String,
        storedEffectiveLocaleTag: String,
        targetEffectiveLocaleTag: String,
    ): Boolean = updateReason.shouldSkipUnchangedLocale &&
        currentLocaleOverrideTag == targetLocaleOverrideTag &&
        storedEffectiveLocaleTag == targetEffectiveLocaleTag

    /**
     * A blank tag gives SYSTEM and a non-blank one gives SYSTEM_FALLBACK; the tag itself is stored
     * in both cases.
     */
    fun systemLocaleControlState(
        bootCount: Int,
        systemLocaleOverrideTag: String,
    ): LocaleControlState = LocaleControlState(
        mode = if (systemLocaleOverrideTag.isBlank()) {
            LocaleControlMode.SYSTEM
        } else {
            LocaleControlMode.SYSTEM_FALLBACK
        },
        overrideTag = systemLocaleOverrideTag,
        bootCount = bootCount,
    )
}
