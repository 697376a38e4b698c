/*
 * Finds the .npl resources under the "lang" package and returns their URLs. load gets a loader
 * from getClassLoader, matches the pattern with Spring's resolver, and closes that loader only
 * when getClassLoader built a new one.
 */
package com.valrenia.language.stdlib

import java.net.URL
import java.net.URLClassLoader
import org.springframework.core.io.support.PathMatchingResourcePatternResolver

object Stdlib {
    @Suppress("MemberVisibilityCanBePrivate")
    const val STDLIB_ROOT_PKG_NAME: String = "lang"

    fun load(): List<URL> {
        // Matches .npl files at any depth below lang.
        val root = "/$STDLIB_ROOT_PKG_NAME/**/*.npl"
        val classLoader = getClassLoader()
        val resolver = PathMatchingResourcePatternResolver(classLoader)

        // The URLs are collected before the loader is closed.
        val urls = resolver.getResources(root).map { resource -> resource.url }
        // Close the URLClassLoader made over the jar.
        if (classLoader !== Stdlib::class.java.classLoader) (classLoader as URLClassLoader).close()

        return urls
    }

    // Under an IntelliJ class loader, resolve resources through a URLClassLoader over the jar that contains this class
    private fun getClassLoader(): ClassLoader {
        val clazz = Stdlib::class.java
        val classLoader = clazz.classLoader

        return if (classLoader::class.java.name.startsWith("com.intellij.")) {
            val clazzLocation = clazz.getResource("${clazz.simpleName}.class")?.toString()
            // For "jar:file:/x/a.jar!/pkg/Stdlib.class" the group is "file:/x/a.jar"; a location
            // that is not in a jar gives null.
            val jarLocation = clazzLocation?.let { loc -> Regex("jar:(.*)!").find(loc)?.groupValues?.get(1) }

            // Without a jar path, the loader of this class is returned, so load's identity check
            // skips the close.
            jarLocation?.let { location -> URLClassLoader(arrayOf(URL(location))) } ?: classLoader
        } else {
            classLoader
        }
    }
}
