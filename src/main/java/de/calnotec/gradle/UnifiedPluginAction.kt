/*
 * Makes the unifiedTest task depend on the extension's task name for Android projects, or on test
 * plus a finalizing JacocoReport otherwise.
 */
package de.calnotec.gradle

import com.android.build.gradle.AppPlugin
import com.android.build.gradle.LibraryPlugin
import de.calnotec.gradle.extensions.unify
import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.testing.jacoco.tasks.JacocoReport

internal object UnifiedPluginAction : Action<Project> {

    override fun execute(project: Project) {
        val taskName = project.unify().taskName
        val unifyTask = project.tasks.named("unifiedTest")
        // Either the application or the library plugin counts as Android.
        val hasAndroidPlugin = project.plugins.hasPlugin(AppPlugin::class.java) ||
            project.plugins.hasPlugin(LibraryPlugin::class.java)

        if (hasAndroidPlugin) {
            unifyTask.configure {
                // An empty task name adds no dependency.
                if (taskName.isNotEmpty()) {
                    it.dependsOn(taskName)
                }
            }
        } else {
            // Only the first JacocoReport present at this point is used; with none, unifiedTest
            // gets no finalizer.
            val jacocoTask = project.tasks.withType(JacocoReport::class.java).firstOrNull()
            unifyTask.configure {
                it.dependsOn("test")
                if (jacocoTask != null) {
                    it.finalizedBy(jacocoTask)
                }
            }
        }
    }
}
