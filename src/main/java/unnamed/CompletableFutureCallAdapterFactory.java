/*
 * Picks a call adapter for methods whose declared return type is CompletableFuture, going by the
 * future's first type argument. A plain body type gets an adapter built with mode 0 and that type.
 * ApiResponse<T> gets mode 1 with T as the type. Any other return type yields null, and an
 * unparameterized CompletableFuture or ApiResponse also logs an error.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CompletableFutureCallAdapterFactory extends CallAdapterFactory {
    public static final CompletableFutureCallAdapterFactory INSTANCE = new CompletableFutureCallAdapterFactory();

    @Override // unnamed.CallAdapterFactory
    public final CallAdapter get(Type returnType, Annotation[] annotations) {
        if (TimeoutUtils.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            Logger2.error("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
            return null;
        }
        Type innerType = TimeoutUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
        if (TimeoutUtils.getRawType(innerType) != ApiResponse.class) {
            return new CompletableFutureCallAdapter(0, innerType);
        }
        // A raw ApiResponse with no type argument is not an instance of ParameterizedType, so it
        // falls through to the logged error below.
        if (innerType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) innerType;
            Type type = TimeoutUtils.getParameterUpperBound(0, parameterizedType);
            return new CompletableFutureCallAdapter(1, type);
        }
        Logger2.error("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        return null;
    }
}
