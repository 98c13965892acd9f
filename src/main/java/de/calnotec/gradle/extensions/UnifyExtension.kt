package de.calnotec.gradle.extensions

import org.gradle.api.Project

open class UnifyExtension {

    var taskName = ""
}

fun Project.unify(): UnifyExtension = extensions.getByType(UnifyExtension::class.java)
