/*
 * Static setup for coroutine debug naming. It builds a synthetic "_COROUTINE." stack frame from
 * this initializer's own file and line, then resolves the canonical names of two classes. Each
 * lookup is wrapped so a thrown error becomes a Failure2, and a failed lookup falls back to a
 * fixed Kotlin class name.
 */
package unnamed;

public abstract class CoroutineDebugNames {
    public static final int DEFAULT_LEVEL;

    static {
        Object canonicalName;
        Object canonicalName2;
        DEFAULT_LEVEL = 0;
        Exception exception = new Exception();
        String simpleName = Localizer.class.getSimpleName();
        // Element 0 of a fresh exception's stack trace is this static initializer, which supplies
        // the file name and line.
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        try {
            canonicalName = ContinuationBaseClass.class.getCanonicalName();
        } catch (Throwable th) {
            canonicalName = new Failure2(th);
        }
        Object extractThrowable = ResultHelper.extractThrowable(canonicalName);
        String str = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        if (extractThrowable != null) {
            canonicalName = str;
        }
        try {
            canonicalName2 = CoroutineDebugNames.class.getCanonicalName();
        } catch (Throwable th2) {
            canonicalName2 = new Failure2(th2);
        }
        Object extractThrowable2 = ResultHelper.extractThrowable(canonicalName2);
        String str2 = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        if (extractThrowable2 != null) {
            canonicalName2 = str2;
        }
    }
}
