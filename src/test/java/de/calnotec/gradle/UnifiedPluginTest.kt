/*
 * Builds throwaway projects with the given plugins, fires their after-evaluate hooks, and checks
 * which tasks unifiedTest depends on and is finalized by.
 */
package de.calnotec.gradle

import com.android.build.gradle.LibraryExtension
import de.calnotec.gradle.extensions.unify
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class UnifiedPluginTest {

    private fun wired(taskName: String, vararg ids: String) = (ProjectBuilder.builder().build() as ProjectInternal).run {
        listOf(*ids, "de.calnotec.unified").forEach(pluginManager::apply)
        // The null check applies these settings only when the Android library plugin is present.
        extensions.findByType(LibraryExtension::class.java)?.run { compileSdk = 34; namespace = "t" }
        unify().taskName = taskName
        // ProjectBuilder projects are not evaluated, so the after-evaluate callbacks are triggered
        // by hand.
        projectEvaluationBroadcaster.afterEvaluate(this, state)
        // Joins both lists into one string, e.g. dependsOn [test] plus finalizer jacocoTestReport
        // gives "[test][jacocoTestReport]".
        tasks.getByName("unifiedTest").run { "${dependsOn.toList()}${finalizedBy.getDependencies(this).map { it.name }}" }
    }

    @Test
    fun jvmProjectRunsTestThenJacocoReport() {
        assertEquals("[test][jacocoTestReport]", wired("", "java", "jacoco"))
    }

    @Test
    fun androidProjectDependsOnNamedTask() {
        assertEquals("[testDebugUnitTest][]", wired("testDebugUnitTest", "com.android.library"))
    }
}
