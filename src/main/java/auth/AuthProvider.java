package auth;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/**
 * Both methods take a continuation and return Object, the Kotlin suspend-call convention.
 */
public interface AuthProvider {
    String getProviderName();
    String getScope();
    Object authenticate(Continuation continuation);
    Object execute(Function1 function1, Continuation continuation);
}
