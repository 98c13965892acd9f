package de.calnotec.gradle

import com.android.build.gradle.AppPlugin
import com.android.build.gradle.LibraryPlugin
import de.calnotec.gradle.extensions.unify
import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.testing.jacoco.tasks.JacocoReport

internal object UnifiedPluginAction : Action<Project> {

    override fun execute(after: Project) {
        val type = after.unify().taskName
        // named() fails unless "unifiedTest" is registered before this action runs.
        val unifyTask = after.tasks.named("unifiedTest")
        val hasAndroidPlugin = after.plugins.hasPlugin(AppPlugin::class.java) ||
            after.plugins.hasPlugin(LibraryPlugin::class.java)


        if (hasAndroidPlugin) {
            unifyTask.configure {
                // An empty task name adds no dependency.
                if (type.isNotEmpty()) {
                    it.dependsOn(type)
                }
            }
        } else {
            // Only the first JacocoReport present when this runs is used; if there is none, no
            // report follows the tests.
            val jacocoTask = after.tasks.withType(JacocoReport::class.java).firstOrNull()
            unifyTask.configure {
                it.dependsOn("test")
                if (jacocoTask != null) {
                    it.finalizedBy(jacocoTask)
                }
            }
        }
    }
}
