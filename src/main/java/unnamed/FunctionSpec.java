/*
 * A named function with a fixed argument list and a variadic flag; subclasses compute the result
 * in evaluate.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class FunctionSpec {
	public final List arguments;
	public final String name;
	public final boolean variadic;

	public FunctionSpec(String name, List args, boolean variadic) {
		this.name = name;
		// A read-only view of args, not a copy; later changes made to args still show through.
		this.arguments = Collections.unmodifiableList(args);
		this.variadic = variadic;
	}

	public abstract Object evaluate(List arguments);
}
