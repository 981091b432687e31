// First-commit code of MultiCaseCoroutine.kt that waits on missing types: StateHolder,
// StateLoader. Moved here verbatim; on the pom exclude list.
package unnamed

import android.util.Log
import com.lanrivik.yorch.SpeedTestActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private fun StateHolder.refreshState(loader: StateLoader): suspend CoroutineScope.() -> Unit = {
    value = loader.load()
}
