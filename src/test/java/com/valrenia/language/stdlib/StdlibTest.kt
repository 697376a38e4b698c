/*
 * Checks that Stdlib.load finds the shipped core.npl source, first by a direct call and then
 * reflectively through PluginLoader.
 */
package com.valrenia.language.stdlib

import com.intellij.PluginLoader
import kotlin.test.Test
import kotlin.test.assertTrue

class StdlibTest {
    @Test
    fun loadFindsShippedSources() {
        val urls = Stdlib.load()

        assertTrue(urls.any { url -> url.toString().endsWith("/lang/core/core.npl") }, "$urls")
    }

    @Test
    fun loadUnderIdeLoaderFromClassesFolder() {
        // PluginLoader defines a second copy of Stdlib from its own code source location, so load
        // runs under a different class loader.
        val stdlib = PluginLoader(Stdlib::class.java.protectionDomain.codeSource.location).loadClass(Stdlib::class.java.name)
        val urls = stdlib.getMethod("load").invoke(stdlib.getField("INSTANCE").get(null))

        assertTrue("$urls".contains("/lang/core/core.npl"))
    }
}
