/*
 * Holds the unify settings; unify() throws if the extension was never created.
 */
package de.calnotec.gradle.extensions

import org.gradle.api.Project

open class UnifyExtension {

    var taskName = ""
}

fun Project.unify() = extensions.getByType(UnifyExtension::class.java)
