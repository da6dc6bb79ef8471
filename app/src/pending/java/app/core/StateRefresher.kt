/*
 * Runs RepoRefresh for the repo inside a child coroutine scope and returns only after it and its
 * children complete.
 */
package app.core

import app.action.Repo
import app.action.RepoRefresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class StateRefresher(
    private val repo: Repo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope(RepoRefresh(repo))
    }
}
