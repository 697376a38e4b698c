package com.intellij

import java.net.URL
import java.net.URLClassLoader

// Named like an IDE loader; loads this project's classes itself.
class PluginLoader(url: URL) : URLClassLoader(arrayOf(url), PluginLoader::class.java.classLoader) {
    override fun loadClass(name: String, resolve: Boolean): Class<*> =
        if (name.startsWith("com.valrenia.")) findClass(name) else super.loadClass(name, resolve)
}
