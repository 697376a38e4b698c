package com.valrenia.language.stdlib

import kotlin.test.Test
import kotlin.test.assertTrue

class StdlibTest {
    @Test
    fun loadFindsShippedSources() {
        val urls = Stdlib.load()

        // The shipped source sits in a folder below /lang, so it takes the "**" of the pattern.
        assertTrue(urls.any { url -> url.toString().endsWith("/lang/core/core.npl") }, "$urls")
    }
}
