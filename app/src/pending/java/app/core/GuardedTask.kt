/*
 * Collects a change flow built over a snapshot reader of the loader, passing each emission to a
 * FieldCollector bound to session, sink, source and state.
 */
package app.core

import app.collector.FieldCollector
import app.flow.ChangeFlow
import app.reader.ValueReader
import app.span.Sink
import app.span.StateHolder
import app.state.MutableFlow
import app.state.SnapshotProducer
import app.text.Source
import kotlinx.coroutines.CoroutineScope

class GuardedTask(
    private val session: Session,
    private val loader: MutableFlow<*>,
    private val sink: Sink,
    private val source: Source,
    private val state: StateHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val reader = ValueReader(loader, 3)
            ChangeFlow(SnapshotProducer(reader)).collect(
                FieldCollector(session, sink, source, state, 2)
            )
        } finally {
            MathUtils.cleanUp(session)
        }
    }
}
