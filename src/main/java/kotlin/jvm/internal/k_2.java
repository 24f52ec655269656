/*
 * Serves as a static entry point for Kotlin reflection requests: each public method forwards to a
 * single factory chosen once, when the class loads. That factory is ReflectionFactoryImpl from
 * kotlin-reflect when it can be loaded and instantiated, and otherwise a plain l, which wraps
 * classes and packages or returns references unchanged.
 */
package kotlin.jvm.internal;

public class k_2 {
    private static final l a;
    private static final kotlin.reflect.KClass[] b;

    static {
        // 优先使用 kotlin-reflect 中的实现，不可用时使用默认实现
        l result = null;

        try {
            // Only the four listed exceptions lead to the fallback to l; any other throwable
            // escapes the static initializer.
            result = (l) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }

        a = result == null ? new l() : result;
        b = new kotlin.reflect.KClass[0];
    }

    public static kotlin.reflect.KClass b(Class jClass) {
        // Here a names the factory field, not the static method a, so the call reaches the chosen
        // factory.
        return a.b(jClass);
    }

    public static kotlin.reflect.KDeclarationContainer c(Class jClass) {
        return a.c(jClass, "");
    }

    public static String k(Lambda lambda) {
        return a.k(lambda);
    }

    public static kotlin.reflect.KFunction a(FunctionReference f) {
        return a.a(f);
    }

    public static kotlin.reflect.KProperty0 g(PropertyReference0 f) {
        return a.g(f);
    }

    public static kotlin.reflect.KProperty1 h(PropertyReference1 f) {
        return a.h(f);
    }

    public static kotlin.reflect.KProperty2 i(PropertyReference2 f) {
        return a.i(f);
    }

    public static kotlin.reflect.KMutableProperty0 d(MutablePropertyReference0 f) {
        return a.d(f);
    }

    public static kotlin.reflect.KMutableProperty1 e(MutablePropertyReference1 f) {
        return a.e(f);
    }

    public static kotlin.reflect.KMutableProperty2 f(MutablePropertyReference2 f) {
        return a.f(f);
    }

    public static String j(FunctionBase functionBase) {
        return a.j(functionBase);
    }
}
