/*
 * Declares an authentication source that reports a provider name and scope and offers two Kotlin
 * suspending operations, which Java sees as methods taking a Continuation and returning Object.
 */
package auth;

import app.results.AuthResult;
import app.results.ContainerResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public interface AuthProvider {
    String getProviderName();
    String getScope();
    Object authenticate(Continuation<? super ContainerResult> continuation);
    Object execute(Function1<? super Integer, Unit> function1, Continuation<? super AuthResult> continuation);
}
