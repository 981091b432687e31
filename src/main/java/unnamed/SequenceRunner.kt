/*
 * Applies each step to state at its array index, and KEEP leaves that index untouched.
 */
package unnamed

suspend fun ItemRef.runSteps(
    steps: Array<FlagChange>,
    runner: ObserverRepository,
    state: FlagSource
) {
    steps.forEachIndexed { idx, step ->
        when (step) {
            FlagChange.KEEP -> Unit
            FlagChange.ADD -> runner.applyAdd(state, idx)
            FlagChange.REMOVE -> runner.applyRemove(state, idx)
        }
    }
}
