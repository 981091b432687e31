package unnamed;

/**
 * The library role R8 merged into FunctionDispatcher, moved out of it verbatim: case 18, built by the
 * continuation constructor, whose payload and exception types are unidentified library classes and
 * which no app call site constructs. The served library runs its own copy of this code. This file
 * stays out of the build (pom.xml exclude list) because its types are that library's internals.
 */
public final class FunctionDispatcherLibraryRoles implements SuspendFunction1 {
    public final int caseIndex;

    public FunctionDispatcherLibraryRoles(FunctionCallback continuation) {
        // This constructor ignores its argument and always selects case 18, which throws.
        this.caseIndex = 18;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.caseIndex) {
                case 18: {
                    ErrorPayload streamInfo = (ErrorPayload) input;
                    streamInfo.getClass();
                    throw new ErrorException(0);
                }
        }
        return null;
    }
}
