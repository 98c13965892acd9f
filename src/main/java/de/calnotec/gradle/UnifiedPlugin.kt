/*
 * Registers the unify extension and an empty unifiedTest task, then runs UnifiedPluginAction once
 * project evaluation completes.
 */
package de.calnotec.gradle

import de.calnotec.gradle.extensions.UnifyExtension
import org.gradle.api.Plugin
import org.gradle.api.Project

class UnifiedPlugin : Plugin<Project> {

    override fun apply(project: Project) {
        project.extensions.create("unify", UnifyExtension::class.java)
        project.tasks.register("unifiedTest")
        project.afterEvaluate(UnifiedPluginAction)
    }
}
