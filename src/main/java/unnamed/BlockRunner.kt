package unnamed

import kotlinx.coroutines.CoroutineScope

class BlockRunner<T>(private val block: suspend () -> T) {

    // Runs the block and passes its result on.
    val returningResult: suspend CoroutineScope.() -> T = { block() }

    // Runs the block for its effect only.
    val discardingResult: suspend CoroutineScope.() -> Unit = { block() }
}
