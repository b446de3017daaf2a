/*
 * Forwards each call to Kotlin's runtime helpers; e, f and g always throw.
 */
package k3;

/**
 * Stands for Kotlin's null-check helpers under their shrunk name: each member hands on to
 * kotlin.jvm.internal.Intrinsics.
 */
public final class Intrinsics {
    private Intrinsics() {}

    /** An expression that Kotlin declares non-null; fails naming the expression when it is null. */
    public static void b(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void e() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    /** A non-null parameter that is null. */
    public static void f(String parameter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, parameter);
    }

    public static void g(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
