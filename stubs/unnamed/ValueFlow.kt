// Stand-in for the flow library's flow, collector and safe collector, and a flow's body.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** A source that emits its values to a collector. */
interface ValueFlow {
    suspend fun collect(collector: ValueCollector)
}

interface ValueCollector {
    suspend fun emit(value: Any?)
}

/** A flow's body: it emits through the collector that it is given. */
interface CollectBlock {
    suspend fun invoke(collector: ValueCollector)
}

/** Hands on the emissions that the collecting coroutine makes until the collection ends. */
class SafeValueCollector(private val collector: ValueCollector, private val collectContext: CoroutineContext) : ValueCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        // An emission after the end, or from another coroutine, would reach the collector out of order.
        check(!released) { "Flow emission after its collection ended" }
        // Whole contexts must be equal, so an emit inside coroutineScope fails here, which the
        // flow library allows.
        check(coroutineContext == collectContext) { "Flow emission from another coroutine" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
