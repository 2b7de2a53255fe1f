package com.drarerio.core.network.interceptor

/** The app's current locale as a BCP 47 language tag list, sent as Accept-Language. */
fun interface AppLocaleProvider {
    fun languageTags(): String
}
